package com.example.educationmodad.utils;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;

/**
 * Shows a titled page. Extras: "type" (int), "title" (String), "rich" (String). Every caller
 * passes type 3, where "rich" is the URL of the page (user agreement / privacy policy).
 */
public class CommonRichTextActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rich_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (getIntent().getIntExtra("type", 0) == 3) {
            WebView webView = findViewById(R.id.web_view);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(getIntent().getStringExtra("rich"));
        }
    }
}
