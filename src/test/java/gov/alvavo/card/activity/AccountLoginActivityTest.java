package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Signing in on the login screen against the city server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Signs in as the user does (account, password, the login button) and returns the screen once the server has answered.
     * To reach a signed-in screen: signIn("citizen01", "Taipei#2024"); declineBiometricOffer(login); then follow getNextStartedActivity() (MainActivity).
     */
    public static AccountLoginActivity signIn(String account, String password) {
        return signIn(null, account, password);
    }

    /** The same, on the login screen opened with the given intent (the account authenticator's, a third-party app's). */
    public static AccountLoginActivity signIn(Intent intent, String account, String password) {
        return submit(Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get(), account, password);
    }

    /** Types account and password on the open login screen, taps the login button and waits for the server's answer. */
    public static AccountLoginActivity submit(AccountLoginActivity login, String account, String password) {
        login.accountEditText.setText(account);
        login.passwordEditText.setText(password);
        gov.alvavo.card.Finger.tap(login.findViewById(R.id.btn_login));
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && login.presenter.getLoginInProgress()) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
        // The platform shows an authenticator's accounts to its own package; Robolectric does not unless told.
        AccountManager am = AccountManager.get(login);
        for (android.accounts.Account a : am.getAccountsByType(login.getString(R.string.account_type))) {
            java.util.Map<android.accounts.Account, java.util.Set<String>> visible = org.robolectric.util.ReflectionHelpers.getField(shadowOf(am), "packageVisibleAccounts");
            visible.put(a, java.util.Collections.singleton(login.getPackageName()));
        }
        return login;
    }

    /** A first sign-in on a device with biometrics offers enrolment; the user declines and goes on to the main screen (a later sign-in offers none). */
    public static void declineBiometricOffer(AccountLoginActivity login) {
        android.app.Dialog offer = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && gov.alvavo.card.ViewTexts.of(d).contains(login.getString(R.string.forget_alert))) offer = d;
        if (offer == null) return;
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            TextView button = offer.findViewById(id);
            if (login.getString(R.string.cancel).contentEquals(button.getText())) gov.alvavo.card.Finger.tap(button);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void seedAccountSignsInAndOpensMain() {
        AccountLoginActivity login = signIn("citizen01", "Taipei#2024");
        declineBiometricOffer(login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("citizen01", next.getStringExtra("accountName"));
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        assertEquals(1, am.getAccountsByType(login.getString(R.string.account_type)).length);
    }

    @Test
    public void wrongPasswordShowsErrorAndStaysOnLogin() {
        AccountLoginActivity login = signIn("citizen01", "wrong");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.presenter.getLoginInProgress());
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // the title says what happened, the message what to do
        assertEquals(login.getString(2131952496), ((TextView) alert.findViewById(R.id.message_title2)).getText().toString());
        assertEquals(login.getString(2131952497), ((TextView) alert.findViewById(R.id.message)).getText().toString());
        // the server's refusal (code 101), not the generic error
        assertEquals(alert, gov.alvavo.card.ViewTexts.dialog(login.getString(2131952496)));
        assertEquals(0, AccountManager.get(login).getAccountsByType(login.getString(R.string.account_type)).length);
        assertFalse(login.getProgressHud().isShowing());
        // the user closes the refusal, corrects the password and signs in (the button takes one tap a second)
        gov.alvavo.card.activity.user.Dialogs.tap(login.getString(R.string.ok));
        gov.alvavo.card.SignedIn.await(1000, () -> false);
        submit(login, "citizen01", "Taipei#2024");
        declineBiometricOffer(login);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The eye icon at the password field's end, tapped by finger, shows the password in a field the keyboard still types text into. */
    @Test
    public void passwordEyeKeepsTextKeyboard() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        gov.alvavo.card.SignedIn.await(() -> !login.getProgressHud().isShowing());
        android.widget.EditText password = login.passwordEditText;
        password.setText("Taipei#2024");
        ShadowLooper.idleMainLooper();
        android.graphics.drawable.Drawable eye = password.getCompoundDrawablesRelative()[2];
        int[] at = new int[2];
        password.getLocationInWindow(at);
        at[0] += password.getWidth() - password.getPaddingEnd() - eye.getBounds().width() / 2;
        at[1] += password.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            password.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        password.onCreateInputConnection(keyboard);
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                keyboard.inputType & (android.text.InputType.TYPE_MASK_CLASS | android.text.InputType.TYPE_MASK_VARIATION));
        assertEquals("Taipei#2024", password.getLayout().getText().toString());
    }
}
