package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.binding.PhoneAuthSignUpBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A5 mobile-ID sign-up: the city server opens the mobile-ID session, then the SDK's device checks run on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuthSignUpTest {
    @Rule public CityServerRule city = new CityServerRule();

    static PhoneAuthSignUpActivity fill(String idNo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET");
        PhoneAuthSignUpActivity a = Robolectric.buildActivity(PhoneAuthSignUpActivity.class).setup().get();
        SignedIn.await(() -> !a.presenter.getToken().isEmpty());
        PhoneAuthSignUpBinding b = a.getBinding();
        b.idNumberInput.setText(idNo);
        b.nameInput.setText("Chen Ya Ting");
        b.birthdayInput.setText("1991/07/08");
        b.phoneInput.setText("0912345678");
        b.helpButton.performClick();
        return a;
    }

    @Test
    public void withoutSimCardTheMobileIdDeviceCheckRefusesAndOneAttemptIsLeft() {
        PhoneAuthSignUpActivity a = fill("E221035706");
        SignedIn.await(() -> a.getBinding().remainingText.getText().length() > 0);
        assertEquals(1, a.getDefaultDay());
        assertTrue(ViewTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("unsupported SIM（E10）"));
    }

    @Test
    public void aWrongIdNumberIsRefusedBeforeAnythingIsSent() {
        PhoneAuthSignUpActivity a = fill("A123456788");
        SignedIn.await(300, () -> false);
        assertTrue(ViewTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(2131953048)));
        assertEquals("", a.getBinding().remainingText.getText().toString());
    }
}
