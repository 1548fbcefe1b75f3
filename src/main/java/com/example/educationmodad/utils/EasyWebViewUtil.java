/*
 * Wraps an HTML fragment of a course description in a fixed page shell, loads it into a new
 * WebView and closes the caller's loading dialog when loading finishes. The returned view is not
 * attached anywhere; the caller must add it to a layout.
 */
package com.example.educationmodad.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Builds a full-width WebView showing an HTML fragment of a course description.
 */
public final class EasyWebViewUtil {

    /**
     * The viewport tag makes the page use the device width; the style caps images at the view
     * width and wraps long words, so content does not run past the sides.
     */
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>";
    private static final String FOOT = "</body></html>";

    private EasyWebViewUtil() {
    }

    /**
     * The loading dialog is dismissed once the page has finished loading.
     */
    public static WebView initWeb(String htmlContent, Context context, final Dialog dialog) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissed here, not by the caller, so the dialog stays up until the page has
                // finished loading.
                dialog.dismiss();
            }
        });
        // With a null base URL, relative links and image paths in the fragment have nothing to
        // resolve against, so the content needs absolute URLs.
        webView.loadDataWithBaseURL(null, HEAD + htmlContent + FOOT, "text/html", "utf-8", null);
        return webView;
    }
}
