package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.binding.ContactInfoBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.account.authenticator.ContactType;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A malformed e-mail address is refused; a new one is confirmed with the code sent to it (after the countdown its send button says so again) and shown by the profile on coming back and when opened again; the bike card form's phone row opens the editor on the user's phone. */
@RunWith(RobolectricTestRunner.class)
public class EditMyContactInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void badAddressRefusedNewAddressConfirmedByCode() throws Exception {
        UserFeatureActivity page = UserFeatureActivityTest.open();
        EditUserInfoActivity profile = EditUserInfoActivityTest.openProfile(page);
        gov.alvavo.card.Finger.tap(profile.getBinding().getPhotoButton()); // the e-mail row
        EditMyContactInfoActivity a = UserFeatureActivityTest.next(profile, EditMyContactInfoActivity.class);
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(profile); // the editor covers the profile
        system.callActivityOnStop(profile);
        ContactInfoBinding b = a.getBinding();
        // each field says what goes in it, and its button follows it
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.TextView codeLabel = a.findViewById(R.id.editMyContactInfoTextView2);
        assertEquals(a.getString(R.string.edit_email_hint) + " / Verification code", b.contactInput.getHint() + " / " + codeLabel.getText());
        int last = 0;
        for (android.view.View v : new android.view.View[] {b.contactInput, b.submitButton, codeLabel, b.codeInput, b.resendButton}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " lies below the view before it", v.getHeight() > 0 && at[1] >= last);
            last = at[1] + v.getHeight();
        }
        b.contactInput.setText("not-an-email");
        gov.alvavo.card.Finger.tap(b.submitButton);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(2131952143)).isShowing());
        b.contactInput.setText("new@mail.test");
        Thread.sleep(1100); // the submit button takes one tap a second
        // the two-minute countdown runs on a clock the test moves
        io.reactivex.rxjava3.schedulers.TestScheduler clock = new io.reactivex.rxjava3.schedulers.TestScheduler();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            String code = Dialogs.newCode(city, "new@mail.test", () -> gov.alvavo.card.Finger.tap(b.submitButton));
            SignedIn.await(() -> { clock.triggerActions(); return !b.submitButton.isEnabled(); });
            assertTrue(b.submitButton.getText().toString(), b.submitButton.getText().toString().matches("Resend in \\d+ s"));
            // when it ends, the send button asks for a code again, in other words than the Verify button
            clock.advanceTimeBy(120, java.util.concurrent.TimeUnit.SECONDS);
            SignedIn.await(b.submitButton::isEnabled);
            assertEquals("Send code / Verify", b.submitButton.getText() + " / " + b.resendButton.getText());
            b.codeInput.setText(code);
        } finally {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        gov.alvavo.card.Finger.tap(b.resendButton);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.verified_successfully)) != null);
        assertEquals("new@mail.test", Dialogs.serverUser(city).get("email").getAsString());
        // OK closes the editor: the profile underneath shows the new address, as it does when opened again from the personal page
        Dialogs.tap("OK");
        assertTrue(a.isFinishing());
        system.callActivityOnRestart(profile);
        system.callActivityOnStart(profile);
        system.callActivityOnResume(profile);
        SignedIn.await(() -> profile.getBinding().emailText.getText().toString().startsWith("ne"));
        assertEquals("E-mail\nne*@mail.test\n", gov.alvavo.card.ViewTexts.of(profile.getBinding().getPhotoButton()));
        gov.alvavo.card.Finger.tap(((app.binding.ImageFrameBinding) profile.getBinding().toolbarLayout.getBackButtonLayout()).getBackButton());
        assertTrue(profile.isFinishing());
        assertEquals("E-mail\nne*@mail.test\n", gov.alvavo.card.ViewTexts.of(EditUserInfoActivityTest.openProfile(page).getBinding().getPhotoButton()));
    }

    @Test
    public void bikeFormPhoneRowOpensEditorOnUsersPhone() {
        android.app.Activity terms = gov.alvavo.card.activity.card.AddCardServiceActivityTest.acceptBikeTerms(gov.alvavo.card.activity.MainActivityTest.signIn());
        gov.alvavo.card.activity.card.ApplyBikeCardActivity bike = Robolectric.buildActivity(gov.alvavo.card.activity.card.ApplyBikeCardActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(terms, gov.alvavo.card.activity.card.ApplyBikeCardActivity.class)).setup().get();
        SignedIn.await(5000, () -> bike.getPresenter().getUser() != null);
        android.view.View row = (android.view.View) bike.binding.getImage();
        assertEquals(bike.getString(R.string.hint_mobile_number_show_on_screen) + "\n0912345678\n", gov.alvavo.card.ViewTexts.of(row));
        gov.alvavo.card.Finger.tap(row);
        EditMyContactInfoActivity a = Robolectric.buildActivity(EditMyContactInfoActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(bike, EditMyContactInfoActivity.class)).setup().get();
        assertEquals("0912345678", a.getBinding().currentValue.getText().toString());
    }
}
