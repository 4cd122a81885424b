package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U2: the profile shows the server's personal data masked until the user reveals it; its tapped rows say what they do. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void profileIsMaskedUntilRevealed() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        EditUserInfoActivity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        SignedIn.await(5000, () -> a.getBinding().emailText.getText().length() > 0);
        assertNotEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
        app.binding.EditUserInfoBinding b = a.getBinding();
        StringBuilder rows = new StringBuilder();
        for (android.view.View row : new android.view.View[] {b.avatarFrame, b.cameraButton, b.contactInfoButton, b.addressButton, b.infoToggleButton}) {
            assertTrue(ViewTexts.of(row), row.getHeight() > 0);
            rows.append(ViewTexts.of(row));
        }
        assertEquals("Profile photo\nChange photo\nMy addresses\nChange my member data\nShow or hide personal data\n", rows.toString());
        a.getBinding().infoToggleButton.performClick();
        assertEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
    }
}
