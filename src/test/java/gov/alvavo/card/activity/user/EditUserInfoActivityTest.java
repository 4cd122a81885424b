package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U2: the profile shows the server's personal data masked until the user reveals it; its tapped rows say what they do; a photo picked through Change photo is uploaded (no other dialog) and the personal page shows it, also after a new sign-in. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void profileIsMaskedUntilRevealed() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        EditUserInfoActivity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        SignedIn.await(5000, () -> a.getBinding().emailText.getText().length() > 0);
        assertNotEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
        app.binding.EditUserInfoBinding b = a.getBinding();
        StringBuilder rows = new StringBuilder();
        for (android.view.View row : new android.view.View[] {b.avatarFrame, b.cameraButton, b.getPhotoButton(), b.residentAddressRow, b.contactInfoButton, b.addressButton, b.infoToggleButton}) {
            assertTrue(ViewTexts.of(row), row.getHeight() > 0);
            rows.append(ViewTexts.of(row));
        }
        assertEquals("Profile photo\nChange photo\nE-mail\nci*******@mail.test\nRegistered address\nMy addresses\nChange my member data\nShow or hide personal data\n", rows.toString());
        a.getBinding().infoToggleButton.performClick();
        assertEquals("citizen01@mail.test", a.getBinding().emailText.getText().toString());
    }

    @Test
    public void photoPickedFromChangePhotoIsUploadedAndShownOnThePersonalPage() throws Exception {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn());
        EditUserInfoActivity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        SignedIn.await(5000, () -> a.getBinding().emailText.getText().length() > 0);
        org.robolectric.Shadows.shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        a.getBinding().cameraButton.performClick();
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(20, 12, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/7");
        org.robolectric.Shadows.shadowOf(a.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        org.robolectric.Shadows.shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, new float[8], new android.graphics.Rect(0, 0, 20, 12), 0, new android.graphics.Rect(0, 0, 20, 12), 1)));
        SignedIn.await(() -> a.getPresenter().getUserData().getValue().photo != null);
        assertNull(ViewTexts.dialog("1999"));
        showsPhoto(UserFeatureActivityTest.open(main));
        UserFeatureActivity again = UserFeatureActivityTest.open(gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn()));
        showsPhoto(again);
        assertEquals("王小明", again.getViewBinding().nameText.getText().toString());
    }

    private static void showsPhoto(UserFeatureActivity page) {
        java.util.function.BooleanSupplier shown = () -> page.getViewBinding().avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) page.getViewBinding().avatarImage.getDrawable()).getBitmap().getWidth() == 512;
        SignedIn.await(shown);
        assertTrue(shown.getAsBoolean());
    }
}
