/*
 * Robolectric tests walk the forgot-password flow from the login screen's link against the
 * CityServerRule server, whose stub records each SMS code it sends. The reset screen takes an
 * account id and asks for a code; with the right code it starts the new-password screen.
 * setNewPassword completes that screen and taps OK on its success dialog. The first test checks a
 * refused id, a wrong code and then a sign-in with the new password on the same login screen. The
 * second turns biometric sign-in on with no account on the device and checks the failure message.
 */
package gov.alvavo.card.activity.fp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Forgot password, from the login screen's link: the account check, the SMS code, the next step. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Returns the stub's raw list of the codes sent to the recipient, read over HTTP from the rule
     * server's port: a JSON array that is either [] or holds one quoted six-digit string.
     */
    private String codesFor(String recipient) throws Exception {
        // A fixed wait of about three seconds, idling the main looper every 30 ms, lets any send
        // finish; polling until a code appears would hang when the expected answer is the empty
        // list.
        for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); }
        java.net.URL u = new java.net.URL("http://127.0.0.1:" + city.server.port() + "/_stub/codes/" + recipient);
        return new String(u.openStream().readAllBytes());
    }

    @Test
    public void plainAccountNameIsRefusedAndPhoneCodeSetsANewPassword() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        gov.alvavo.card.Finger.tap(login.findViewById(R.id.tv_subtitle));
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, toReset).setup().get();

        reset.getBinding().idInput.getEditText().setText("citizen01");
        gov.alvavo.card.Finger.tap(reset.getBinding().sendCodeButton);
        // A plain account name gets no code sent, so the list stays empty and the refusal dialog
        // shows input_is_wrong.
        assertEquals("[]", codesFor("citizen01"));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(reset.getString(R.string.input_is_wrong), ((TextView) refused.findViewById(R.id.message_title2)).getText().toString());

        reset.getBinding().idInput.getEditText().setText("0912345678");
        gov.alvavo.card.Finger.tap(reset.getBinding().sendCodeButton);
        String codes = codesFor("0912345678");
        assertTrue(codes, codes.matches("\\[\"\\d{6}\"\\]"));

        // the code opens the new-password step, and the new password is the account's
        assertTrue(reset.getBinding().nextButton.isEnabled());
        String code = codes.replaceAll("[^0-9]", "");
        // The wrong code is chosen so it never matches: 111111 if the real code is 000000,
        // otherwise 000000.
        reset.getBinding().smsCodeInput.getEditText().setText("000000".equals(code) ? "111111" : "000000");
        gov.alvavo.card.Finger.tap(reset.getBinding().nextButton);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog("wrong code") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("wrong code").isShowing());
        // A wrong code must leave the reset screen in place with nothing started.
        assertEquals(null, shadowOf(reset).getNextStartedActivity());
        reset.getBinding().smsCodeInput.getEditText().setText(code);
        gov.alvavo.card.Finger.tap(reset.getBinding().nextButton);
        // The one-slot array keeps the intent found inside the lambda, because
        // getNextStartedActivity removes it from the queue and a second call would return null.
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null);
        assertEquals(SetForgetPasswordActivity.class.getName(), next[0].getComponent().getClassName());
        // the success dialog's OK closes the step, back to the login screen, where the new password signs in
        SetForgetPasswordActivity set = setNewPassword(next[0]);
        assertTrue(set.isFinishing());
        // The login screen built at the start signs in with the new password; once the biometric
        // offer is declined, it starts the main screen.
        gov.alvavo.card.activity.AccountLoginActivityTest.submit(login, "citizen01", "Taipei2025pw");
        gov.alvavo.card.activity.AccountLoginActivityTest.declineBiometricOffer(login);
        assertEquals(gov.alvavo.card.activity.MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Biometric sign-in was on, but this device holds no account (signed out): after the reset, the biometric offer's set-up button says it failed instead of crashing. */
    @Test
    public void biometricOfferWithNoAccountOnTheDeviceSaysItFailed() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        gov.alvavo.card.Finger.tap(login.findViewById(R.id.tv_subtitle));
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        reset.getBinding().idInput.getEditText().setText("0912345678");
        gov.alvavo.card.Finger.tap(reset.getBinding().sendCodeButton);
        // Here the right code is typed straight away, with no wrong-code step.
        reset.getBinding().smsCodeInput.getEditText().setText(codesFor("0912345678").replaceAll("[^0-9]", ""));
        gov.alvavo.card.Finger.tap(reset.getBinding().nextButton);
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null);
        // Biometric sign-in is turned on in the account preferences and the shadowed
        // BiometricManager reports that it can authenticate. Both are set before the new-password
        // screen is built, so that screen offers biometric set-up while no account is signed in.
        gov.alvavo.card.TaipeiCardApplication app = (gov.alvavo.card.TaipeiCardApplication) org.robolectric.RuntimeEnvironment.getApplication();
        ((android.content.SharedPreferences) app.accountServiceComponent.preferencesProvider.get()).edit().putBoolean("biometric", true).apply();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        SetForgetPasswordActivity set = setNewPassword(next[0]);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(set.getString(R.string.switch_biometric_message)).isShowing());
        gov.alvavo.card.activity.user.Dialogs.tap(set.getString(R.string.cancel)); // the button that sets biometric sign-in up
        assertTrue(gov.alvavo.card.ViewTexts.dialog(set.getString(R.string.forget_password_text)).isShowing());
    }

    /** The new-password step opened by the reset: the password typed twice and sent, and the success dialog's OK tapped. */
    private static SetForgetPasswordActivity setNewPassword(Intent next) {
        SetForgetPasswordActivity set = Robolectric.buildActivity(SetForgetPasswordActivity.class, next).setup().get();
        set.getBinding().passwordInput.getEditText().setText("Taipei2025pw");
        set.getBinding().confirmPasswordInput.getEditText().setText("Taipei2025pw");
        gov.alvavo.card.Finger.tap(set.getBinding().submitButton);
        // OK is tapped only once the success dialog is showing; in the first test this leaves the
        // step finishing.
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(set.getString(R.string.change_password_result_succeed)) != null);
        gov.alvavo.card.activity.user.Dialogs.tap(set.getString(R.string.ok));
        return set;
    }
}
