package com.velrodor.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that tells a registered callback when a page has finished loading.
 */
public class CustomWebView extends WebView {

    public interface LoadFinished {
        void loadFinished(String url);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public void onloadFinished(final LoadFinished callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                callback.loadFinished(url);
            }
        });
    }
}
