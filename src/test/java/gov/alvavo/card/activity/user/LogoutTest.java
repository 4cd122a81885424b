package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A13: logging out from the settings screen ends the session on the server and on the device, and the main screen goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void logoutRemovesAccountAndShowsLogin() throws Exception {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).create().start().postCreate(null).resume();
        AccountManager am = AccountManager.get(login);
        String type = login.getString(R.string.account_type);
        String token = am.peekAuthToken(am.getAccountsByType(type)[0], "full_access");
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutButton).performClick();
        String question = settings.getString(R.string.app_setting_text2);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(question) != null);
        Dialog confirm = gov.alvavo.card.ViewTexts.dialog(question);
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            TextView button = confirm.findViewById(id);
            if (!settings.getString(R.string.cancel).contentEquals(button.getText())) { button.performClick(); break; }
        }
        SignedIn.await(() -> am.getAccountsByType(type).length == 0);
        assertEquals(0, am.getAccountsByType(type).length);
        assertEquals(401, gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, token, "GET", "user/my").getResponseCode());
        assertTrue(settings.isFinishing());
        main.pause().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
