/*
 * Robolectric tests that set an unlock pattern from the settings, log out, and unlock the next
 * login screen with that pattern, all against the server that the rule provides. A test signs in
 * and opens settings, then calls turnPatternOn, which runs the ID-number check and returns the
 * pattern screen's intent. The test then calls draw twice with the same cells, once to set and
 * once to confirm, then logs out and waits until no account of the app's type is left. The next
 * login screen starts the pattern screen on its own, and a drawn pattern decides whether the main
 * screen follows.
 */
package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user sets an unlock pattern from the settings after signing in (the ID number checked first) and logs out; on the next start the login screen asks for it and signs in with the account and password it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class GraphicUnlockActivityTest {
    /**
     * The second test passes this rule to the request helper that changes the password on that
     * same server.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** Drags a finger through the given cells (row * 3 + column) of the pattern view. */
    static void draw(GraphicUnlockActivity screen, int... cells) {
        // The view is measured and laid out at 300×300 so that each of the 3×3 cells is 100 px
        // square; with no layout the view would have no size for touches to land in.
        View v = screen.getBinding().patternView;
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times: DOWN on the first cell, MOVE through each later
        // cell, then UP repeating the last cell, since Math.min clamps the index. For 0, 3, 6, 7
        // that gives DOWN(50,50), MOVE(50,150), MOVE(50,250), MOVE(150,250), UP(150,250).
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x is the column (cell % 3) and y is the row (cell / 3), each times 100 plus 50 for
            // the cell's centre; cell 7 is column 1, row 2, so (150,250). The events are stamped 1
            // ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, cell % 3 * 100 + 50, cell / 3 * 100 + 50, 0));
        }
        // The condition is never true, so the wait lasts its whole 200 ms, which gives the view
        // time to handle the finished pattern.
        SignedIn.await(200, () -> false);
    }

    /** The settings' pattern switch, tapped: the ID number is asked first, then the pattern screen's intent is given. */
    static Intent turnPatternOn(MainActivity main, gov.alvavo.card.activity.user.AppSettingActivity settings) {
        gov.alvavo.card.Finger.tap(settings.findViewById(R.id.graphicLoginSwitch));
        // The switch starts the ID-number check for a result, not the pattern screen directly.
        org.robolectric.shadows.ShadowActivity.IntentForResult verify = shadowOf(settings).getNextStartedActivityForResult();
        gov.alvavo.card.activity.user.VerifyUserIdActivity id = Robolectric.buildActivity(gov.alvavo.card.activity.user.VerifyUserIdActivity.class, verify.intent).setup().get();
        ((gov.alvavo.card.view.text.PwdDataInputLayout) id.findViewById(R.id.pwdInput)).getEditText().setText("a123456789");
        gov.alvavo.card.Finger.tap(id.findViewById(R.id.submitButton));
        // The check answers from the server, so the test waits up to 5 s for the screen to close
        // itself.
        SignedIn.await(5000, id::isFinishing);
        // the answer has come: no "Please wait" is left up
        for (app.listeners.BaseActivity screen : new app.listeners.BaseActivity[] {id, settings, main}) assertFalse(screen.getClass().getSimpleName(), screen.getProgressHud().isShowing());
        // Passing the check's result code back to settings, as the platform would, is what makes
        // settings go on to start the pattern screen.
        shadowOf(settings).receiveResult(verify.intent, shadowOf(id).getResultCode(), null);
        Intent fromSettings = shadowOf(settings).getNextStartedActivity();
        while (!GraphicUnlockActivity.class.getName().equals(fromSettings.getComponent().getClassName())) fromSettings = shadowOf(settings).getNextStartedActivity();
        return fromSettings;
    }

    @Test
    public void patternSetThenUnlocksTheLoginScreen() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        // the settings' pattern switch asks for the ID number first
        gov.alvavo.card.activity.user.AppSettingActivity settings = gov.alvavo.card.activity.user.LogoutTest.settings(main).get();
        Intent fromSettings = turnPatternOn(main, settings);
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        // The "setting" extra marks set mode; the screen started by the login screen carries
        // false.
        assertTrue(fromSettings.getBooleanExtra("setting", false));
        GraphicUnlockActivity setting = Robolectric.buildActivity(GraphicUnlockActivity.class, fromSettings).setup().get();
        draw(setting, 0, 3, 6, 7);
        // After the first draw the title changes to ask for the pattern again; the second,
        // identical draw confirms it and turns on the stored flag.
        assertEquals(setting.getString(2131952804), setting.getBinding().titleText.getText().toString());
        draw(setting, 0, 3, 6, 7);
        assertTrue(setting.presenter.getPreferences().getBoolean("graphicLoginOpen", false));
        gov.alvavo.card.activity.user.LogoutTest.logout(settings);
        android.accounts.AccountManager am = android.accounts.AccountManager.get(main);
        String type = main.getString(R.string.account_type);
        SignedIn.await(() -> am.getAccountsByType(type).length == 0);
        assertEquals(0, am.getAccountsByType(type).length);
        // the logout's answer has come: no "Please wait" is left on the settings screen
        assertFalse(settings.getProgressHud().isShowing());

        // A fresh login screen, once a pattern is stored, starts the pattern screen itself.
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Intent toUnlock = shadowOf(login).getNextStartedActivity();
        assertFalse(toUnlock.getBooleanExtra("setting", true));
        GraphicUnlockActivity unlock = Robolectric.buildActivity(GraphicUnlockActivity.class, toUnlock).setup().get();
        // The top row differs from the stored pattern: the screen stays open, shows the
        // wrong-pattern title and the login screen starts nothing.
        draw(unlock, 0, 1, 2);
        assertFalse(unlock.isFinishing());
        assertEquals(unlock.getString(R.string.graphic_unlock_wrong), unlock.getBinding().titleText.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        draw(unlock, 0, 3, 6, 7);
        assertTrue(unlock.isFinishing());
        SignedIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("citizen01", am.getAccountsByType(type)[0].name);
        MainActivity signedIn = MainActivityTest.openMain(toMain);
        assertEquals(5, signedIn.getPagerAdapter().getCount());
        assertFalse(login.getProgressHud().isShowing());
    }

    /** A password with a colon in it: the pattern's unlock signs in with the whole of it (the account name ends at the first colon). */
    @Test
    public void patternUnlocksAPasswordWithAColon() throws Exception {
        // the user's password, changed before, holds a colon
        gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, "tok-citizen01", "POST", "user/my/pass/reset?oldPass=Taipei%232024&pass=Taipei%3A2024&passAgain=Taipei%3A2024").getResponseCode();
        // The reset turns the seed password Taipei#2024 into Taipei:2024, so only the password
        // with the colon signs in from here on.
        AccountLoginActivity first = AccountLoginActivityTest.signIn("citizen01", "Taipei:2024");
        AccountLoginActivityTest.declineBiometricOffer(first);
        MainActivity main = MainActivityTest.openTab(shadowOf(first).getNextStartedActivity(), R.id.nav_homepage);
        gov.alvavo.card.activity.user.AppSettingActivity settings = gov.alvavo.card.activity.user.LogoutTest.settings(main).get();
        Intent fromSettings = turnPatternOn(main, settings);
        GraphicUnlockActivity setting = Robolectric.buildActivity(GraphicUnlockActivity.class, fromSettings).setup().get();
        draw(setting, 0, 3, 6, 7);
        draw(setting, 0, 3, 6, 7);
        gov.alvavo.card.activity.user.LogoutTest.logout(settings);
        android.accounts.AccountManager am = android.accounts.AccountManager.get(main);
        String type = main.getString(R.string.account_type);
        SignedIn.await(() -> am.getAccountsByType(type).length == 0);

        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The first screen the login screen starts is the pattern screen, used here without a
        // check.
        GraphicUnlockActivity unlock = Robolectric.buildActivity(GraphicUnlockActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        draw(unlock, 0, 3, 6, 7);
        SignedIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertTrue("signed in from the pattern", toMain != null && MainActivity.class.getName().equals(toMain.getComponent().getClassName()));
        assertEquals("citizen01", am.getAccountsByType(type)[0].name);
        assertEquals(5, MainActivityTest.openMain(toMain).getPagerAdapter().getCount());
    }
}
