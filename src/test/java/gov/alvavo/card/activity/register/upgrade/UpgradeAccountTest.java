/*
 * Covers the upgrade of a level-0 account to the ID-card level, and the way back from the main
 * screen to that upgrade. The first test signs in and accepts the offer dialog, then goes through
 * the upgrade routes, agreement, both photos and the review form. It waits for the server's
 * verifyLevel to turn to "8", walks results back down the chain of screens to the login screen,
 * and signs in again. The second test stores a session through the app's own account API and
 * starts from the launcher intent, reaching the upgrade agreement through the intro screen. The
 * third test shows that the review form refuses an empty name before sending. level() reads
 * verifyLevel with a token through IdCardAuthTest.user.
 */
package gov.alvavo.card.activity.register.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.register.IdCardAuthTest;
import gov.alvavo.card.activity.register.RegisterAgreementActivity;
import gov.alvavo.card.api.entity.OCRIdentifyData;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A level-0 account signs in, accepts the upgrade offer, picks ID-card photos, confirms the read data, and the server raises it to the ID-card level; the upgraded account with no phone signs in again and is asked for one. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAccountTest {
    /**
     * Provides the server that the account signs in to and that user records are read from.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void levelZeroSignInLeadsToIdCardUpgrade() throws Exception {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("mail03@mail.test", "Mail#2024");
        // After signing in, a level-0 account leaves nothing of this app's account type in
        // AccountManager.
        assertEquals(0, AccountManager.get(login).getAccountsByType(login.getString(R.string.account_type)).length);
        Dialog offer = gov.alvavo.card.ViewTexts.dialog(login.getString(2131953592));
        // The offer dialog's button that bears the same text as its message is the one that
        // accepts; each of the two buttons is compared against it.
        for (int id : new int[] {R.id.message_button_top, R.id.message_button_bottom}) {
            TextView button = offer.findViewById(id);
            if (login.getString(2131953592).contentEquals(button.getText())) gov.alvavo.card.Finger.tap(button);
        }
        Intent toUpgrade = IdCardAuthTest.started(login);
        assertEquals(UpgradeAccountActivity.class.getName(), toUpgrade.getComponent().getClassName());

        UpgradeAccountActivity methods = Robolectric.buildActivity(UpgradeAccountActivity.class, toUpgrade).setup().get();
        gov.alvavo.card.Finger.tap(methods.findViewById(R.id.methodTwoButton));
        Intent toAgreement = IdCardAuthTest.started(methods);
        assertEquals("idCardUpgrade", toAgreement.getStringExtra("request"));
        // Granted before the agreement is built, so agreeing opens the upgrade camera screen
        // instead of a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        RegisterAgreementActivity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class, toAgreement).setup().get();
        gov.alvavo.card.activity.register.SignUpRouteTest.agree(agreement);
        Intent toFront = IdCardAuthTest.started(agreement);
        assertEquals(IdCardUpgradeActivity.class.getName(), toFront.getComponent().getClassName());

        IdCardUpgradeActivity front = Robolectric.buildActivity(IdCardUpgradeActivity.class, toFront).setup().get();
        // The returned bitmap is discarded; only the JPEG written under the cache directory
        // remains for the screen.
        IdCardAuthTest.picture(front, "front.jpg");
        gov.alvavo.card.Finger.tap(front.getBindingLazy().getSwitchButton());
        Intent toBack = IdCardAuthTest.started(front);
        IdCardUpgradeStep2Activity back = Robolectric.buildActivity(IdCardUpgradeStep2Activity.class, toBack).setup().get();
        IdCardAuthTest.picture(back, "back.jpg");
        gov.alvavo.card.Finger.tap(back.findViewById(2131364174));
        Intent[] found = new Intent[1];
        SignedIn.await(() -> (found[0] = IdCardAuthTest.started(back)) != null);
        Intent toReview = found[0];
        assertEquals(IdCardUpgradeDataEditActivity.class.getName(), toReview.getComponent().getClassName());
        // The review screen must receive the same access token that the back-photo step was given,
        // because the upgrade is later checked with that token.
        assertEquals(toBack.getStringExtra("accessToken"), toReview.getStringExtra("accessToken"));
        OCRIdentifyData read = toReview.getParcelableExtra("ocrData");
        // The read data counts one attempt after a single pass through both photos.
        assertEquals(1, read.getAttemptCount());

        IdCardUpgradeDataEditActivity review = Robolectric.buildActivity(IdCardUpgradeDataEditActivity.class, toReview).setup().get();
        // The values go in by field as the code names them: the ID number into getPhoneInput, the
        // name into getEmailInput and the birthday into getNameInput.
        review.getBinding().getPhoneInput().setText("C123456781");
        gov.alvavo.card.Finger.tap(review.getBinding().getCheckName());
        review.getBinding().getEmailInput().setText("Chen Yu");
        review.getBinding().getNameInput().setText("1988/02/03");
        review.getBinding().getAddressInput().setText("2020/07/01");
        gov.alvavo.card.Finger.tap(review.getBinding().getUploadButtonV2());
        String token = toReview.getStringExtra("accessToken");
        // The server raises verifyLevel from 0 to "8" once the upgrade is accepted, and the wait
        // ends there.
        SignedIn.await(() -> level(city, token).equals("8"));
        assertEquals("8", level(city, token));
        // The stored birthday is getNameInput's "1988/02/03" with its slashes removed.
        assertEquals("19880203", IdCardAuthTest.user(city, token).get("birthday").getAsString());

        // The success dialog's button closes the upgrade screens, each handing its result to the one that opened it, back to the login screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        gov.alvavo.card.activity.user.Dialogs.tap(review.getString(android.R.string.ok));
        // chain[i] was opened by opened[i] from chain[i+1]; there is one more activity than
        // intents, because the login screen opened the first one.
        android.app.Activity[] chain = {review, back, front, agreement, methods, login};
        Intent[] opened = {toReview, toBack, toFront, toAgreement, toUpgrade};
        for (int i = 0; i < opened.length; i++) {
            assertEquals(true, chain[i].isFinishing());
            // Each screen's result is delivered to its opener by hand, because Robolectric doesn't
            // pass results back; the opener must then finish in the next pass of the loop.
            shadowOf(chain[i + 1]).receiveResult(opened[i], shadowOf(chain[i]).getResultCode(), null);
        }
        // The button takes one tap a second (throttleFirst): a fast run gets here within that second, so tap until the sign-in starts.
        SignedIn.await(() -> { gov.alvavo.card.Finger.tap(login.findViewById(R.id.btn_login)); return login.presenter.getLoginInProgress(); });
        // Once the second sign-in is no longer in progress, the biometric offer can be declined
        // and the main screen built from the intent login started.
        SignedIn.await(() -> !login.presenter.getLoginInProgress());
        AccountLoginActivityTest.declineBiometricOffer(login);
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(shadowOf(login).getNextStartedActivity());
        gov.alvavo.card.activity.user.UserDataVerificationActivity phone = Robolectric.buildActivity(gov.alvavo.card.activity.user.UserDataVerificationActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(main, gov.alvavo.card.activity.user.UserDataVerificationActivity.class)).setup().get();
        assertEquals(true, gov.alvavo.card.ViewTexts.of(phone.getWindow().getDecorView()).contains("Verify your data\n"));
        // The verification screen asks for the missing phone with its first input shown.
        assertEquals(true, phone.getBinding().getFirstInput().isShown());
    }

    /**
     * From the main screen: the device keeps a basic account's session (stored by the app's own sign-in call; the login
     * screen keeps none for a level-0 account), the app starts, the main screen opens the upgrade intro, whose words and
     * list show, and its button opens the route screen for that session, whose ID-card route opens the upgrade agreement.
     */
    @Test
    public void basicSessionOnTheMainScreenOpensTheIntroThenTheRoutes() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Signs in through the app's own account API, which stores the account on the device.
        android.accounts.Account kept = new api.AccountApi(app, AccountManager.get(app)).login("mail03@mail.test", "Mail#2024").getAccount();
        // The platform shows an authenticator's accounts to its own package; Robolectric does not unless told.
        java.util.Map<android.accounts.Account, java.util.Set<String>> visible = org.robolectric.util.ReflectionHelpers.getField(shadowOf(AccountManager.get(app)), "packageVisibleAccounts");
        // Marks the stored account as visible to the app's own package so the main screen can find
        // the session.
        visible.put(kept, java.util.Collections.singleton(app.getPackageName()));
        gov.alvavo.card.activity.MainActivity main = Robolectric.buildActivity(gov.alvavo.card.activity.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent[] found = new Intent[1];
        // Takes every intent the main screen started until one opens the intro; any others read
        // before it are dropped.
        SignedIn.await(() -> { for (Intent i; found[0] == null && (i = IdCardAuthTest.started(main)) != null; ) { if (i.getComponent().getClassName().equals(UpgradeAccountIntroActivity.class.getName())) found[0] = i; } return found[0] != null; });
        UpgradeAccountIntroActivity intro = Robolectric.buildActivity(UpgradeAccountIntroActivity.class, found[0]).setup().get();
        String shown = gov.alvavo.card.ViewTexts.of(intro.getWindow().getDecorView());
        assertEquals(true, shown.contains(intro.getString(R.string.upgrade_account_title) + "\n"));
        assertEquals(true, shown.contains(intro.getString(R.string.two_factor_authentication_title_one) + "\n"));
        // The intro's list lays out five rows as child views.
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) intro.findViewById(R.id.list)).getChildCount());
        gov.alvavo.card.Finger.tap(intro.findViewById(R.id.button));
        Intent toUpgrade = IdCardAuthTest.started(intro);
        assertEquals(UpgradeAccountActivity.class.getName(), toUpgrade.getComponent().getClassName());
        // The intro closes itself as it opens the routes screen.
        assertEquals(true, intro.isFinishing());

        UpgradeAccountActivity methods = Robolectric.buildActivity(UpgradeAccountActivity.class, toUpgrade).setup().get();
        gov.alvavo.card.Finger.tap(methods.findViewById(R.id.methodTwoButton));
        Intent toAgreement = IdCardAuthTest.started(methods);
        assertEquals("idCardUpgrade", toAgreement.getStringExtra("request"));
        // The route goes on with the session's user and a token the server takes (the ID-card route from here: levelZeroSignInLeadsToIdCardUpgrade).
        app.register.user.UserData session = toAgreement.getParcelableExtra("userData");
        // The session's token is accepted by the server, and the user record it returns belongs to
        // the same account that was signed in.
        assertEquals("mail03@mail.test", IdCardAuthTest.user(city, session.token).get("account").getAsString());
    }

    @Test
    public void anEmptyNameOnTheReadDataIsRefusedBeforeSending() {
        // The screen is opened directly with an access token and placeholder read data, so only
        // the form's own checks run.
        Intent read = new Intent(RuntimeEnvironment.getApplication(), IdCardUpgradeDataEditActivity.class).putExtra("accessToken", "t")
                .putExtra("ocrData", OCRIdentifyData.CREATOR.invoke("", "", "t", "", 1, "", "", "c", "", "t", "", ""));
        IdCardUpgradeDataEditActivity review = Robolectric.buildActivity(IdCardUpgradeDataEditActivity.class, read).setup().get();
        // getEmailInput is left empty here; in the full upgrade test it receives the name, which
        // is why the empty-name warning appears.
        review.getBinding().getPhoneInput().setText("C123456781");
        review.getBinding().getNameInput().setText("1988/02/03");
        review.getBinding().getAddressInput().setText("2020/07/01");
        gov.alvavo.card.Finger.tap(review.getBinding().getUploadButtonV2());
        // Only lets the time run out before the warning dialog is looked for.
        SignedIn.await(300, () -> false);
        assertEquals(true, gov.alvavo.card.ViewTexts.dialog(review.getString(R.string.profile_alert_field_empty_name1)) != null);
        // Nothing was started, so the form went no further.
        assertEquals(null, IdCardAuthTest.started(review));
    }

    /**
     * Returns verifyLevel as a string from the user record read with the token; an IOException is
     * rethrown unchecked so the wait condition that calls it needn't handle it.
     */
    static String level(CityServerRule city, String token) {
        try {
            return IdCardAuthTest.user(city, token).get("verifyLevel").getAsString();
        } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }
}
