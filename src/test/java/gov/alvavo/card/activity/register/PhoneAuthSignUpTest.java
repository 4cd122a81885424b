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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Mobile-ID sign-up: the city server opens the mobile-ID session, then the SDK's device checks run on the phone. */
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
        gov.alvavo.card.Finger.tap(b.helpButton);
        return a;
    }

    @Test
    public void withoutSimCardTheMobileIdDeviceCheckRefusesAndOneAttemptIsLeft() {
        // a build signed with test keys counts as rooted on any machine; the empty SIM operator no longer ends the check first
        ShadowBuild.setTags("test-keys");
        PhoneAuthSignUpActivity a = fill("E221035706");
        SignedIn.await(() -> a.getBinding().remainingText.getText().length() > 0);
        assertEquals(1, a.getDefaultDay());
        assertTrue(ViewTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("rooted device（E08）"));
        // the SDK's answer has come: the form is no longer under "Please wait"
        org.junit.Assert.assertFalse(a.getProgressHud().isShowing());
    }

    @Test
    public void aWrongIdNumberIsRefusedBeforeAnythingIsSent() {
        PhoneAuthSignUpActivity a = fill("A123456788");
        SignedIn.await(300, () -> false);
        assertTrue(ViewTexts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(2131953048)));
        assertEquals("", a.getBinding().remainingText.getText().toString());
    }

    /**
     * The mobile-ID SDK can't succeed here (its device checks, its pinned server, its natively decoded keys), so the test hands its
     * success to the handler the app gives it, as the SDK would: the app checks the session token, reads the form's data into the
     * password screen, and the password creates the account.
     */
    @Test
    public void verifiedMobileIdSessionAndPasswordCreateTheAccount() throws Exception {
        PhoneAuthSignUpActivity a = Robolectric.buildActivity(PhoneAuthSignUpActivity.class).setup().get();
        SignedIn.await(() -> !a.presenter.getToken().isEmpty());
        com.google.gson.JsonObject twid = post(city, "registration/twca/twid/login", "contractToken", a.presenter.getToken(), "idNo", "E221035706", "phoneNo", "0912000555").getAsJsonObject("data");
        new app.auth.MidAuthHandler(a.presenter, new com.google.gson.Gson().fromJson(twid, gov.alvavo.card.api.entity.twid.TWIDData.class), "19910708", "Chen Ya Ting", 1)
                .convert(new com.twca.mid.core.MidRequestResult("S0000", "", new java.util.HashMap<>()));
        IdCardAuthTest.confirm(a.getString(gov.alvavo.card.R.string.firebase_phone_sign_up_2));
        org.junit.Assert.assertFalse(a.getProgressHud().isShowing());
        android.content.Intent toPassword = IdCardAuthTest.started(a);
        assertEquals(PhoneAuthSettingPwdActivity.class.getName(), toPassword.getComponent().getClassName());
        PhoneAuthSettingPwdActivity p = Robolectric.buildActivity(PhoneAuthSettingPwdActivity.class, toPassword).setup().get();
        p.getBinding().getConfirmInput().setText("Chen2024pass");
        p.getBinding().getInput().setText("Chen2024pass");
        gov.alvavo.card.Finger.tap(p.getBinding().button);
        // the success dialog's OK closes the password screen with 200: the Mobile ID form closes with it
        IdCardAuthTest.confirm(p.getString(gov.alvavo.card.R.string.registermobile_success_popupnote));
        assertTrue(p.isFinishing());
        shadowOf(a).receiveResult(toPassword, shadowOf(p).getResultCode(), null);
        assertTrue(a.isFinishing());
        assertTrue(IdCardAuthTest.signsIn(city, "0912000555", "Chen2024pass"));
    }

    /** The stand-in server's JSON reply to a form POST on path (form: names and values in turn). */
    static com.google.gson.JsonObject post(CityServerRule city, String path, String... form) throws java.io.IOException {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        okhttp3.Request r = new okhttp3.Request.Builder().url("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/" + path).post(body.build()).build();
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(r).execute()) {
            return com.google.gson.JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }
}
