package gov.alvavo.card.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import gov.alvavo.pass.R;

import java.net.URISyntaxException;
import java.util.Objects;

import listener.BackClickListener;

import app.listeners.BaseActivity;

import mh.CloseEvent;

import bus.AppEventBus;

import logging.Logger;

public final class SubscribeWebViewActivity extends BaseActivity {

    public static final int UNUSED_FLAG = 0;
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(final WebView view,
                                  final String url,
                                  final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.log("onPageStarted:" + url);
            showLoading();
        }

        @Override
        public void onPageFinished(final WebView view,
                                   final String url) {
            super.onPageFinished(view, url);
            Logger.log("onPageFinished:" + url);
            ((TextView) findViewById(R.id.toolbarTitle)).setText(view == null ? null : view.getTitle());
            // Each showLoading from onPageStarted is paired with this hideLoading once the page
            // finishes.
            hideLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            // A null URL throws NullPointerException here instead of being passed to the WebView.
            Objects.requireNonNull(url);
            if (url.startsWith("intent://")) {
                try {
                    Objects.requireNonNull(view);
                    final Context context = view.getContext();
                    // A malformed intent URI throws URISyntaxException, which is swallowed, and
                    // the method falls through to return false.
                    final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and selector means the intent
                    // resolves only by implicit matching, never to a named component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);

                    // Loading stops before resolution, whether or not an app is found.
                    view.stopLoading();

                    final PackageManager packageManager = context.getPackageManager();
                    // If no default activity resolves, control falls to return false.
                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        // Intents that would grant URI permissions are not started
                        if (((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0) &&
                                ((intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0)) {
                            context.startActivity(intent);
                        }
                        // Returns true even when the launch was skipped for a grant flag, so the
                        // WebView never loads an intent URL that resolved.
                        return true;
                    }
                } catch (URISyntaxException ignored) {
                }
            }
            return false;
        }

    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first; the screen closes only when there is no
        // earlier page.
        if (((WebView) findViewById(R.id.webView)).canGoBack()) {
            ((WebView) findViewById(R.id.webView)).goBack();
        } else {
            supportFinishAfterTransition();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        setTitle("");

        ((ImageView) findViewById(R.id.toolbarRightBtn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.toolbarRightBtn)).setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black_24dp, null));
        ((ImageView) findViewById(R.id.toolbarLeftBtn)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.toolbarRightBtn)).setOnClickListener(new BackClickListener(this));

        ((WebView) findViewById(R.id.webView)).clearCache(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheMaxSize(1);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheEnabled(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setSavePassword(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setSaveFormData(false);
        // Removes every WebView cookie in the app, not just those for this site.
        CookieManager.getInstance().removeAllCookie();

        // Missing extras throw NullPointerException; a missing "url" key loads the empty-string
        // default.
        final String url = Objects.requireNonNull(Objects.requireNonNull(getIntent()).getExtras()).getString("url", "");
        PackageInfo pInfo;
        try {
            // Looks up this app's own package to get versionName for the user agent.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is rethrown unwrapped through rethrow.
            throw rethrow(e);
        }
        ((WebView) findViewById(R.id.webView)).getSettings().
                setUserAgentString(((WebView) findViewById(R.id.webView)).getSettings().
                        getUserAgentString() + "TaipeiPassApp/" + pInfo.versionName);
        ((WebView) findViewById(R.id.webView)).setWebViewClient(webViewClient);
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
        // Covers the gap before onPageStarted fires for the first page.
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus bus = AppEventBus.Holder.INSTANCE;
        CloseEvent event = new CloseEvent();
        // The CloseEvent is posted only when something is subscribed to the bus subject.
        if (bus.subject.hasObservers()) {
            bus.subject.onNext(event);
        }
        hideLoading();
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The method never returns normally. Its RuntimeException return type only lets callers
        // write throw rethrow(e), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
