/*
 * Robolectric tests walk account suspension and deletion through their screens, each step reached
 * by taps from the one before, and read the verification codes from the server for the recipient
 * they were sent to. openSuspend and openVerification hold the shared paths from the personal
 * page, and confirm holds the last step of entering a code. The main test suspends the account,
 * deletes it from the success screen, signs out, and shows that the old password no longer signs
 * in. The other two tests check that the suspend screen reads the phone number changed in the
 * profile, and what an account with only an e-mail address is told.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.binding.DeactivateAccountCheckBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivityTest;
import kotlin.Lazy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the personal page's settings the account is suspended with the code sent to its phone (its current one, also after a change in the profile), then deleted through the success screen's link, whose last screen tells of the deletion; an e-mail-only account is told its code was sent. */
@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountActivityTest {
    /**
     * A fresh server per test, since the main test deletes the seed account.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** Types the code and confirms it in the dialog that asks first. */
    static void confirm(AccountUserVerificationActivity v, String code) {
        // The code goes into phoneNumberInput, the field these verification screens take it in.
        v.viewBinding.phoneNumberInput.getEditText().setText(code);
        Finger.tap(v.viewBinding.submitButton);
        // Submit only opens a confirm dialog; the code is sent on its sign_next button.
        Dialogs.tap(v.getString(R.string.sign_next));
    }

    /** From the personal page: Settings, Deactivate account: the first suspend screen, once it holds the user. */
    static DeactivateAccountActivity openSuspend(UserFeatureActivity page) {
        Finger.tap(page.getViewBinding().memberInfoButton);
        AppSettingActivity settings = UserFeatureActivityTest.next(page, AppSettingActivity.class);
        Finger.tap(settings.viewBinding.actionLayout);
        DeactivateAccountActivity d = UserFeatureActivityTest.next(settings, DeactivateAccountActivity.class);
        // Waits for the presenter to load the user, so callers can read the phone number shown
        // from it.
        SignedIn.await(() -> d.getPresenter().getUser() != null);
        return d;
    }

    /** From the personal page: Settings, Deactivate account, confirmed, the terms accepted: the code screen. */
    static DeactivateAccountVerificationActivity openVerification(UserFeatureActivity page) {
        DeactivateAccountActivity d = openSuspend(page);
        // Deactivate first asks in a dialog whose text warns of suspension; the terms screen opens
        // only after Confirm.
        Finger.tap(d.getBinding().deactivateButton);
        assertTrue(ViewTexts.of(ViewTexts.dialog(d.getString(R.string.confirm))).contains("Your account will be suspended"));
        Dialogs.tap(d.getString(R.string.confirm));
        DeactivateAccountCheckActivity c = UserFeatureActivityTest.next(d, DeactivateAccountCheckActivity.class);
        // The binding is held as a kotlin Lazy; getValue creates or returns it.
        DeactivateAccountCheckBinding cb = (DeactivateAccountCheckBinding) ((Lazy<?>) c.binding).getValue();
        // The terms box is ticked before confirming, so the confirm tap goes through to the code
        // screen.
        Finger.tap(cb.checkBox);
        Finger.tap(cb.confirmButton);
        return UserFeatureActivityTest.next(c, DeactivateAccountVerificationActivity.class);
    }

    @Test
    public void suspendWithCodeThenDelete() {
        // Signs in and opens the home tab, keeping MainActivity so the test can check later that
        // it closes too.
        gov.alvavo.card.activity.MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        UserFeatureActivity page = UserFeatureActivityTest.open(main);
        DeactivateAccountVerificationActivity v = openVerification(page);
        // before a code is sent: what to do, one button to send it
        SignedIn.await(() -> v.viewBinding.accountText.length() > 0);
        // The four texts are joined in screen order, each ending in a line break, so one
        // comparison checks wording and order.
        assertEquals("We will send a verification code to this phone:\n0912345678\nEnter the verification code to deactivate your account.\nGet verification code\n",
                ViewTexts.of(v.viewBinding.tipsText) + ViewTexts.of(v.viewBinding.accountText) + ViewTexts.of(v.viewBinding.descriptionText) + ViewTexts.of(v.viewBinding.actionButton));
        // Before any code is sent, the resend button is hidden and actionButton is the only way to
        // ask for one.
        assertTrue(!v.viewBinding.resendButton.isShown());
        // newCode wraps the tap so that the code typed is the one the server issued for that
        // request.
        v.viewBinding.phoneNumberInput.getEditText().setText(Dialogs.newCode(city, "citizen01", () -> Finger.tap(v.viewBinding.actionButton)));
        // sent: resending waits, and says so
        SignedIn.await(() -> v.viewBinding.resendButton.isShown());
        // The countdown replaces the send button: "Resend in" with seconds shows and actionButton
        // hides.
        assertTrue(v.viewBinding.resendButton.getText().toString(), v.viewBinding.resendButton.getText().toString().matches("Resend in \\d+ s") && !v.viewBinding.actionButton.isShown());
        assertEquals("We sent a verification code to:", v.viewBinding.tipsText.getText().toString());
        assertEquals("Verification code", String.valueOf(v.viewBinding.phoneNumberInput.getEditText().getHint()));
        // The same steps as confirm(), typed out because the code is already in the field.
        Finger.tap(v.viewBinding.submitButton);
        Dialogs.tap(v.getString(R.string.sign_next));
        SignedIn.await(v::isFinishing);
        // Read only after v is finishing, as it starts the success screen on leaving.
        DeactivateAccountSuccessActivity s = UserFeatureActivityTest.next(v, DeactivateAccountSuccessActivity.class);
        // the suspended screen says so, and what is left to do
        assertTrue(ViewTexts.of(s.getWindow().getDecorView()), ViewTexts.of(s.getWindow().getDecorView()).contains(
                "This account is suspended:\n0912345678\nSign in again to resume it, or delete it for good under Account deletion.\nAccount deletion\n"));
        Finger.tap(s.findViewById(R.id.deleteAccountLinkText));
        AccountUserVerificationActivity u = UserFeatureActivityTest.next(s, AccountUserVerificationActivity.class);
        // The extra "remove" sets this verification screen to deletion rather than suspension.
        assertEquals("remove", u.getIntent().getStringExtra("type"));
        // before a code is sent: nothing claims one was, one button sends it
        assertEquals("Get a verification code sent to this phone:\n0912345678\nEnter the code below, then tap Submit.\nGet verification code\n",
                ViewTexts.of(u.viewBinding.tipsText) + ViewTexts.of(u.viewBinding.accountText) + ViewTexts.of(u.viewBinding.descriptionText) + ViewTexts.of(u.viewBinding.resendButton));
        // Here the roles swap: resendButton sends the first code and actionButton stays hidden.
        assertTrue(!u.viewBinding.actionButton.isShown());
        String code = Dialogs.newCode(city, "citizen01", () -> Finger.tap(u.viewBinding.resendButton));
        // A disabled resend button shows the request went out; the tips text changes after that,
        // so it is awaited separately.
        SignedIn.await(() -> !u.viewBinding.resendButton.isEnabled());
        SignedIn.await(() -> u.getString(R.string.phone_verification_sent_tips).contentEquals(u.viewBinding.tipsText.getText()));
        assertEquals("A verification code was sent to this phone:\n0912345678\n", ViewTexts.of(u.viewBinding.tipsText) + ViewTexts.of(u.viewBinding.accountText));
        assertTrue(u.viewBinding.resendButton.getText().toString(), u.viewBinding.resendButton.getText().toString().matches("Resend in \\d+ s"));
        confirm(u, code);
        SignedIn.await(u::isFinishing);
        DeleteAccountSuccessActivity deleted = UserFeatureActivityTest.next(u, DeleteAccountSuccessActivity.class);
        // The title is taken from the header's title view and the message by id, joined as in the
        // other checks.
        assertEquals("Account deletion\nYour account was deleted\n", ViewTexts.of(deleted.getBinding().header.getTvTitle()) + ViewTexts.of(deleted.findViewById(R.id.deleteAccountSuccessTextView)));
        // back on the suspended screen, its Confirm signs out as a log out does: the account leaves the device, every screen closes, the next start is at the login screen
        Finger.tap(deleted.getBinding().visitAppButton);
        // Done on the suspended screen is what signs out; the deletion screen's button only leads
        // back to it.
        Finger.tap(s.findViewById(R.id.doneButton));
        android.accounts.AccountManager am = android.accounts.AccountManager.get(s);
        SignedIn.await(() -> am.getAccountsByType(s.getString(R.string.account_type)).length == 0 && main.isFinishing());
        assertEquals(0, am.getAccountsByType(s.getString(R.string.account_type)).length);
        assertTrue(deleted.isFinishing() && s.isFinishing() && page.isFinishing() && main.isFinishing());
        // The seed password that signed in before; after deletion it must no longer work.
        AccountLoginActivity again = AccountLoginActivityTest.submit(LogoutTest.restart(), "citizen01", "Taipei#2024");
        // Drains every activity the login screen started; none may be MainActivity, and a started
        // intent with no component is read as null rather than failing.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) assertNotEquals(gov.alvavo.card.activity.MainActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        // Refusal shows as the login-failed dialog rather than as a silent stay on the login
        // screen.
        assertTrue(ViewTexts.dialog(again.getString(R.string.login_failed_message)).isShowing());
    }

    /** After the profile's phone change, whose ID check read the user first, the suspend screen shows the new number. */
    @Test
    public void suspendScreenShowsThePhoneChangedInTheProfile() {
        // A new server state per test, so the phone number changed here does not reach the main
        // test's seed user.
        UserFeatureActivity page = UserFeatureActivityTest.open();
        EditUserInfoActivity profile = EditUserInfoActivityTest.openProfile(page);
        // The phone row opens the contact editor set for a phone number.
        Finger.tap(profile.getBinding().phoneText);
        EditMyContactInfoActivity editor = UserFeatureActivityTest.next(profile, EditMyContactInfoActivity.class);
        app.binding.ContactInfoBinding b = editor.getBinding();
        b.contactInput.setText("0987654321");
        // In this editor submitButton asks for the code and resendButton checks it, so the code is
        // typed before the checking tap.
        b.codeInput.setText(Dialogs.newCode(city, "0987654321", () -> Finger.tap(b.submitButton)));
        Finger.tap(b.resendButton);
        SignedIn.await(5000, () -> ViewTexts.dialog(editor.getString(R.string.verified_successfully)) != null);
        // OK on the verified dialog closes the editor, leaving the profile on top.
        Dialogs.tap("OK");
        Finger.tap(((app.binding.ImageFrameBinding) profile.getBinding().toolbarLayout.getBackButtonLayout()).getBackButton());
        // The masked form keeps the first four and the last three digits: 0987654321 becomes
        // 0987***321, the new number, not the seed one.
        assertEquals("0987***321", openSuspend(page).getBinding().phone.getText().toString());
    }

    @Test
    public void emailOnlyAccountIsToldItsCodeWasSent() {
        // An account with no phone number, signed in by hand because the shared sign-in uses the
        // seed account.
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        // The login screen's next intent is handed on so the path continues from the screen the
        // app really started.
        DeactivateAccountVerificationActivity v = openVerification(UserFeatureActivityTest.open(MainActivityTest.openTab(shadowOf(login).getNextStartedActivity(), R.id.nav_homepage)));
        SignedIn.await(() -> v.viewBinding.accountText.length() > 0);
        // With no phone number, the e-mail address stands where the number would be.
        assertEquals("nophone04@mail.test", v.viewBinding.accountText.getText().toString());
        // Codes are looked up under the account name, so a non-null result shows one was sent for
        // this account.
        assertTrue(Dialogs.newCode(city, "nophone04", () -> Finger.tap(v.viewBinding.actionButton)) != null);
        SignedIn.await(() -> ViewTexts.dialog(v.getString(R.string.dialog_send_success_title)) != null);
        assertTrue(ViewTexts.dialog(v.getString(R.string.dialog_send_success_title)).isShowing());
        // The send-success dialog must be the only answer: the failure dialog must not show beside
        // it.
        assertNull(ViewTexts.dialog(v.getString(R.string.dialog_reset_account_password_failed_title)));
        // The submit button keeps its own label; it does not turn into the code-sending button.
        assertEquals("Submit", v.viewBinding.submitButton.getText().toString());
    }
}
