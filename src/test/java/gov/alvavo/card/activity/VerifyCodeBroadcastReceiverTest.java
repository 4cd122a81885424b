/*
 * Simulates the SMS consent flow on screens that take a verification code. `consentTo` broadcasts
 * `SMS_RETRIEVED_ACTION` with a success status and a consent intent, then idles the main looper so
 * the screen's receiver runs. It checks that the screen started that consent intent for a result
 * and answers `RESULT_OK` with a message text. Three tests run this on different screens and
 * expect "482913" in the code field. The last test sends a timeout and then a success, and answers
 * the single consent request with a cancel.
 */
package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import app.binding.DataInputBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.fp.ForgetPasswordActivity;
import gov.alvavo.card.activity.register.BasicAccountSignUpActivity;
import gov.alvavo.card.activity.user.UserDataVerificationActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

/** Play services reports the code SMS; the screen asks the user's consent and fills the code field with the message's code. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeBroadcastReceiverTest {
    /**
     * JUnit builds a new rule per test; the phone-verification test depends on it to sign in and
     * request a code.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** Play services reports the code SMS to the open screen, which asks for consent; the user consents. */
    private static void consentTo(Activity screen) {
        // Only this action is checked against what the screen starts, so the bare intent is
        // enough.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // The app is granted `SmsRetriever.SEND_PERMISSION` before the broadcast goes out; the
        // timed-out test does the same.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        RuntimeEnvironment.getApplication().sendBroadcast(retrieved);
        // Robolectric delivers the broadcast on the main looper, so idling it runs the receiver
        // before the started activity is read.
        ShadowLooper.idleMainLooper();
        // Pops the consent request; if the screen started nothing, this is null and the next line
        // fails.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), asked.intent.getAction());
        // The text holds two numbers, 482913 and 5, and every test expects only 482913 in the
        // field.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "City pass code 482913, valid 5 minutes"));
    }

    @Test
    public void consentedSmsFillsTheCode() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        consentTo(reset);
        assertEquals("482913", reset.getBinding().smsCodeInput.getEditText().getText().toString());
    }

    @Test
    public void consentedSmsFillsTheBasicSignUpCode() {
        BasicAccountSignUpActivity signUp = Robolectric.buildActivity(BasicAccountSignUpActivity.class).setup().get();
        consentTo(signUp);
        assertEquals("482913", ((android.widget.TextView) signUp.findViewById(2131363642)).getText().toString());
    }

    /** A verified account with no phone asks for a code on "Verify your data"; the code SMS fills the code field. */
    @Test
    public void consentedSmsFillsTheNewPhoneNumbersCode() {
        // An account with no phone number on file, so "Verify your data" asks for one.
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        MainActivity main = MainActivityTest.openTab(shadowOf(login).getNextStartedActivity(), gov.alvavo.card.R.id.nav_homepage);
        UserDataVerificationActivity verify = Robolectric.buildActivity(UserDataVerificationActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(main, UserDataVerificationActivity.class)).setup().get();
        DataInputBinding b = verify.getBinding();
        // A new number is entered and the code requested. Consent comes only after the code field
        // turns enabled, which waits for the server's answer, for up to 5000 ms.
        b.getFirstInput().getEditText().setText("0987654321");
        gov.alvavo.card.Finger.tap(b.getFirstButton());
        gov.alvavo.card.SignedIn.await(5000, () -> b.getSecondInput().getEditText().isEnabled());
        consentTo(verify);
        assertEquals("482913", b.getSecondInput().getEditText().getText().toString());
    }

    @Test
    public void aTimedOutSmsAsksNothingAndADeclinedConsentLeavesTheCodeEmpty() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        // The order matters: the TIMEOUT broadcast must start nothing, and the SUCCESS broadcast
        // after it starts one request.
        for (int status : new int[] {CommonStatusCodes.TIMEOUT, CommonStatusCodes.SUCCESS}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status)).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
            ShadowLooper.idleMainLooper();
        }
        ShadowActivity.IntentForResult asked = shadowOf(reset).getNextStartedActivityForResult();
        // A second pop returning null proves the timeout broadcast started no request of its own.
        assertEquals(null, shadowOf(reset).getNextStartedActivityForResult());
        // A cancel that still carries a message: the field must stay empty, so the screen is
        // expected to ignore the text when consent is declined.
        shadowOf(reset).receiveResult(asked.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "City pass code 482913, valid 5 minutes"));
        assertEquals("", reset.getBinding().smsCodeInput.getEditText().getText().toString());
    }
}
