/*
 * Shows one of two fixed web pages in a WebView. The page is chosen by the "type" string extra of
 * the launching intent, and the back button only finishes the activity.
 */
package com.project.profitninja.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.profitninja.R;

public class WebActivity extends AppCompatActivity {

    private WebView webView;
    private ImageView btnBack;
    private static final String TERMS = "https://app.example/terms.html";
    private static final String PRIVACY_URL = "https://app.example/privacy_policy.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String type = getIntent().getStringExtra("type");

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webView);
        btnBack = findViewById(R.id.btnBack);

        // This listener replaces the one set above on the same view, so a tap calls finish once.
        btnBack.setOnClickListener(v -> finish());

        // JavaScript is turned on for the pages. The plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The extra is required: starting this activity without it makes onCreate throw.
        if (type == null) {
            throw new AssertionError();
        }
        // The match ignores case, and any value other than "privacy" loads the terms page.
        if (type.equalsIgnoreCase("privacy")) {
            webView.loadUrl(PRIVACY_URL);
        } else {
            webView.loadUrl(TERMS);
        }
    }
}
