package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A3 choose a sign-up route (from the login screen's sign-up link) and A4 the registration agreement. */
@RunWith(RobolectricTestRunner.class)
public class SignUpRouteTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void loginSignUpLinkOpensTheRoutesAndEachOpensTheAgreementWithItsRequest() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_title).performClick();
        Intent routes = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountSignUpActivity.class.getName(), routes.getComponent().getClassName());
        AccountSignUpActivity a = Robolectric.buildActivity(AccountSignUpActivity.class, routes).setup().get();
        assertTrue(gov.alvavo.card.ViewTexts.of(a.getWindow().getDecorView()).contains("Sign up with your ID card\nSign up with your resident certificate\n"));
        String[] want = {"numberAuth", "idCardAuth", "residencePermitAuth"};
        int[] cards = {2131362950, 2131363498, 2131363798};
        for (int i = 0; i < 3; i++) {
            a.findViewById(cards[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(RegisterAgreementActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(want[i], next.getStringExtra("request"));
        }
    }

    @Test
    public void agreementGoesOnOnlyWhenTicked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RegisterAgreementActivity.class).putExtra("request", "idCardAuth");
        RegisterAgreementActivity a = Robolectric.buildActivity(RegisterAgreementActivity.class, in).setup().get();
        a.findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.viewBinding.tabOne.setChecked(true);
        a.findViewById(R.id.button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IdCardAuthActivity.class.getName(), next.getComponent().getClassName());
    }
}
