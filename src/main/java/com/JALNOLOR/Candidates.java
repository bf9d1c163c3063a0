/*
 * Shows the user's name and a hash, both taken from the launching intent, above two web pages. The
 * pages load only when a network is active: a candidates page queried with the hash, and a page
 * along the top. With no network it opens Login and closes itself. The home button and the back
 * key both return to MainFirst and pass the username along.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Candidates extends AppCompatActivity {

    ImageButton btnhome1;
    WebView webgroup,webTop;
    /**
     * MemberName2 holds the raw USERNAME extra, with no prefix, so onBackPressed can read the name
     * back from it.
     */
    TextView MemberName2,hash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature has to be requested before setContentView, or Android throws
        // when the feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_candidates);

        MemberName2 = findViewById(R.id.MemberName2);
        btnhome1 = findViewById(R.id.btnhome1);
        hash = findViewById(R.id.hash);

        Intent intent = getIntent();
        final String username = intent.getStringExtra("USERNAME");
        // If an extra is missing, the getter returns null; for HASH, string concatenation then
        // puts the literal text null into the query.
        final String hashnya= intent.getStringExtra("HASH");

        MemberName2.setText(username);
        hash.setText(hashnya);

        btnhome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() after startActivity removes this screen, so it is not left on the back
                // stack under MainFirst.
                Intent intent = new Intent(getApplicationContext(), MainFirst.class);
                intent.putExtra("USERNAME", username);
                startActivity(intent);
                finish();
            }
        });

        webgroup = findViewById(R.id.webgroup);
        // A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
        // an external browser.
        webgroup.setWebViewClient(new WebViewClient());

        webTop = findViewById(R.id.webTop);
        webTop.setWebViewClient(new WebViewClient());
        //Check if the user is not connected to the internet
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network exists, which the null check below
        // covers before isConnectedOrConnecting is called.
        NetworkInfo netInf = cm.getActiveNetworkInfo();

        if (netInf != null && netInf.isConnectedOrConnecting())
        {

            // The query parameter is named username but carries the HASH extra.
            String urlGroup = "https://backend.example/mobile/2024/apps/candidates.php?username="+hashnya;
            webgroup.loadUrl(urlGroup);
            webgroup.setVisibility(View.VISIBLE);
            WebSettings webSettings2 = webgroup.getSettings();
            webSettings2.setJavaScriptEnabled(true);

            String urlTop = "https://backend.example/mobile/2024/apps/adstop.php";
            webTop.loadUrl(urlTop);
            webTop.setVisibility(View.VISIBLE);
            WebSettings webSettings = webTop.getSettings();
            webSettings.setJavaScriptEnabled(true);

        }
        else
        {
            // Offline, Login starts with no extras and this screen finishes without loading either
            // page.
            Intent intent2 = new Intent(getApplicationContext(), Login.class);
            startActivity(intent2);
            finish();
        }

    }

    @Override
    public void onBackPressed()
    {

        // This text equals the USERNAME extra, because the label was set from that extra without
        // change.
        String username= MemberName2.getText().toString();
        Intent intent = new Intent(getApplicationContext(), MainFirst.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();

    }
}
