/*
 * Walks from the login screen's Register link to the sign-up routes screen and then, through a
 * route's card, to that route's registration agreement. routes(), agreement() and agree() are
 * chained in that order by the route tests in this package and by the upgrade test. Each helper
 * taps one control and builds the next screen from the intent that tap started. The tests check
 * what each route card says, which request each agreement receives, and that the agreement goes on
 * only once both boxes are ticked.
 */
package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choose a sign-up route (from the login screen's sign-up link) and the registration agreement. */
@RunWith(RobolectricTestRunner.class)
public class SignUpRouteTest {
    /**
     * The screens under test call the server the rule runs.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** The login screen's Register link, tapped: the routes screen. */
    public static AccountSignUpActivity routes() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // tv_title is the view on the login screen that opens sign-up.
        Finger.tap(login.findViewById(R.id.tv_title));
        return Robolectric.buildActivity(AccountSignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The routes screen's card of the given id, tapped: the agreement screen it opens. */
    public static RegisterAgreementActivity agreement(AccountSignUpActivity routes, int card) {
        // Each call takes one intent from the routes screen's queue, so calling it repeatedly on
        // the same routes screen yields a fresh agreement each time.
        Finger.tap(routes.findViewById(card));
        return Robolectric.buildActivity(RegisterAgreementActivity.class, shadowOf(routes).getNextStartedActivity()).setup().get();
    }

    /** Ticks both boxes of the agreement by finger and taps its button. */
    public static void agree(RegisterAgreementActivity a) {
        // tabOne and checkBox both have to be ticked before the button goes on; with checkBox
        // alone the agreement shows an error dialog, as the Mobile ID test shows.
        Finger.tap(a.viewBinding.tabOne);
        Finger.tap(a.viewBinding.checkBox);
        Finger.tap(a.viewBinding.button);
    }

    @Test
    public void eachRouteCardSaysWhatItMakesAndOpensItsAgreement() {
        AccountSignUpActivity a = routes();
        // Non-breaking spaces are swapped for plain ones so that the expected strings, typed with
        // ordinary spaces, can match.
        String shown = ViewTexts.of(a.getWindow().getDecorView()).replace('\u00a0', ' ');
        // The expected text, newlines included, fixes both the wording and the order of each
        // card's lines.
        assertTrue(shown, shown.contains("Sign up with Mobile ID\nYour ID number and a phone number in your name: a verified account\n"));
        assertTrue(shown, shown.contains("Sign up with your ID card\nPhotos of your ID card: a verified account\nSign up with your resident certificate\n"));
        String[] want = {"numberAuth", "idCardAuth", "residencePermitAuth"};
        // Paired with want by index: thumb2 is the Mobile ID card, subTitle2 the ID-card card and
        // detailView2 the residence-permit card.
        int[] cards = {R.id.thumb2, R.id.subTitle2, R.id.detailView2};
        for (int i = 0; i < 3; i++) {
            RegisterAgreementActivity next = agreement(a, cards[i]);
            assertEquals(want[i], next.getIntent().getStringExtra("request"));
            // All three routes share the same agreement title.
            assertEquals(a.getString(R.string.agreement_title_main), next.viewBinding.tabGroup.actionView.getText().toString());
        }
    }

    @Test
    public void mobileIdAgreementGoesOnOnlyWhenTicked() {
        RegisterAgreementActivity a = agreement(routes(), R.id.thumb2);
        assertEquals(a.getString(R.string.agreement_warning_msg_top), a.viewBinding.container.getText().toString().replace('\u00a0', ' '));
        Finger.tap(a.viewBinding.checkBox);
        Finger.tap(a.viewBinding.button);
        // With only checkBox ticked, nothing is started, and the error dialog asks for the missing
        // option instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ViewTexts.dialog(a.getString(R.string.error_message_check_option)).isShowing());
        gov.alvavo.card.activity.user.Dialogs.tap(a.getString(R.string.ok));
        // Ticking tabOne as well completes both boxes, so the second tap on the button goes on.
        Finger.tap(a.viewBinding.tabOne);
        Finger.tap(a.viewBinding.button);
        Intent next = shadowOf(a).getNextStartedActivity();
        PhoneAuthSignUpActivity phone = Robolectric.buildActivity(PhoneAuthSignUpActivity.class, next).setup().get();
        assertTrue(ViewTexts.of(phone.getWindow().getDecorView()).contains(phone.getString(R.string.phone_auth_title) + "\n"));
    }

    @Test
    public void residenceRouteAsksForTheCameraToPhotographTheCard() {
        // No camera permission is granted in this test, so agreeing leads to the explanation
        // dialog rather than the camera.
        agree(agreement(routes(), R.id.detailView2));
        assertTrue(ViewTexts.dialog("The camera is needed to take photos of your card.").isShowing());
    }

    @Test
    public void idCardAgreementTickedOpensTheCamera() {
        // Once the grant is in place, agreeing opens the ID-card camera screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        RegisterAgreementActivity a = agreement(routes(), R.id.subTitle2);
        agree(a);
        IdCardAuthActivity camera = Robolectric.buildActivity(IdCardAuthActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(ViewTexts.of(camera.getWindow().getDecorView()).contains("Fit the card inside the frame\n"));
    }
}
