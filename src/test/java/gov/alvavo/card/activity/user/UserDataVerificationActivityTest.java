package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.binding.DataInputBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A verified account with no phone is sent from the main screen to add one on "Verify your data", whose fields and buttons say what they are for; a malformed number is refused, a new one is added with the code sent to it and shown on the user's screens. */
@RunWith(RobolectricTestRunner.class)
public class UserDataVerificationActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void badNumberRefusedNewNumberConfirmedByCode() throws Exception {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(shadowOf(login).getNextStartedActivity(), gov.alvavo.card.R.id.nav_homepage);
        UserDataVerificationActivity a = Robolectric.buildActivity(UserDataVerificationActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(main, UserDataVerificationActivity.class)).setup().get();
        DataInputBinding b = a.getBinding();
        assertEquals("Enter your phone number Send code Verification code Verify", b.getFirstInput().getEditText().getHint() + " " + b.getFirstButton().getText()
                + " " + b.getSecondInput().getEditText().getHint() + " " + b.getSecondButton().getText());
        b.getFirstInput().getEditText().setText("12345");
        gov.alvavo.card.Finger.tap(b.getFirstButton());
        assertTrue(gov.alvavo.card.ViewTexts.of(b.getFirstInput()).contains(a.getString(2131952193)));
        b.getFirstInput().getEditText().setText("0987654321");
        String code = Dialogs.newCode(city, "0987654321", () -> gov.alvavo.card.Finger.tap(b.getFirstButton()));
        SignedIn.await(5000, () -> b.getSecondInput().getEditText().isEnabled());
        b.getSecondInput().getEditText().setText(code);
        gov.alvavo.card.Finger.tap(b.getSecondButton());
        SignedIn.await(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        try (java.io.InputStream in = gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, "tok-nophone04", "GET", "user/my").getInputStream()) {
            assertEquals("0987654321", com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data").get("phoneNo").getAsString());
        }
        // the user's screens show it: the suspend screen under My account's settings
        assertEquals("0987***321", DeactivateAccountActivityTest.openSuspend(UserFeatureActivityTest.open(main)).getBinding().phone.getText().toString());
    }
}
