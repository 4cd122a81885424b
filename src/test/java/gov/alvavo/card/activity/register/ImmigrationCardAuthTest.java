/*
 * Drives the residence-permit sign-up route under Robolectric, reusing IdCardAuthTest's helpers to
 * pick up started intents, confirm dialogs and check the account on the server. The full-route
 * test walks through the front and back photos, the review form, the contact code and the
 * password, then signs in and reads back the stored birthday. Two more tests open the review
 * screen directly with an ocrData extra. One shows that a number with the wrong final digit is
 * refused before anything is sent, and the other shows that the expiry picker allows dates earlier
 * than the one read. submitReview fills the review form the same way for the full-route and
 * check-digit tests.
 */
package gov.alvavo.card.activity.register;

import static gov.alvavo.card.activity.register.IdCardAuthTest.picture;
import static gov.alvavo.card.activity.register.IdCardAuthTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.binding.CameraBinding2;
import app.common.ui.MultiCaptureCallback;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Residence-permit sign-up: front and back photos uploaded and read, the read data confirmed, the contact code checked, the password set: the new account signs in. */
@RunWith(RobolectricTestRunner.class)
public class ImmigrationCardAuthTest {
    /**
     * Supplies the server whose port the shared IdCardAuthTest helpers use for their HTTP calls.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void photosContactCodeAndPasswordCreateTheAccount() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // detailView2 is the route card whose agreement carries "residencePermitAuth".
        RegisterAgreementActivity agreement = SignUpRouteTest.agreement(SignUpRouteTest.routes(), gov.alvavo.card.R.id.detailView2);
        SignUpRouteTest.agree(agreement);
        ImmigrationCardAuthActivity front = Robolectric.buildActivity(ImmigrationCardAuthActivity.class, started(agreement)).setup().get();
        // The binding is cast to CameraBinding2 because getViewBindingLazy returns a more general
        // type on this screen.
        CameraBinding2 fb = (CameraBinding2) front.getViewBindingLazy().getValue();
        new MultiCaptureCallback(front, 2, fb).onImageCaptured(picture(front, "front.jpg"));
        gov.alvavo.card.Finger.tap(fb.switchButton);
        Intent toBack = started(front);
        assertEquals(ImmigrationCardAuthStep2Activity.class.getName(), toBack.getComponent().getClassName());

        ImmigrationCardAuthStep2Activity back = Robolectric.buildActivity(ImmigrationCardAuthStep2Activity.class, toBack).setup().get();
        // This step exposes its binding through getCameraBinding, not the lazy getter the front
        // screen uses.
        CameraBinding2 bb = back.getCameraBinding();
        new MultiCaptureCallback(bb, 3, back).onImageCaptured(picture(back, "back.jpg"));
        gov.alvavo.card.Finger.tap(bb.switchButton);
        Intent[] toReview = new Intent[1];
        SignedIn.await(() -> (toReview[0] = started(back)) != null);
        assertEquals(ImmigrationCardDataEditActivity.class.getName(), toReview[0].getComponent().getClassName());

        ImmigrationCardDataEditActivity review = Robolectric.buildActivity(ImmigrationCardDataEditActivity.class, toReview[0]).setup().get();
        app.binding.ImmigrationCardBinding rb = review.getBinding();
        // A10-character number that passes the review form's check; the refusal test differs from
        // it only in the last digit.
        submitReview(rb, "A800000005");
        Intent[] toContact = new Intent[1];
        SignedIn.await(() -> (toContact[0] = started(review)) != null);
        assertEquals(ImmigrationCardAuthStep3Activity.class.getName(), toContact[0].getComponent().getClassName());
        ImmigrationCardAuthStep3Activity contact = Robolectric.buildActivity(ImmigrationCardAuthStep3Activity.class, toContact[0]).setup().get();
        // the contact step is titled by its route, not as the back-photo step
        assertTrue(gov.alvavo.card.ViewTexts.of(contact.getWindow().getDecorView()).contains("Sign up with your resident certificate\n"));
        assertEquals("Mobile phone number or e-mail", ((com.google.android.material.textfield.TextInputLayout) contact.findViewById(gov.alvavo.card.R.id.tilCardNumber)).getHint().toString());
        // A phone number is used as the contact here, while the ID-card route uses an e-mail.
        contact.getBinding().emailInput.setText("0933000333");
        gov.alvavo.card.Finger.tap(contact.getBinding().nextButton);
        // Waits until the server holds a six-digit code for that number, then reads the code again
        // below, because the lambda only tests it.
        SignedIn.await(() -> gov.alvavo.card.activity.user.Dialogs.codes(city, "0933000333").toString().replaceAll("[^0-9]", "").length() == 6);
        contact.getBinding().nameInput.setText(gov.alvavo.card.activity.user.Dialogs.codes(city, "0933000333").toString().replaceAll("[^0-9]", ""));
        // Tapping cancelButton submits the code typed into nameInput.
        gov.alvavo.card.Finger.tap(contact.getBinding().cancelButton);
        IdCardAuthTest.confirm(contact.getString(2131953023));
        Intent[] toPassword = new Intent[1];
        SignedIn.await(() -> (toPassword[0] = started(contact)) != null);
        assertEquals(ImmigrationCardAuthSettingPwdActivity.class.getName(), toPassword[0].getComponent().getClassName());

        ImmigrationCardAuthSettingPwdActivity password = Robolectric.buildActivity(ImmigrationCardAuthSettingPwdActivity.class, toPassword[0]).setup().get();
        // the password screen's binding: password 2131363732, confirmation 2131362336, submit 2131362696
        ((android.widget.EditText) password.findViewById(2131363732)).setText("Nguyen2024pw");
        ((android.widget.EditText) password.findViewById(2131362336)).setText("Nguyen2024pw");
        gov.alvavo.card.Finger.tap(password.findViewById(2131362696));
        // The same success title as the ID-card route confirms that the password was accepted.
        IdCardAuthTest.confirm(password.getString(gov.alvavo.card.R.string.registerIDcrad_checkinformation_popuptitle));
        assertTrue(password.isFinishing());
        // The password screen's result is handed to the contact step by hand, as Robolectric
        // doesn't deliver it, and the contact step must then finish.
        org.robolectric.Shadows.shadowOf(contact).receiveResult(toPassword[0], org.robolectric.Shadows.shadowOf(password).getResultCode(), null);
        assertTrue(contact.isFinishing());
        assertTrue(IdCardAuthTest.signsIn(city, "0933000333", "Nguyen2024pw"));
        // The stored birthday is startDateInput's "1992/03/04" from submitReview with its slashes
        // removed.
        assertEquals("19920304", IdCardAuthTest.user(city, "0933000333", "Nguyen2024pw").get("birthday").getAsString());
    }

    @Test
    public void wrongResidencePermitCheckDigitIsRefusedBeforeSending() {
        Intent read = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImmigrationCardDataEditActivity.class)
                .putExtra("ocrData", gov.alvavo.card.api.entity.OCRIdentifyData.CREATOR.invoke("", "", "t", "", 1, "", "", "c", "", "t", "", ""));
        ImmigrationCardDataEditActivity review = Robolectric.buildActivity(ImmigrationCardDataEditActivity.class, read).setup().get();
        app.binding.ImmigrationCardBinding rb = review.getBinding();
        // Changing only the final digit of the number accepted in the full-route test is enough to
        // get it refused.
        submitReview(rb, "A800000006");
        // The condition never holds, so this only waits out the time limit before the dialog is
        // looked for.
        SignedIn.await(500, () -> false);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(review.getString(gov.alvavo.card.R.string.ocr_promopt_need_input_id)) != null);
        // No screen was started after the refusal.
        assertEquals(null, started(review));
    }

    /** A misread expiry later than the real one: its picker offers dates from today on, so the earlier real date can be chosen. */
    @Test
    public void expiryReadTooLateCanBeMovedEarlier() {
        Intent read = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImmigrationCardDataEditActivity.class)
                .putExtra("ocrData", gov.alvavo.card.api.entity.OCRIdentifyData.CREATOR.invoke("", "", "t", "", 1, "", "", "c", "", "t", "20990102", ""));
        ImmigrationCardDataEditActivity review = Robolectric.buildActivity(ImmigrationCardDataEditActivity.class, read).setup().get();
        // The first tap gives the field focus.
        gov.alvavo.card.Finger.tap(review.getBinding().getEdtExpirationDate()); // the first tap gives the field focus
        gov.alvavo.card.Finger.tap(review.getBinding().getEdtExpirationDate());
        android.app.DatePickerDialog picker = null;
        // The last showing DatePickerDialog is kept; if none is showing, picker stays null and the
        // next line throws, failing the test.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof android.app.DatePickerDialog) picker = (android.app.DatePickerDialog) d;
        long earliest = picker.getDatePicker().getMinDate();
        // A minimum no later than now lets the user choose any date from today up to the misread
        // one; the message prints that minimum if it is later.
        assertTrue("the earliest date offered: " + new java.util.Date(earliest), earliest <= System.currentTimeMillis());
    }

    /** The review screen's form filled as the user does, with the given residence-permit number, and sent. */
    private static void submitReview(app.binding.ImmigrationCardBinding rb, String idNumber) {
        // Fills the same fields in the same order each time, so the two callers differ only in the
        // number they pass.
        rb.idNumberInput.setText(idNumber);
        rb.nameInput.setText("Nguyen Van An");
        rb.startDateInput.setText("1992/03/04");
        rb.getEdtIssueDate().setText("2024/01/02");
        rb.getEdtExpirationDate().setText("2034/01/02"); // a real expiry, after today
        // Checks the expiry field's hint before sending, so a change to that label fails both
        // callers.
        assertEquals("Expiry date", rb.getTilExpirationDate().getHint().toString());
        gov.alvavo.card.Finger.tap(rb.submitButton);
    }
}
