/*
 * The delivery-address step of checkout sits between Cart and activity_checkout and greets the
 * user by name. The home button returns to Cart, imageView2 goes to MainActivity, and the payment
 * button goes on to activity_checkout. Each of them passes the username and finishes this screen.
 * When a network is active, one WebView loads the stores page with the Logistics panel for the raw
 * username. Otherwise the screen opens Login and closes.
 */
package com.JALNOLOR;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DeliveryAddress extends AppCompatActivity {
    ImageButton btnhome1, imageView2;
    Button btncheckoutpayment;
    WebView webgroup;
    /**
     * MemberName2 gets a "Hello " prefix and is never read back. Navigation uses the captured
     * username.
     */
    TextView MemberName2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_address);

        MemberName2 = findViewById(R.id.MemberName2);
        btnhome1 = findViewById(R.id.btnhome1);
        btncheckoutpayment = findViewById(R.id.btncheckoutpayment);
        imageView2 = findViewById(R.id.imageView2);

        Intent intent = getIntent();
        final String username = intent.getStringExtra("USERNAME");

        MemberName2.setText("Hello "+username);

        btnhome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnhome1 steps back to Cart, the previous checkout step, so going back keeps the
                // username.
                Intent intent = new Intent(getApplicationContext(), Cart.class);
                intent.putExtra("USERNAME", username);
                startActivity(intent);
                finish();
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageView2 opens MainActivity here, unlike Cart, where the same button id opens
                // MainFirst.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("USERNAME", username);
                startActivity(intent);
                finish();
            }
        });

        btncheckoutpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment button continues to activity_checkout, the next step after the
                // address.
                Intent intent = new Intent(getApplicationContext(), activity_checkout.class);
                intent.putExtra("USERNAME", username);
                startActivity(intent);
                finish();
            }
        });


        webgroup = findViewById(R.id.webgroup);
        // Without this client, links tapped in the page would leave the app for a browser.
        webgroup.setWebViewClient(new WebViewClient());


        //Check if the user is not connected to the internet
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means no active network, and the code takes the Login branch.
        NetworkInfo netInf = cm.getActiveNetworkInfo();

        if (netInf != null && netInf.isConnectedOrConnecting())
        {

            // This is the same stores page Cart loads, with panel set to Logistics instead of
            // Cart.
            String urlGroup = "https://backend.example/mobile/2024/apps/mystores.php?username="+username+"&panel=Logistics";
            webgroup.loadUrl(urlGroup);
            webgroup.setVisibility(View.VISIBLE);

        }
        else
        {
            // Offline, Login is opened with no extras, so the user must sign in again.
            Intent intent2 = new Intent(getApplicationContext(), Login.class);
            startActivity(intent2);
            finish();
        }

    }
}
