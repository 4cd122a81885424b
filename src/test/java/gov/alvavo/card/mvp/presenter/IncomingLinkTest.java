package gov.alvavo.card.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.AppIntroActivity;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.TPSWebViewActivity;
import gov.alvavo.card.activity.bill.PayTaipeiPaymentResultActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** X5: a link handed back to the running main screen (onNewIntent) opens what PayPresenter.handleIntent picks for it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingLinkTest {
    @Rule public CityServerRule city = new CityServerRule();

    // The link prefixes are hidden strings, matched as ConfigStrings hands them back (their ids); the page addresses
    // are settings that point at this machine (nothing decoded).
    private static final String PAYMENT_RETURN = "1283491840004276525", GIC = "1283494412689686829";
    private static final String[][] SETTINGS = {{"1283499562355474733", "http://127.0.0.1/parking/"}, {"1283494910905893165", "http://127.0.0.1/gic"}};

    private ActivityController<MainActivity> main;

    @Before
    public void signInToMain() {
        for (String[] s : SETTINGS) System.setProperty("taipeicard.config." + s[0], s[1]);
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        while (shadowOf(main.get()).getNextStartedActivity() != null) { }
    }

    @After
    public void clearSettings() {
        for (String[] s : SETTINGS) System.clearProperty("taipeicard.config." + s[0]);
    }

    private Intent open(String link) {
        // What the session start opened meanwhile is not this link's.
        while (shadowOf(main.get()).getNextStartedActivity() != null) { }
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The first-use intro and the first sign-in's notification permission request that the session start opens once
        // may come late: they are not this link's.
        while (next != null && (isIntro(next) || "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()))) next = shadowOf(main.get()).getNextStartedActivity();
        return next;
    }

    private static boolean isIntro(Intent intent) {
        return intent.getComponent() != null && AppIntroActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void paymentReturnLinkOpensResultOrParkingPageAndOtherLinksNothing() {
        Intent result = open(PAYMENT_RETURN + "?accesstoken=tok-1");
        assertEquals(PayTaipeiPaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("tok-1", result.getStringExtra("accessToken"));

        Intent parking = open(PAYMENT_RETURN + "?AccessToken=tok-2&CARID=ABC-1234");
        assertEquals(TPSWebViewActivity.class.getName(), parking.getComponent().getClassName());
        assertEquals("http://127.0.0.1/parking/ABC-1234?accessToken=tok-2", parking.getStringExtra("url"));

        Intent gic = open(GIC + "?gic_id=G7&custom_id=C9");
        assertEquals("http://127.0.0.1/gic?gic_id=G7&custom_id=C9", gic.getStringExtra("url"));

        assertNull(open(PAYMENT_RETURN + "?CARID=ABC-1234"));
        assertNull(open("elsewhere?AccessToken=tok-3"));
    }
}
