package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.view.text.PwdDataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal page's Edit my profile row, past the ID check, shows the server's personal data masked until the user reveals it, each value under its label and no blank row; its rows say what they do; a photo picked through Change photo is uploaded (no other dialog) and shown by the profile and the personal page. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** From the program's start: the personal page's Edit my profile row, the ID number checked, the profile with its data. */
    static EditUserInfoActivity openProfile() {
        return openProfile(UserFeatureActivityTest.open());
    }

    /** The profile reached from the open personal page's Edit my profile row, past the ID check. */
    static EditUserInfoActivity openProfile(UserFeatureActivity page) {
        Finger.tap(page.getViewBinding().userDataVerificationButton);
        VerifyUserIdActivity check = UserFeatureActivityTest.next(page, VerifyUserIdActivity.class);
        ((PwdDataInputLayout) check.findViewById(R.id.pwdInput)).getEditText().setText("A123456789");
        Finger.tap(check.findViewById(R.id.submitButton));
        SignedIn.await(check::isFinishing);
        EditUserInfoActivity a = UserFeatureActivityTest.next(check, EditUserInfoActivity.class);
        SignedIn.await(() -> a.getBinding().emailText.getText().length() > 0);
        return a;
    }

    @Test
    public void profileIsMaskedUntilRevealed() {
        EditUserInfoActivity a = openProfile();
        assertNotEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
        app.binding.EditUserInfoBinding b = a.getBinding();
        StringBuilder rows = new StringBuilder();
        for (android.view.View row : new android.view.View[] {b.avatarFrame, b.cameraButton, (android.view.View) b.getAccountText().getParent(), b.getPhotoButton(),
                (android.view.View) b.phoneText.getParent(), b.birthdayRow, (android.view.View) b.idNoText.getParent(), b.residentAddressRow, b.addressButton,
                b.contactInfoButton, (android.view.View) b.addressText.getParent(), b.infoToggleButton}) {
            assertTrue(ViewTexts.of(row), row.getHeight() > 0);
            rows.append(ViewTexts.of(row));
        }
        // each value under its own label: the ID number as such, the registered address under its label, the phone labelled
        assertEquals("Profile photo\nChange photo\nAccount\ncitizen01\nE-mail\nci*******@mail.test\nPhone number\n0912***678\nBirthday\n1985/**/**\n"
                + "ID number\nA123****89\nRegistered address\n信義區西村里*********\nChange my member data\nMy addresses\nAddresses\nShow or hide personal data\n", rows.toString());
        assertEquals(1, b.addressList.getChildCount());
        noBlankText((android.view.View) b.nameText.getParent());
        Finger.tap(b.infoToggleButton);
        assertEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
        assertEquals("ID number\nA123456789\n", ViewTexts.of((android.view.View) b.idNoText.getParent()));
    }

    @Test
    public void aMissingBirthdayReadsNotSet() {
        java.util.Map<String, com.google.gson.JsonObject> accounts = org.robolectric.util.ReflectionHelpers.getField(city.server, "accounts");
        accounts.get("citizen01").getAsJsonObject("user").addProperty("birthday", "");
        // the row's words fit a birthday (the first commit shows one string for an empty phone, birthday and ID number)
        assertEquals("Birthday\nNot set\n", ViewTexts.of(openProfile().getBinding().birthdayRow));
    }

    /** No text shown under v is blank (an empty row). */
    private static void noBlankText(android.view.View v) {
        if (v instanceof android.widget.TextView && v.isShown()) assertTrue(v.toString(), ((android.widget.TextView) v).length() > 0);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) noBlankText(((android.view.ViewGroup) v).getChildAt(i));
    }

    @Test
    public void photoPickedFromChangePhotoIsUploadedAndShownOnProfileAndPersonalPage() throws Exception {
        UserFeatureActivity page = UserFeatureActivityTest.open();
        EditUserInfoActivity a = openProfile(page);
        org.robolectric.Shadows.shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Finger.tap(a.getBinding().cameraButton);
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(20, 12, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/7");
        org.robolectric.Shadows.shadowOf(a.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        org.robolectric.Shadows.shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, new float[8], new android.graphics.Rect(0, 0, 20, 12), 0, new android.graphics.Rect(0, 0, 20, 12), 1)));
        // the profile's own avatar shows the uploaded photo, cropped to the avatar
        showsPhoto(a.getBinding().avatarImage, a.getBinding().avatarImage.getWidth());
        assertNull(ViewTexts.dialog("1999"));
        showsPhoto(page.getViewBinding().avatarImage, 512); // the personal page underneath: the uploaded photo, scaled to 512 wide
    }

    private static void showsPhoto(android.widget.ImageView avatar, int width) {
        java.util.function.BooleanSupplier shown = () -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == width;
        SignedIn.await(shown);
        assertTrue(shown.getAsBoolean());
    }
}
