package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.account.authenticator.TokenContent;
import gov.alvavo.card.database.dao.DaoSession;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A third-party app asks for consent; with no account the login screen opens for it, after sign-in the consent screen names the app and its scopes in words; the consent, signed with this device's card key (downloaded here first), gives the app a token of the account; declining closes it with no token. */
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
    public void signInThenConsentNamesTheAppAndItsScopes() {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp().putExtra("oauthScope", new String[] {"profile", "email"})).setup().get();
        Intent toLogin = shadowOf(consent).getNextStartedActivity();
        assertTrue(toLogin.getBooleanExtra("oauth", false));
        AccountLoginActivity login = AccountLoginActivityTest.signIn(toLogin, "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        SignedIn.await(() -> "Library".contentEquals(consent.getBinding().nameView.getText()));
        assertEquals("Library", consent.getBinding().nameView.getText().toString());
        // each scope asked for in words, the e-mail too (beside each, the switch of an optional scope, hidden and blank here)
        assertEquals("Your name and account\nYour e-mail address", gov.alvavo.card.ViewTexts.of(consent.getBinding().recyclerView).replaceAll("\n+", "\n").trim());
    }

    @Test
    public void anUnknownAppIsRefusedAndTheScreenCloses() {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp().putExtra("clientId", "app-unknown")).setup().get();
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn(shadowOf(consent).getNextStartedActivity(), "citizen01", "Taipei#2024"));
        String refused = consent.getString(gov.alvavo.card.R.string.API_ERROR);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(refused) != null);
        assertEquals("", consent.getBinding().nameView.getText().toString());
        Dialog shown = gov.alvavo.card.ViewTexts.dialog(refused);
        for (int id : new int[] {gov.alvavo.card.R.id.message_button_top, gov.alvavo.card.R.id.message_button_bottom}) {
            TextView button = shown.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.getText().length() > 0) { gov.alvavo.card.Finger.tap(button); break; }
        }
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
    }

    /** The button labelled label in a dialog on screen, or null. */
    static View dialogButton(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayDeque<View> views = new ArrayDeque<>(List.of(d.getWindow().getDecorView()));
            while (d.isShowing() && !views.isEmpty()) {
                View v = views.poll();
                if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
                if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void consentSignedWithTheCardKeyGivesTheAppItsToken() throws Exception {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp()).setup().get();
        AccountLoginActivity login = AccountLoginActivityTest.signIn(shadowOf(consent).getNextStartedActivity(), "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        // This device has no card yet: it is issued under "Please wait", which closes once the card and the app's name are in.
        DaoSession db = (DaoSession) ((TaipeiCardApplication) consent.getApplication()).accountServiceComponent.daoSessionProvider.get();
        SignedIn.await(20_000, () -> !db.getTaipeiCardInfoDao().loadAll().isEmpty() && "Library".contentEquals(consent.getBinding().nameView.getText()) && !consent.getProgressHud().isShowing());
        assertEquals(null, dialogButton("\u91cd\u65b0\u4e0b\u8f09"));
        // the first tap on Authorize gives the app its token
        gov.alvavo.card.Finger.tap(consent.getBinding().title);
        SignedIn.await(consent::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        TokenContent token = (TokenContent) shadowOf(consent).getResultIntent().getSerializableExtra("tokenContent");
        assertEquals("profile", token.getScope());
        HttpURLConnection me = (HttpURLConnection) new URL(System.getProperty("taipeicard.base.url") + "api/v1.0.9/user/my").openConnection();
        me.setRequestProperty("Authorization", "Bearer " + token.getAccessToken());
        assertTrue(new String(me.getInputStream().readAllBytes(), "UTF-8").contains("\"account\":\"citizen01\""));
    }

    @Test
    public void declinedConsentClosesWithoutAToken() {
        ThirdPartyOAuthLoginActivity consent = Robolectric.buildActivity(ThirdPartyOAuthLoginActivity.class, fromApp()).setup().get();
        AccountLoginActivity login = AccountLoginActivityTest.signIn(shadowOf(consent).getNextStartedActivity(), "citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        SignedIn.await(20_000, () -> "Library".contentEquals(consent.getBinding().nameView.getText()) && !consent.getProgressHud().isShowing());
        // the view that reads "Decline" ends the screen, and the app gets no token; the subtitle's handler does nothing, so it shows no words
        assertFalse(consent.getBinding().subtitle.isShown());
        gov.alvavo.card.Finger.tap(gov.alvavo.card.ViewTexts.find(consent.getWindow().getDecorView(), "Decline"));
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        assertEquals(null, shadowOf(consent).getResultIntent());
    }
}
