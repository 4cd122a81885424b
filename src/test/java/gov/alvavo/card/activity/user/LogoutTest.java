package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Logging out from the settings screen ends the session on the server and on the device. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The open main screen's personal page (My account on the toolbar) and that page's settings row, tapped by finger: the settings screen. */
    public static ActivityController<AppSettingActivity> settings(MainActivity main) {
        return settings(UserFeatureActivityTest.open(main));
    }

    static ActivityController<AppSettingActivity> settings(UserFeatureActivity page) {
        Finger.tap(page.findViewById(2131361914));
        return Robolectric.buildActivity(AppSettingActivity.class, HomepageFragmentTest.started(page, AppSettingActivity.class)).setup();
    }

    /** Taps Log out on the settings screen and confirms it by finger. */
    public static void logout(AppSettingActivity settings) {
        Finger.tap(settings.findViewById(R.id.logoutButton));
        String question = settings.getString(R.string.app_setting_text2);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(question) != null);
        Dialog confirm = gov.alvavo.card.ViewTexts.dialog(question);
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            TextView button = confirm.findViewById(id);
            if (button.isShown() && !settings.getString(R.string.cancel).contentEquals(button.getText())) { Finger.tap(button); break; }
        }
    }

    /** As its dialog says, the app closes: once the account has left the device the personal page and the main screen under it close too (none keeps the user's data), and the next start opens the login screen. */
    @Test
    public void logoutRemovesAccountAndClosesTheApp() throws Exception {
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signIn()).setup();
        MainActivity main = shown.get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        AccountManager am = AccountManager.get(main);
        String type = main.getString(R.string.account_type);
        String token = am.peekAuthToken(am.getAccountsByType(type)[0], "full_access");
        UserFeatureActivity page = UserFeatureActivityTest.open(main);
        ActivityController<AppSettingActivity> controller = settings(page);
        AppSettingActivity settings = controller.get();
        logout(settings);
        // The screen closes at once and a phone destroys it right away, before the server has answered.
        assertTrue(settings.isFinishing());
        controller.pause().stop().destroy();
        SignedIn.await(() -> am.getAccountsByType(type).length == 0 && page.isFinishing() && main.isFinishing());
        assertEquals(0, am.getAccountsByType(type).length);
        assertEquals(401, gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, token, "GET", "user/my").getResponseCode());
        assertTrue(page.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(restart().findViewById(R.id.btn_login).isShown());
    }

    /** The app started again from its launcher: the screen the main screen sends a signed-out user to, the login screen. */
    public static AccountLoginActivity restart() {
        gov.alvavo.card.activity.TrafficPageActivity launcher = Robolectric.buildActivity(gov.alvavo.card.activity.TrafficPageActivity.class).setup().get();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, HomepageFragmentTest.started(launcher, MainActivity.class)).setup().get();
        SignedIn.await(() -> org.robolectric.Shadows.shadowOf(again).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AccountLoginActivity.class, HomepageFragmentTest.started(again, AccountLoginActivity.class)).setup().get();
    }
}
