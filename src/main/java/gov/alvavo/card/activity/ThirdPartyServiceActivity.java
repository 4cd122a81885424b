/*
 * Shows a web page named by the "url" extra, under a toolbar titled from the "title" extra. Before
 * loading, it clears the WebView cache, disables saved passwords and form data, removes all
 * cookies and attaches a ThirdPartyServiceWebViewClient with JavaScript enabled. finish adds a
 * slide transition.
 */
package gov.alvavo.card.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import gov.alvavo.pass.R;

import listener.BackClickListener;

import logging.Logger;

import java.util.Objects;

public final class ThirdPartyServiceActivity extends LocalizationActivity {

    public static final int UNUSED_FLAG = 0;

    /**
     * Every close, including the toolbar back button, gets the slide transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_service);

        setTitle("");
        ((TextView) findViewById(R.id.toolbarTitle)).setText(Objects.requireNonNull(getIntent().getExtras()).getString("title"));
        findViewById(R.id.toolbarLeftBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbarLeftBtn).setOnClickListener(new BackClickListener(this));

        ((WebView) findViewById(R.id.webView)).clearCache(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheMaxSize(1);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheEnabled(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setSavePassword(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setSaveFormData(false);
        // Clears cookies app-wide before the third-party page loads.
        CookieManager.getInstance().removeAllCookie();
        ((WebView) findViewById(R.id.webView)).setWebViewClient(new ThirdPartyServiceWebViewClient());

        // Both the extras bundle and the "url" value must be present, or a NullPointerException
        // ends onCreate before loading.
        final String url = Objects.requireNonNull(getIntent().getExtras()).getString("url");
        Objects.requireNonNull(url);

        Logger.log("url:" + url);
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
    }
}
