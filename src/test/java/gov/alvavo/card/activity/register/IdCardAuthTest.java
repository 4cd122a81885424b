package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import app.binding.CameraBinding;
import app.common.ui.MultiCaptureCallback;
import gov.alvavo.card.CityServerRule;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ID-card sign-up: front and back photos uploaded and read, the read data confirmed, the contact (an e-mail) code checked, the password set: the new account signs in. */
@RunWith(RobolectricTestRunner.class)
public class IdCardAuthTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Writes a 32×20 light-grey bitmap as a quality-100 JPEG to cacheDir/pic/name and also returns
     * it, so callers can either pass the bitmap to a capture callback or rely only on the file.
     */
    public static Bitmap picture(android.app.Activity a, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.LTGRAY);
        File dir = new File(a.getCacheDir(), "pic");
        // The result of mkdir is ignored, so a pic directory left from an earlier call is simply
        // reused.
        dir.mkdir();
        // Try-with-resources closes the stream before the bitmap is returned, so the whole file is
        // on disk when a screen looks for it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) { b.compress(Bitmap.CompressFormat.JPEG, 100, out); }
        return b;
    }

    /**
     * Each getNextStartedActivity call removes an intent from the shadow's queue, so intents
     * without a component are skipped and lost, and a second call won't see the intent the first
     * one returned; null means the queue held no explicit intent.
     */
    public static Intent started(android.app.Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) { if (i.getComponent() != null) return i; }
        return null;
    }

    /**
     * Each screen is built with Robolectric from the intent the one before it started, so a change
     * to which activity any step opens fails the next assertEquals on the class name.
     */
    @Test
    public void photosContactCodeAndPasswordCreateTheAccount() throws Exception {
        // Without this grant, the agreement step shows a camera-permission dialog instead of
        // opening the camera, as the residence-route test in SignUpRouteTest shows for that route.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // subTitle2 is the card whose agreement carries the request "idCardAuth", as
        // SignUpRouteTest checks.
        RegisterAgreementActivity agreement = SignUpRouteTest.agreement(SignUpRouteTest.routes(), gov.alvavo.card.R.id.subTitle2);
        SignUpRouteTest.agree(agreement);
        IdCardAuthActivity front = Robolectric.buildActivity(IdCardAuthActivity.class, started(agreement)).setup().get();
        CameraBinding fb = front.getViewBindingLazy().getValue();
        new MultiCaptureCallback(front, 0, fb).onImageCaptured(picture(front, "front.jpg"));
        gov.alvavo.card.Finger.tap(fb.switchButton);
        Intent toBack = started(front);
        assertEquals(IdCardAuthStep2Activity.class.getName(), toBack.getComponent().getClassName());

        IdCardAuthStep2Activity back = Robolectric.buildActivity(IdCardAuthStep2Activity.class, toBack).setup().get();
        CameraBinding bb = back.getViewBindingLazy().getValue();
        // the camera is allowed: the screen asks for the card's back
        assertEquals("Turn your ID card over and take a photo of its back", bb.titleText.getText().toString());
        // the flash switch says the flash's state, and a tap turns it
        assertEquals(back.getString(gov.alvavo.card.R.string.ncChangeToLightOn), bb.captureButton.getText().toString());
        // The captureButton label flips from the light-on string to the light-off string after one
        // tap.
        gov.alvavo.card.Finger.tap(bb.captureButton);
        assertEquals(back.getString(gov.alvavo.card.R.string.ncChangeToLightOff), bb.captureButton.getText().toString());
        new MultiCaptureCallback(bb, back).onImageCaptured(picture(back, "back.jpg"));
        gov.alvavo.card.Finger.tap(bb.switchButton);
        // The one-element array lets the lambda store the intent it finds, since a lambda can't
        // assign a local variable; started() can't simply be called again afterwards because it
        // has already taken that intent from the queue.
        Intent[] toReview = new Intent[1];
        gov.alvavo.card.SignedIn.await(() -> (toReview[0] = started(back)) != null);
        assertEquals(IdCardDataEditActivity.class.getName(), toReview[0].getComponent().getClassName());

        IdCardDataEditActivity review = Robolectric.buildActivity(IdCardDataEditActivity.class, toReview[0]).setup().get();
        // the stand-in reads nothing off the photos: the user edits the read data, the read values give way to the fields
        gov.alvavo.card.Finger.tap(review.getBinding().getBtnConfirm());
        // Once confirm is tapped, the read ID number is no longer shown, and the values typed into
        // the edit fields below are the ones that get sent.
        assertFalse(review.getBinding().getTvIdNo().isShown());
        review.getBinding().getEdtIdNo().setText("B123456780");
        review.getBinding().getEdtFullName().setText("Lin Mei");
        // the birthday is picked (the first tap focuses the field, the next opens its picker)
        android.widget.EditText birthday = review.getBinding().getEdtBirthday();
        gov.alvavo.card.SignedIn.await(2000, () -> { gov.alvavo.card.Finger.tap(birthday); return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog; });
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).updateDate(1990, 4, 6);
        gov.alvavo.card.activity.user.Dialogs.tap(review.getString(android.R.string.ok));
        // DatePickerDialog months count from zero, so month index 4 passed to updateDate appears
        // as 05 in the field.
        assertEquals("1990/05/06", birthday.getText().toString());
        // Tapping the action button sends the edited data; the contact step only starts once the
        // server has answered, which is why the next intent is awaited.
        gov.alvavo.card.Finger.tap(review.getBinding().getBtnAction());
        Intent[] toContact = new Intent[1];
        gov.alvavo.card.SignedIn.await(() -> (toContact[0] = started(review)) != null);
        assertEquals(IdCardAuthStep3Activity.class.getName(), toContact[0].getComponent().getClassName());

        IdCardAuthStep3Activity contact = Robolectric.buildActivity(IdCardAuthStep3Activity.class, toContact[0]).setup().get();
        // the contact field takes a phone or an e-mail, and its hint says so
        assertEquals("Mobile phone number or e-mail", ((com.google.android.material.textfield.TextInputLayout) contact.findViewById(gov.alvavo.card.R.id.tilCardNumber)).getHint().toString());
        contact.getBinding().getInputField().setText("lin.mei@mail.test");
        // Tapping getCancelButton is what asks the server to send a code to the contact typed
        // above.
        gov.alvavo.card.Finger.tap(contact.getBinding().getCancelButton());
        String[] code = new String[1];
        // The code is read from the server's record for that contact and stripped of every
        // non-digit; the wait ends only once exactly six digits remain.
        gov.alvavo.card.SignedIn.await(() -> (code[0] = gov.alvavo.card.activity.user.Dialogs.codes(city, "lin.mei@mail.test").toString().replaceAll("[^0-9]", "")).length() == 6);
        gov.alvavo.card.activity.user.Dialogs.tap(contact.getString(gov.alvavo.card.R.string.ok));
        // The code goes into getHintField, and btnNext submits it.
        contact.getBinding().getHintField().setText(code[0]);
        gov.alvavo.card.Finger.tap(contact.getBinding().btnNext);
        // the right code: the dialog says what happened, in words that fit the e-mail given
        String verified = "Your phone number or e-mail is verified";
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(verified) != null);
        // Requiring a newline right after the title means the dialog's first line is exactly that
        // title, with further text below it.
        assertTrue(gov.alvavo.card.ViewTexts.of(org.robolectric.shadows.ShadowDialog.getLatestDialog()).startsWith(verified + "\n"));
        confirm(verified);
        Intent[] toPassword = new Intent[1];
        gov.alvavo.card.SignedIn.await(() -> (toPassword[0] = started(contact)) != null);
        assertEquals(IdCardAuthSettingPwdActivity.class.getName(), toPassword[0].getComponent().getClassName());

        IdCardAuthSettingPwdActivity password = Robolectric.buildActivity(IdCardAuthSettingPwdActivity.class, toPassword[0]).setup().get();
        password.getViewBinding().passwordInput.setText("Lin2024pass");
        password.getViewBinding().confirmInput.setText("Lin2024pass");
        gov.alvavo.card.Finger.tap(password.getViewBinding().submitButton);
        // Done: the success dialog; its OK closes the password screen with 200, and the contact step it returns to closes too
        confirm(password.getString(gov.alvavo.card.R.string.registerIDcrad_checkinformation_popuptitle));
        assertTrue(password.isFinishing());
        // Robolectric doesn't pass a finished activity's result back to its caller, so the result
        // code is delivered to the contact step by hand before its own finishing is checked.
        shadowOf(contact).receiveResult(toPassword[0], shadowOf(password).getResultCode(), null);
        assertTrue(contact.isFinishing());
        // Signing in with the contact and the new password shows that the account exists
        // server-side, not just on the screens.
        assertTrue(signsIn(city, "lin.mei@mail.test", "Lin2024pass"));
        // The stored birthday is the picked date with its slashes removed.
        assertEquals("19900506", user(city, "lin.mei@mail.test", "Lin2024pass").get("birthday").getAsString());
    }

    @Test
    public void aBirthdayAfterTodayIsRefusedBeforeSending() {
        // The screen is opened directly with an ocrData extra instead of through the camera steps,
        // so only the review form's checks run.
        Intent read = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IdCardDataEditActivity.class)
                .putExtra("ocrData", gov.alvavo.card.api.entity.OCRIdentifyData.CREATOR.invoke("", "", "t", "", 1, "", "", "c", "", "t", "", ""));
        IdCardDataEditActivity review = Robolectric.buildActivity(IdCardDataEditActivity.class, read).setup().get();
        review.getBinding().getEdtIdNo().setText("B123456780");
        review.getBinding().getEdtFullName().setText("Lin Mei");
        // A year far in the future makes the birthday later than today whatever day the test runs.
        review.getBinding().getEdtBirthday().setText("2999/05/06");
        gov.alvavo.card.Finger.tap(review.getBinding().getBtnAction());
        // The condition never holds, so the call only lets the given time pass, leaving room for
        // any extra dialog to appear.
        gov.alvavo.card.SignedIn.await(300, () -> false);
        // one refusal, once
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && gov.alvavo.card.ViewTexts.of(d).contains(review.getString(2131952138))).count());
        // No next screen was started, so the form went no further.
        assertEquals(null, started(review));
    }

    /**
     * Uses the OAuth password grant against /oauth/token and returns true only for a 2xx reply; an
     * IOException is rethrown unchecked so callers can use the result directly in an assertion.
     */
    public static boolean signsIn(CityServerRule city, String account, String password) {
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("grant_type", "password").add("username", account).add("password", password).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + city.server.port() + "/oauth/token").post(form).build()).execute()) {
            return r.isSuccessful();
        } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    /** The account's user record as the server keeps it, read signed in with the password. */
    public static com.google.gson.JsonObject user(CityServerRule city, String account, String password) throws java.io.IOException {
        // Signs in the same way signsIn does, then passes the access_token from the JSON reply to
        // the token overload.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("grant_type", "password").add("username", account).add("password", password).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + city.server.port() + "/oauth/token").post(form).build()).execute()) {
            return user(city, com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString());
        }
    }

    /** The same, read with the given access token. */
    public static com.google.gson.JsonObject user(CityServerRule city, String token) throws java.io.IOException {
        // Sends a GET to user/my with the token through CouponJobsTest.send, reads the body as
        // UTF-8, and returns its "data" object.
        try (java.io.Reader r = new java.io.InputStreamReader(gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, token, "GET", "user/my").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Waits for the dialog whose text starts with title and taps its confirming button. */
    static void confirm(String title) {
        // The text is matched against the dialog window's whole decor view, so the title must be
        // the first text in it.
        gov.alvavo.card.SignedIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && gov.alvavo.card.ViewTexts.of(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(title));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The condition is checked again after the wait; if it still doesn't hold, confirm returns
        // without tapping, and the caller's later assertions report the failure.
        if (!shown.isShowing() || !gov.alvavo.card.ViewTexts.of(shown.getWindow().getDecorView()).startsWith(title)) return;
        // The top button is tried first; the first one that is visible and has a label is tapped,
        // and break makes sure only one tap happens.
        for (int id : new int[] {gov.alvavo.card.R.id.message_button_top, gov.alvavo.card.R.id.message_button_bottom}) {
            android.widget.TextView button = shown.findViewById(id);
            if (button.getVisibility() == android.view.View.VISIBLE && button.getText().length() > 0) { gov.alvavo.card.Finger.tap(button); break; }
        }
        // Lets time pass after the tap so the dialog's action can run before the caller checks the
        // results.
        gov.alvavo.card.SignedIn.await(200, () -> false);
    }

}
