package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U7: the ID number is checked by the server; a wrong one is refused, the right one opens the guarded screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUserIdActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void wrongIdRefusedRightIdOpensProfile() {
        // the screen guarding the profile, as the settings' profile row opens it
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.profileLayout);
        VerifyUserIdActivity a = Robolectric.buildActivity(VerifyUserIdActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(settings, VerifyUserIdActivity.class)).setup().get();
        EditText id = ((PwdDataInputLayout) a.findViewById(R.id.pwdInput)).getEditText();
        id.setText("B123456789");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.submitButton));
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog("idNo does not match") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("idNo does not match").isShowing());
        assertFalse(a.isFinishing());
        id.setText("a123456789");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.submitButton));
        SignedIn.await(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(a, EditUserInfoActivity.class)).setup().get();
        assertTrue(profile.getTitle().length() > 0);
    }

    @Test
    public void forgotPasswordLinkOpensTheResetScreenInstead() {
        gov.alvavo.card.activity.MainActivityTest.signIn();
        VerifyUserIdActivity a = Robolectric.buildActivity(VerifyUserIdActivity.class).setup().get();
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.hintText));
        gov.alvavo.card.activity.fp.ForgetPasswordActivity reset = Robolectric.buildActivity(gov.alvavo.card.activity.fp.ForgetPasswordActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(a, gov.alvavo.card.activity.fp.ForgetPasswordActivity.class)).setup().get();
        assertTrue(a.isFinishing());
        assertTrue(reset.getBinding().sendCodeButton.isShown());
    }
}
