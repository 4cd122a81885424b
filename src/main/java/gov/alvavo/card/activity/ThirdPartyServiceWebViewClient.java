/*
 * A WebViewClient subclass that overrides nothing, so the default WebViewClient behaviour applies.
 */
package gov.alvavo.card.activity;

import android.webkit.WebViewClient;

public final class ThirdPartyServiceWebViewClient extends WebViewClient {
}
