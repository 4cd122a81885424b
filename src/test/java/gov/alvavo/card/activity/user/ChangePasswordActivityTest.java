package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.R;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U6: the current password is checked by the server before the new-password form opens; the new one is then set. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    private static void type(ChangePasswordActivity a, int layout, String text) {
        ((PwdDataInputLayout) a.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void wrongPasswordRefusedRightOneLetsNewPasswordBeSet() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View form = a.findViewById(R.id.changePwdDialog);
        type(a, R.id.pwdTxtInputLayout, "Wrong#2024");
        a.findViewById(R.id.verifyBtn).performClick();
        String failed = a.getString(R.string.change_password_result_failed);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(failed) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(failed).isShowing());
        assertEquals(View.GONE, form.getVisibility());
        type(a, R.id.pwdTxtInputLayout, "Taipei#2024");
        a.findViewById(R.id.verifyBtn).performClick();
        SignedIn.await(5000, () -> form.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, form.getVisibility());
        a.newPwd.setText("Taipei2025");
        a.confirmPwd.setText("Taipei2025");
        a.binding().changePwdBtn.performClick();
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.change_password_result_succeed)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.change_password_result_succeed)).isShowing());
    }
}
