package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.binding.DataInputBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U4: a malformed phone number is refused; a new one is added with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class UserDataVerificationActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void badNumberRefusedNewNumberConfirmedByCode() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        UserDataVerificationActivity a = Robolectric.buildActivity(UserDataVerificationActivity.class).setup().get();
        DataInputBinding b = a.getBinding();
        b.getFirstInput().getEditText().setText("12345");
        b.getFirstButton().performClick();
        assertTrue(gov.alvavo.card.ViewTexts.of(b.getFirstInput()).contains(a.getString(2131952193)));
        b.getFirstInput().getEditText().setText("0987654321");
        String code = Dialogs.newCode(city, "0987654321", b.getFirstButton()::performClick);
        SignedIn.await(5000, () -> b.getSecondInput().getEditText().isEnabled());
        b.getSecondInput().getEditText().setText(code);
        b.getSecondButton().performClick();
        SignedIn.await(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("0987654321", Dialogs.serverUser(city).get("phoneNo").getAsString());
    }
}
