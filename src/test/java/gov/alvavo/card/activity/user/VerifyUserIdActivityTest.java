/*
 * Checks the ID-number screen that guards the profile editor. Opened from the settings' profile
 * row, it must lay out its title and field, keep open with the server's refusal for a wrong ID,
 * and close for the right one so the editor can open. A second test checks that tapping its hint
 * text closes it and opens the password-reset screen.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** The ID number is checked by the server; a wrong one is refused, the right one opens the guarded screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUserIdActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void wrongIdRefusedRightIdOpensProfile() {
        // the screen guarding the profile, as the settings' profile row opens it
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.profileLayout);
        // Built from the intent the settings screen launched for the profile row, so it carries
        // what that row passes.
        VerifyUserIdActivity a = Robolectric.buildActivity(VerifyUserIdActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(settings, VerifyUserIdActivity.class)).setup().get();
        EditText id = ((PwdDataInputLayout) a.findViewById(R.id.pwdInput)).getEditText();
        // the title stands in the app bar's title slot, from its start over most of its width; the field names what it takes, with no blank row under it
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Finds the title by its string inside the app bar, so the check holds whichever view in
        // the bar shows it.
        View bar = a.findViewById(R.id.titleView4), title = gov.alvavo.card.ViewTexts.find(bar, a.getString(R.string.user_feature_verify_identity));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // Integer division: for a bar 1080 px wide, the title must start left of 270 and be wider
        // than 540.
        assertTrue(at[0] + " " + title.getWidth(), at[0] < bar.getWidth() / 4 && title.getWidth() > bar.getWidth() / 2);
        assertEquals(a.getString(R.string.display_id), String.valueOf(id.getHint()));
        assertFalse(a.findViewById(R.id.info2).isShown());
        id.setText("B123456789");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.submitButton));
        // The server answers the wrong ID with this message, and the screen shows it in a dialog
        // while staying open.
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog("idNo does not match") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("idNo does not match").isShowing());
        assertFalse(a.isFinishing());
        id.setText("a123456789");
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.submitButton));
        SignedIn.await(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        // The editor is built from the intent the gate launched on success; started fails if none
        // was launched.
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(a, EditUserInfoActivity.class)).setup().get();
        assertTrue(profile.getTitle().length() > 0);
    }

    @Test
    public void forgotPasswordLinkOpensTheResetScreenInstead() {
        gov.alvavo.card.activity.MainActivityTest.signIn();
        // The session comes from signIn; the gate itself is built with no intent.
        VerifyUserIdActivity a = Robolectric.buildActivity(VerifyUserIdActivity.class).setup().get();
        gov.alvavo.card.Finger.tap(a.findViewById(R.id.hintText));
        gov.alvavo.card.activity.fp.ForgetPasswordActivity reset = Robolectric.buildActivity(gov.alvavo.card.activity.fp.ForgetPasswordActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(a, gov.alvavo.card.activity.fp.ForgetPasswordActivity.class)).setup().get();
        assertTrue(a.isFinishing());
        assertTrue(reset.getBinding().sendCodeButton.isShown());
    }
}
