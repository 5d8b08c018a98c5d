/*
 * Shows one URL in a WebView, with a header title and a close icon that finishes the activity.
 * Both the URL and the title come from the launching intent's extras. ButterKnife fills the four
 * view fields during onCreate, so they can be used only after bind has run. The progress bar is
 * made visible before loading starts, and the WebViewClient callback hides it.
 */
package com.teldavik.scriptview;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import utils.Constants;

/**
 * Shows one web page, given by the "WEBURL" extra, under the header named by "headerText". The
 * progress bar stays until the page has loaded.
 */
public class SingleItemWebView extends Activity {

    @BindView(R.id.headername)
    TextView hName;
    @BindView(R.id.headerclose)
    ImageView close;
    @BindView(R.id.webview)
    WebView web;
    @BindView(R.id.progressbar)
    ProgressBar pbar;

    @OnClick(R.id.headerclose)
    public void closeClickFunction() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleitem_webview);
        ButterKnife.bind(this);

        // Gives the icon-only close button a label that accessibility services can read out.
        close.setContentDescription("Back");
        hName.setText(getIntent().getStringExtra("headerText"));
        hName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));

        pbar.setVisibility(View.VISIBLE);
        // The client is set before loadUrl so that the first page's completion is reported. Any
        // page that finishes, including one reached after a redirect, hides the bar.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pbar.setVisibility(View.GONE);
            }
        });
        web.loadUrl(getIntent().getStringExtra("WEBURL"));
    }
}
