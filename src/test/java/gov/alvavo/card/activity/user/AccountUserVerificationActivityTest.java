package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A suspended account (login answers 102) is resumed with the code the server sends, typed into the field its hint names; once sent, the screen says it was. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserVerificationActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Types the code, taps Submit and confirms the change by finger; returns what the confirmation said. */
    static String confirm(AccountUserVerificationActivity v, String code) {
        v.viewBinding.phoneNumberInput.getEditText().setText(code);
        Finger.tap(v.viewBinding.submitButton);
        String asked = ViewTexts.of(ViewTexts.dialog(v.getString(R.string.sign_next)));
        Dialogs.tap(v.getString(R.string.sign_next));
        return asked;
    }

    @Test
    public void wrongCodeRefusedRightCodeResumes() {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("frozen02", "Frozen#2024");
        ResumeAccountActivity r = Robolectric.buildActivity(ResumeAccountActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String shown = ViewTexts.of(r.getWindow().getDecorView());
        for (int s : new int[] {R.string.msg_resume_rebind, R.string.msg_resume_help, R.string.resume_choice_1, R.string.resume_choice_2}) assertTrue(shown, shown.contains(r.getString(s) + "\n"));
        Finger.tap(r.findViewById(R.id.firstButton4));
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("type"));
        AccountUserVerificationActivity v = Robolectric.buildActivity(AccountUserVerificationActivity.class, next).setup().get();
        // before a code is sent: nothing claims one was, one button sends it
        assertEquals("Get a verification code sent to the e-mail of this account:\nfrozen02\nOnce you ask for a code, look for it in your inbox.\nGet verification code\n",
                ViewTexts.of(v.viewBinding.tipsText) + ViewTexts.of(v.viewBinding.accountText) + ViewTexts.of(v.viewBinding.descriptionText) + ViewTexts.of(v.viewBinding.resendButton));
        org.junit.Assert.assertFalse(v.viewBinding.actionButton.isShown());
        String code = Dialogs.newCode(city, "frozen02", () -> Finger.tap(v.viewBinding.resendButton));
        // sent: the screen says so, and the field says what goes in it
        String sent = v.getString(R.string.email_verification_sent_tips);
        SignedIn.await(5000, () -> sent.contentEquals(v.viewBinding.tipsText.getText()));
        assertEquals(sent + "\nfrozen02\n", ViewTexts.of(v.viewBinding.tipsText) + ViewTexts.of(v.viewBinding.accountText));
        assertEquals("Verification code", String.valueOf(v.viewBinding.phoneNumberInput.getEditText().getHint()));
        // the confirmation before the code is checked fits a resume: it deletes nothing
        String asked = confirm(v, "000000");
        assertTrue(asked, asked.startsWith(v.getString(R.string.lock_guide_alert_dialog_title) + "\n"));
        assertTrue(asked, asked.contains(v.getString(R.string.lock_guide_alert_dialog_message) + "\n"));
        SignedIn.await(5000, () -> ViewTexts.dialog("wrong code") != null);
        assertTrue(ViewTexts.dialog("wrong code").isShowing());
        assertNull(shadowOf(v).getNextStartedActivity());
        confirm(v, code);
        SignedIn.await(5000, v::isFinishing);
        org.junit.Assert.assertFalse(v.getProgressHud().isShowing());
        ResumeAccountSuccessActivity done = Robolectric.buildActivity(ResumeAccountSuccessActivity.class, shadowOf(v).getNextStartedActivity()).setup().get();
        assertTrue(ViewTexts.of(done.getWindow().getDecorView()).contains("Your account is enabled again\nfrozen02\n"));
        Finger.tap(done.findViewById(R.id.firstButton3));
        assertTrue(done.isFinishing());
        // the login button takes one tap a second (its throttle), and a warm run gets here sooner
        SignedIn.await(1000, () -> false);
        AccountLoginActivityTest.submit(login, "frozen02", "Frozen#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
