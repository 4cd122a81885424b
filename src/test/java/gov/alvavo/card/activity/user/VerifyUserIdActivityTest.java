package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U7: the ID number is checked by the server; a wrong one is refused, the right one opens the guarded screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUserIdActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void wrongIdRefusedRightIdOpensProfile() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class);
        VerifyUserIdActivity a = Robolectric.buildActivity(VerifyUserIdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyUserIdActivity.class).putExtra("serviceIntent", edit)).setup().get();
        EditText id = ((PwdDataInputLayout) a.findViewById(R.id.pwdInput)).getEditText();
        id.setText("B123456789");
        a.findViewById(R.id.submitButton).performClick();
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog("idNo does not match") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("idNo does not match").isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        id.setText("a123456789");
        a.findViewById(R.id.submitButton).performClick();
        SignedIn.await(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
