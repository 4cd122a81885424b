package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** U15: a suspended account (login answers 102) is resumed with the code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserVerificationActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs the suspended seed account in and returns the extras the login screen hands to the resume screen. */
    private static Intent suspendedLogin() {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("frozen02", "Frozen#2024");
        Intent resume = shadowOf(login).getNextStartedActivity();
        assertEquals(ResumeAccountActivity.class.getName(), resume.getComponent().getClassName());
        return resume;
    }

    @Test
    public void wrongCodeRefusedRightCodeResumes() {
        Intent resume = suspendedLogin();
        ResumeAccountActivity r = Robolectric.buildActivity(ResumeAccountActivity.class, resume).setup().get();
        String shown = gov.alvavo.card.ViewTexts.of(r.getWindow().getDecorView());
        for (int s : new int[] {R.string.msg_resume_rebind, R.string.msg_resume_help, R.string.resume_choice_1, R.string.resume_choice_2}) assertTrue(shown, shown.contains(r.getString(s) + "\n"));
        r.findViewById(2131363805).performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("type"));
        AccountUserVerificationActivity v = Robolectric.buildActivity(AccountUserVerificationActivity.class, next).setup().get();
        String code = Dialogs.newCode(city, "frozen02", v.viewBinding.resendButton::performClick);
        DeactivateAccountActivityTest.confirm(v, "000000");
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog("wrong code") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("wrong code").isShowing());
        assertNull(shadowOf(v).getNextStartedActivity());
        DeactivateAccountActivityTest.confirm(v, code);
        SignedIn.await(5000, v::isFinishing);
        assertEquals(ResumeAccountSuccessActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        AccountLoginActivity again = AccountLoginActivityTest.signIn("frozen02", "Frozen#2024");
        AccountLoginActivityTest.declineBiometricOffer(again);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
