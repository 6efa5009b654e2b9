/*
 * Loads the URL from the launching intent into a WebView. On leaving, it chooses whether to open
 * MainActivity first, depending on the from extra read in initData. The back image and the system
 * back key both go through onBackPressed, so they behave the same.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.MainActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;

/**
 * Shows the page of the "url" extra. Opened from the splash ad ("from" = 1), which has closed
 * itself, leaving goes on to the main screen.
 */
public class WebInformationActivity extends BaseActivity {
    private int from;

    @Override
    public int setLayout() {
        return R.layout.activity_web_information;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, so only callers that pass 1 send the user to
        // MainActivity on leaving.
        from = getIntent().getIntExtra("from", 0);
        WebView webView = findViewById(R.id.wv_information);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (from == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both cases; when from is 1, MainActivity was already started, so the user lands
        // there.
        finish();
    }
}
