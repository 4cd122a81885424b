package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** U6: the current password is checked by the server before the new-password form opens. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    private static void type(ChangePasswordActivity a, int layout, String text) {
        ((PwdDataInputLayout) a.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void rightPasswordOpensFormWrongOneDoesNot() {
        SignIn.asCitizen();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View form = a.findViewById(R.id.changePwdDialog);
        type(a, R.id.pwdTxtInputLayout, "Wrong#2024");
        a.findViewById(R.id.verifyBtn).performClick();
        assertNotNull(Wait.forValue(ShadowDialog::getLatestDialog));
        assertEquals(View.GONE, form.getVisibility());
        type(a, R.id.pwdTxtInputLayout, "Taipei#2024");
        a.findViewById(R.id.verifyBtn).performClick();
        assertEquals(Boolean.TRUE, Wait.forValue(() -> form.getVisibility() == View.VISIBLE));
    }
}
