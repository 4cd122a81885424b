package gov.alvavo.card.activity.fp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A10: forgot password, from the login screen's link through the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void loginLinkOpensResetAndSendsCode() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_subtitle).performClick();
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace(System.out));
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, toReset).setup().get();
        reset.getBinding().idInput.getEditText().setText("citizen01");
        reset.getBinding().sendCodeButton.performClick();
        for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); }
        java.net.URL u = new java.net.URL("http://127.0.0.1:" + city.server.port() + "/_stub/codes/citizen01");
        String codes = new String(u.openStream().readAllBytes());
        System.out.println("DBG codes=" + codes);
    }
}
