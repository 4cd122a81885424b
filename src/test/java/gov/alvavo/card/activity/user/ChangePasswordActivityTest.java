/*
 * Robolectric tests carry a password change from the personal page's settings to its end, and
 * check that the change signs the user out. The test keeps the account's auth token from before
 * the change so that, once signed out, it can show that the server refuses it. It then restarts
 * the app and signs in with the new password to show that the server holds it.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.R;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The current password is checked by the server before the new-password form opens; the new one is then set, with no "Please wait" left under its dialog, and its OK signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * A fresh server per test, so the password changed here does not carry into other tests.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Writes into the EditText inside the PwdDataInputLayout with that id, the way the form reads
     * its input.
     */
    private static void type(ChangePasswordActivity a, int layout, String text) {
        ((PwdDataInputLayout) a.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void wrongPasswordRefusedRightOneLetsNewPasswordBeSet() throws Exception {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        UserFeatureActivity page = UserFeatureActivityTest.open(main);
        // The token is peeked before any change because the sign-out at the end removes the
        // account, and with it the token.
        AccountManager am = AccountManager.get(main);
        String type = main.getString(R.string.account_type);
        String token = am.peekAuthToken(am.getAccountsByType(type)[0], "full_access");
        AppSettingActivity settings = LogoutTest.settings(page).get();
        gov.alvavo.card.Finger.tap(settings.viewBinding.passwordLayout);
        ChangePasswordActivity a = UserFeatureActivityTest.next(settings, ChangePasswordActivity.class);
        // The new-password form starts hidden and is shown only after the server accepts the
        // current password.
        View form = a.findViewById(R.id.changePwdDialog);
        type(a, R.id.pwdTxtInputLayout, "Wrong#2024");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.verifyBtn));
        String failed = a.getString(R.string.change_password_result_failed);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(failed) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(failed).isShowing());
        // A refused password keeps the form GONE, so no new password can be typed after a wrong
        // guess.
        assertEquals(View.GONE, form.getVisibility());
        // The seed account's real password, the same one the deactivation tests sign in with.
        type(a, R.id.pwdTxtInputLayout, "Taipei#2024");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.verifyBtn));
        SignedIn.await(5000, () -> form.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, form.getVisibility());
        // Written straight into the activity's fields; both must match for the change to be sent.
        a.newPwd.setText("Taipei2025");
        a.confirmPwd.setText("Taipei2025");
        gov.alvavo.card.Finger.tap(a.binding().changePwdBtn);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.change_password_result_succeed)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.change_password_result_succeed)).isShowing());
        org.junit.Assert.assertFalse("no \"Please wait\" is left under the dialog", a.getProgressHud().isShowing());
        // OK signs the user out as a log out does: the old token refused, no screen left with the user's data, the next start at the login screen, where the new password signs in
        Dialogs.tap(a.getString(R.string.ok));
        // Waits until every screen opened on the way here is closing and the account has left the
        // AccountManager.
        SignedIn.await(() -> am.getAccountsByType(type).length == 0 && a.isFinishing() && settings.isFinishing() && page.isFinishing() && main.isFinishing());
        assertEquals(0, am.getAccountsByType(type).length);
        assertTrue(a.isFinishing() && settings.isFinishing() && page.isFinishing() && main.isFinishing());
        // 401 shows the server dropped the token taken before the change, not only the device.
        assertEquals(401, gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, token, "GET", "user/my").getResponseCode());
        AccountLoginActivity login = AccountLoginActivityTest.submit(LogoutTest.restart(), "citizen01", "Taipei2025");
        // The biometric offer comes before the main screen, so it must be declined for
        // MainActivity to start next.
        AccountLoginActivityTest.declineBiometricOffer(login);
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
