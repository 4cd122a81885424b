package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.TPSWebViewActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A city web service opens in the app's browser with the user's grant token and the app's language. */
@RunWith(RobolectricTestRunner.class)
public class CityWebServiceTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void webServiceGetsTheGrantTokenAndLanguage() {
        MainActivityTest.openMain(MainActivityTest.signIn());
        // As the services tab opens a web service whose terms the user has agreed to (ServicePresenter.openWebView).
        Intent open = new Intent().putExtra("url", "http://127.0.0.1/parking?lang=zh-tw&from=app");
        TPSWebViewActivity page = Robolectric.buildActivity(TPSWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.url_webview);
        SignedIn.await(8_000, () -> shadowOf(web).getLastLoadedUrl() != null);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.matches("http://127\\.0\\.0\\.1/parking\\?lang=en-us&from=app&token=[0-9a-f-]{36}"));
    }
}
