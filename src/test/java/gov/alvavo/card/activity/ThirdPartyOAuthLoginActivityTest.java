package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A11: a third-party app asks for consent; with no account the login screen opens for it, after sign-in the consent screen names the app and declining closes it with no token for the app. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyOAuthLoginActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The intent a third-party app sends (clientId, clientSecret, packageName, redirectUri, oauthScope). */
    static Intent fromApp() {
        return new Intent(RuntimeEnvironment.getApplication(), ThirdPartyOAuthLoginActivity.class)
                .putExtra("clientId", "app-lib").putExtra("clientSecret", "lib-secret").putExtra("packageName", "org.city.library")
                .putExtra("redirectUri", "library://signed-in").putExtra("oauthScope", new String[] {"profile"});
    }

    @Test
    public void signInThenConsentNamesTheApp() {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp()).setup().get();
        Intent toLogin = shadowOf(consent).getNextStartedActivity();
        assertTrue(toLogin.getBooleanExtra("oauth", false));
        AccountLoginActivity login = AccountLoginActivityTest.signIn(toLogin, "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        SignedIn.await(() -> "Library".contentEquals(consent.getBinding().nameView.getText()));
        assertEquals("Library", consent.getBinding().nameView.getText().toString());
        assertEquals(1, consent.getBinding().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void declinedConsentClosesWithoutAToken() {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp()).setup().get();
        AccountLoginActivity login = AccountLoginActivityTest.signIn(shadowOf(consent).getNextStartedActivity(), "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        SignedIn.await(() -> "Library".contentEquals(consent.getBinding().nameView.getText()));
        consent.getBinding().caption.performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
    }
}
