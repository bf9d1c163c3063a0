/*
 * Takes a username and, if it is not empty, posts it to the forgot-password endpoint on a
 * background thread while a progress bar shows. The result is handed back to the main thread
 * through a Handler. A reply of exactly Success opens ForgotDone with the username and closes this
 * screen; any other reply appears as a toast. The back button returns to Login.
 */
package com.JALNOLOR;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.vishnusivadas.advanced_httpurlconnection.PutData;

public class ForgotPassword extends AppCompatActivity {
    Button backlogin;
    TextInputEditText textInputEditTextUsername;
    Button buttonForgot;
    ProgressBar progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_forgot_password);

        textInputEditTextUsername = findViewById(R.id.username);
        backlogin = findViewById(R.id.backlogin);
        buttonForgot = findViewById(R.id.buttonForgot);
        progress = findViewById(R.id.progress);

        backlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
                finish();
            }
        });

        buttonForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the field's Editable into a String, which the inner
                // Runnables capture as a final value.
                final String username = String.valueOf(textInputEditTextUsername.getText());

                // Only the exact empty string is rejected; a name of only spaces still gets sent.
                if(!username.equals("")) {

                    // The progress bar appears before the request and is hidden only inside the
                    // posted result handler.
                    progress.setVisibility(View.VISIBLE);
                    // The Handler is bound to the main looper because views, toasts and
                    // startActivity must run on the UI thread, while the network call runs on the
                    // new thread.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //Starting Write and Read data with URL
                            //Creating array for parameters
                            String[] field = new String[1];
                            // field and data are parallel arrays: field[i] names the parameter
                            // whose value is data[i], so both must keep the same length and order.
                            field[0] = "username";
                            //Creating array for data
                            String[] data = new String[1];
                            data[0] = username;

                            PutData putData = new PutData("https://backend.example/mobile/2024/apps/forgotpassword.php", "POST", field, data);
                            // The result is handled only when startPut and onComplete both return
                            // true. Otherwise nothing is posted, the progress bar stays visible,
                            // and no message appears.
                            if (putData.startPut()) {
                                if (putData.onComplete()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.setVisibility(View.GONE);
                                            String result = putData.getResult();
                                            // The match is exact and case-sensitive, so a reply
                                            // such as "success" or "Success " with a trailing
                                            // space shows as a toast instead.
                                            if (result.equals("Success")) {
                                                Intent intent = new Intent(getApplicationContext(), ForgotDone.class);
                                                intent.putExtra("USERNAME", username);
                                                startActivity(intent);
                                                // finish() closes this screen after ForgotDone
                                                // starts, so back does not return to the form.
                                                finish();
                                            }else{
                                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    //End Write and Read data with URL
                                }
                            }
                        }
                    }).start();

                }
                else {
                    // The message appears only for an empty name, and no request is made.
                    Toast.makeText(getApplicationContext(), "All fields required", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
