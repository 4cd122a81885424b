/*
 * Opens a PayLinkItem's payment link in a WebView, after clearing the cache and all cookies.
 * During each page load it shows a non-cancellable progress HUD. When a finished page's URL starts
 * with the item's result link, it sets result code 200 and finishes. The progressHud field is
 * shared by onPageStarted, onPageFinished and onDestroy.
 */
package gov.alvavo.card.activity.bill;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.api.entity.bill.PayLinkItem;
import gov.alvavo.pass.R;

import listener.BackClickListener;

import logging.Logger;

import java.util.Objects;

public final class PaymentLinkActivity extends LocalizationActivity {

    /**
     * Holds the most recently created HUD; it stays null until the first page starts.
     */
    public KProgressHUD progressHud;
    public static final int UNUSED_FLAG = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_link);

        setTitle("");
        ((TextView) findViewById(R.id.toolbarTitle)).setText("繳費");
        ((ImageView) findViewById(R.id.toolbarRightBtn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.toolbarRightBtn)).setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black_24dp, null));
        // Only the right-hand close button is shown, and it uses the back-click behaviour.
        findViewById(R.id.toolbarLeftBtn).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.toolbarRightBtn)).setOnClickListener(new BackClickListener(this));

        ((WebView) findViewById(R.id.webView)).clearCache(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheMaxSize(1);
        ((WebView) findViewById(R.id.webView)).getSettings().setAppCacheEnabled(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setSavePassword(false);
        ((WebView) findViewById(R.id.webView)).getSettings().setSaveFormData(false);
        CookieManager.getInstance().removeAllCookie();

        // The "payLinkItem" parcelable extra is required; a missing bundle or item throws
        // NullPointerException.
        final PayLinkItem payLinkItem = Objects.requireNonNull(getIntent().getExtras()).getParcelable("payLinkItem");
        Objects.requireNonNull(payLinkItem);

        ((WebView) findViewById(R.id.webView)).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view,
                                      final String url,
                                      final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("onPageStarted:" + url);
                // Each page start dismisses any earlier HUD, then creates a fresh HUD and replaces
                // the field. onPageFinished and onDestroy dismiss only whichever HUD the field holds.
                try {
                    if (null != progressHud && progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // createProgressHud must return non-null, or the check on the next line throws.
                progressHud = app.util.AppUtils.createProgressHud(PaymentLinkActivity.this);
                // A non-cancellable HUD cannot be dismissed by the user while a page loads.
                Objects.requireNonNull(progressHud).setCancellable(false);
                try {
                    // Any exception from show is swallowed, so the page loads without a HUD.
                    Objects.requireNonNull(progressHud).show();
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void onPageFinished(final WebView view,
                                       final String url) {
                super.onPageFinished(view, url);
                Logger.log("onPageFinished:" + url);
                try {
                    if (null != progressHud) {
                        progressHud.dismiss();
                    }
                } catch (Exception ignored) {
                }

                Objects.requireNonNull(url);
                // This is a prefix match. With a result link of R, a finished URL R?status=1
                // matches, and so does R itself.
                if (url.startsWith(payLinkItem.getResultLink())) {
                    // The result code is the literal 200, not RESULT_OK, so the caller must
                    // compare against 200.
                    setResult(200);
                    finish();
                }
            }
        });

        Logger.log("url:" + payLinkItem.getPaymentLink());
        ((WebView) findViewById(R.id.webView)).loadUrl(payLinkItem.getPaymentLink());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses any HUD still showing, for example when the screen closes mid-load.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
