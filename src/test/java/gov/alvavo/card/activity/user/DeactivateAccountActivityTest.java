package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.binding.DeactivateAccountCheckBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import kotlin.Lazy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U13 then U14: with the main screen open, the account is suspended with the code sent to its phone, then deleted through the success screen's link; an e-mail-only account is told its code was sent. */
@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Types the code and confirms it in the dialog that asks first. */
    static void confirm(AccountUserVerificationActivity v, String code) {
        v.viewBinding.phoneNumberInput.getEditText().setText(code);
        v.viewBinding.submitButton.performClick();
        Dialogs.tap(v.getString(R.string.sign_next));
    }

    @Test
    public void suspendWithCodeThenDelete() {
        gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn());
        DeactivateAccountActivity d = Robolectric.buildActivity(DeactivateAccountActivity.class).setup().get();
        SignedIn.await(5000, () -> d.getPresenter().getUser() != null);
        d.getBinding().deactivateButton.performClick();
        Dialogs.tap(d.getString(R.string.confirm));
        Intent check = shadowOf(d).getNextStartedActivity();
        DeactivateAccountCheckActivity c = Robolectric.buildActivity(DeactivateAccountCheckActivity.class, check).setup().get();
        DeactivateAccountCheckBinding cb = (DeactivateAccountCheckBinding) ((Lazy<?>) c.binding).getValue();
        cb.checkBox.setChecked(true);
        cb.confirmButton.performClick();
        DeactivateAccountVerificationActivity v = Robolectric.buildActivity(DeactivateAccountVerificationActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        v.viewBinding.phoneNumberInput.getEditText().setText(Dialogs.newCode(city, "citizen01", v.viewBinding.actionButton::performClick));
        v.viewBinding.submitButton.performClick();
        Dialogs.tap(v.getString(R.string.sign_next));
        SignedIn.await(5000, v::isFinishing);
        Intent suspended = shadowOf(v).getNextStartedActivity();
        assertEquals(DeactivateAccountSuccessActivity.class.getName(), suspended.getComponent().getClassName());

        DeactivateAccountSuccessActivity s = Robolectric.buildActivity(DeactivateAccountSuccessActivity.class, suspended).setup().get();
        assertEquals("0912345678", ((android.widget.TextView) s.findViewById(R.id.accountText)).getText().toString());
        android.widget.TextView link = s.findViewById(R.id.deleteAccountLinkText);
        assertEquals(s.getString(R.string.delete_account_success_title), link.getText().toString());
        long t = android.os.SystemClock.uptimeMillis();
        link.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
        link.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 2, 2, 0));
        Intent remove = shadowOf(s).getNextStartedActivity();
        assertEquals("remove", remove.getStringExtra("type"));
        AccountUserVerificationActivity u = Robolectric.buildActivity(AccountUserVerificationActivity.class, remove).setup().get();
        confirm(u, Dialogs.newCode(city, "citizen01", u.viewBinding.resendButton::performClick));
        SignedIn.await(5000, u::isFinishing);
        assertEquals(DeleteAccountSuccessActivity.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());
        AccountLoginActivity again = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertTrue(gov.alvavo.card.ViewTexts.dialog(again.getString(R.string.login_failed_message)).isShowing());
    }

    @Test
    public void emailOnlyAccountIsToldItsCodeWasSent() {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("nophone04", "Nophone#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        gov.alvavo.card.activity.MainActivityTest.openMain(shadowOf(login).getNextStartedActivity());
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.viewBinding.actionLayout.performClick();
        DeactivateAccountActivity d = Robolectric.buildActivity(DeactivateAccountActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(settings, DeactivateAccountActivity.class)).setup().get();
        SignedIn.await(5000, () -> d.getPresenter().getUser() != null);
        d.getBinding().deactivateButton.performClick();
        Dialogs.tap(d.getString(R.string.confirm));
        DeactivateAccountCheckActivity c = Robolectric.buildActivity(DeactivateAccountCheckActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        DeactivateAccountCheckBinding cb = (DeactivateAccountCheckBinding) ((Lazy<?>) c.binding).getValue();
        cb.checkBox.setChecked(true);
        cb.confirmButton.performClick();
        DeactivateAccountVerificationActivity v = Robolectric.buildActivity(DeactivateAccountVerificationActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        SignedIn.await(5000, () -> v.viewBinding.accountText.length() > 0);
        assertEquals("nophone04@mail.test", v.viewBinding.accountText.getText().toString());
        assertTrue(Dialogs.newCode(city, "nophone04", v.viewBinding.actionButton::performClick) != null);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.dialog(v.getString(R.string.dialog_send_success_title)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(v.getString(R.string.dialog_send_success_title)).isShowing());
        assertNull(gov.alvavo.card.ViewTexts.dialog(v.getString(R.string.dialog_reset_account_password_failed_title)));
        assertEquals("Submit", v.viewBinding.submitButton.getText().toString());
    }
}
