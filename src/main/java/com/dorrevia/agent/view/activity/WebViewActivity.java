/*
 * Shows one web page inside the app, using the title and address from the intent extras "title"
 * and "url". JavaScript is on, the cache is bypassed, and every link the page follows loads in the
 * same view. The back key first walks back through the view's history and closes the screen only
 * when there is no earlier page.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;

public class WebViewActivity extends ActivityBase {
    @BindView(R.id.tv_web_view_title)
    TextView tvTitle;

    @BindView(R.id.wv_web_view_content)
    WebView wvContent;

    private String title;
    private String url;


    @Override
    public String getPageName() {
        // Returns the intent title, which is null when the starter sent no "title" extra.
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the extras before the layout is bound, because setupWebView needs both values.
        readIntentExtras();
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        setupWebView();
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        Logger.log("url=" + url);
    }

    private void setupWebView() {
        tvTitle.setText(title);

        wvContent.getSettings().setJavaScriptEnabled(true);
        // With no cache, each visit fetches the page from the network again.
        wvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log("test");
            }

            // Loading the link here and returning true keeps navigation inside this WebView rather
            // than passing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });

        // With no "url" extra, nothing is loaded and the view stays blank under the title.
        if (url != null) {
            wvContent.loadUrl(url);
        }
    }

    /**
     * Takes the back key for history navigation; every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    private void handleBack() {
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            closeActivity();
        }
    }
}
