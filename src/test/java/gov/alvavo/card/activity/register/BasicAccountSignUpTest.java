/*
 * One Robolectric test signs a basic account up end to end against the CityServerRule server,
 * whose stub records the SMS codes it sends. It drives the phone screen, the name screen and the
 * password screen in turn, each built from the intent started by the screen before it, and it
 * finds most views by raw ids. A login screen built first stays alive to receive the finished
 * sign-up. The applied helper polls the server to tell when the account exists.
 */
package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Basic account: phone, SMS code (a wrong one first), the name screen, then the password screen. */
@RunWith(RobolectricTestRunner.class)
public class BasicAccountSignUpTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Raw view ids, used with findViewById; NEXT is looked up on both the phone screen and the
     * name screen.
     */
    static final int NEXT = 2131362409, SEND = 2131363941, PHONE = 2131364484, CODE = 2131363642;

    /**
     * Gets a fresh contract token, then asks for a code for the test phone. It returns true only
     * when that reply contains 1091005, and any exception counts as false so the caller's await
     * keeps polling.
     */
    boolean applied() {
        try {
            // The regex replaces the whole reply with the captured contractToken value; if the
            // reply has no such field, it is left whole.
            String contract = PhoneAuthSignUpTest.post(city, "registration/basic/contract/agree").toString().replaceAll(".*\"contractToken\":\"([^\"]*)\".*", "$1");
            return PhoneAuthSignUpTest.post(city, "registration/basic/account/code", "account", "0912000111", "contractToken", contract).toString().contains("1091005");
        } catch (Exception e) { return false; }
    }

    @Test
    public void phoneCodeNameAndPasswordSignTheNewAccountIn() throws Exception {
        gov.alvavo.card.activity.AccountLoginActivity login = Robolectric.buildActivity(gov.alvavo.card.activity.AccountLoginActivity.class).setup().get();
        BasicAccountSignUpActivity a = Robolectric.buildActivity(BasicAccountSignUpActivity.class).setup().get();
        // Tapping SEND with the phone field empty shows a dialog and sends no code, so the stub's
        // list stays empty.
        gov.alvavo.card.Finger.tap(a.findViewById(SEND));
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("[]", gov.alvavo.card.activity.user.Dialogs.codes(city, "0912000111").toString());

        ((EditText) a.findViewById(PHONE)).setText("0912000111");
        gov.alvavo.card.Finger.tap(a.findViewById(SEND));
        // A non-empty account token on the presenter marks the code request as answered, so the
        // code can then be read.
        SignedIn.await(() -> !a.getPresenter().getAccountToken().isEmpty());
        String code = gov.alvavo.card.activity.user.Dialogs.codes(city, "0912000111").toString().replaceAll("[^0-9]", "");
        assertEquals(6, code.length());

        ((EditText) a.findViewById(CODE)).setText("000000".equals(code) ? "111111" : "000000");
        android.app.Dialog sent = ShadowDialog.getLatestDialog();
        gov.alvavo.card.Finger.tap(a.findViewById(NEXT));
        // The wrong code shows up as a new dialog replacing the one shown after sending, and no
        // next screen is started.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != sent);
        assertNotSame(sent, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(CODE)).setText(code);
        gov.alvavo.card.Finger.tap(a.findViewById(NEXT));
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(BasicAccountSignUpInputDataActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("0912000111", next[0].getStringExtra("phoneNo"));
        assertTrue(next[0].getStringExtra("contractToken").length() > 0);

        BasicAccountSignUpInputDataActivity n = Robolectric.buildActivity(BasicAccountSignUpInputDataActivity.class, next[0]).setup().get();
        android.app.Dialog verified = ShadowDialog.getLatestDialog();
        // Tapping NEXT with no name shows a dialog whose text holds the
        // u_ch_m_register_please_check_phone_number message followed by a line break.
        gov.alvavo.card.Finger.tap(n.findViewById(NEXT));
        ShadowLooper.idleMainLooper();
        android.app.Dialog noName = ShadowDialog.getLatestDialog();
        assertNotSame(verified, noName);
        assertTrue(gov.alvavo.card.ViewTexts.of(noName), gov.alvavo.card.ViewTexts.of(noName).contains(n.getString(gov.alvavo.card.R.string.u_ch_m_register_please_check_phone_number) + "\n"));
        ((EditText) n.findViewById(2131364451)).setText("Wang Xiaoming");
        gov.alvavo.card.Finger.tap(n.findViewById(NEXT));
        // The test polls applied until the server reports the account, then checks it once more.
        SignedIn.await(this::applied);
        assertTrue(applied());

        // the account is made: its success dialog leads to the password screen, and the password set there signs in
        IdCardAuthTest.confirm(n.getString(gov.alvavo.card.R.string.q_read_success));
        Intent toPassword = IdCardAuthTest.started(n);
        assertEquals(BasicAccountSettingPwdActivity.class.getName(), toPassword.getComponent().getClassName());
        BasicAccountSettingPwdActivity password = Robolectric.buildActivity(BasicAccountSettingPwdActivity.class, toPassword).setup().get();
        ((EditText) password.findViewById(2131363732)).setText("Wang2024pass");
        ((EditText) password.findViewById(2131362336)).setText("Wang2024pass");
        gov.alvavo.card.Finger.tap(password.findViewById(2131362696));
        // its success dialog's OK closes the sign-up, and the login screen signs the new account in
        IdCardAuthTest.confirm(password.getString(gov.alvavo.card.R.string.qrcode_member_registration_successful));
        assertTrue(password.isFinishing());
        // The login screen built at the start shows the forget_alert dialog once the sign-up
        // closes. After the biometric offer is declined, it starts the main screen with the phone
        // number as accountName.
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(login.getString(gov.alvavo.card.R.string.forget_alert)) != null);
        gov.alvavo.card.activity.AccountLoginActivityTest.declineBiometricOffer(login);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(gov.alvavo.card.activity.MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0912000111", main.getStringExtra("accountName"));
    }
}
