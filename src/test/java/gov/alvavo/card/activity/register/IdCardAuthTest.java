package gov.alvavo.card.activity.register;

import static org.junit.Assert.assertEquals;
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

/** A6 ID-card photos: the front and back pictures through the app's picture callback, uploaded and read into the review screen. */
@RunWith(RobolectricTestRunner.class)
public class IdCardAuthTest {
    @Rule public CityServerRule city = new CityServerRule();

    public static Bitmap picture(android.app.Activity a, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.LTGRAY);
        File dir = new File(a.getCacheDir(), "pic");
        dir.mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) { b.compress(Bitmap.CompressFormat.JPEG, 100, out); }
        return b;
    }

    public static Intent started(android.app.Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) { if (i.getComponent() != null) return i; }
        return null;
    }

    @Test
    public void photosAreReadIntoTheReviewScreen() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        IdCardAuthActivity front = Robolectric.buildActivity(IdCardAuthActivity.class).setup().get();
        CameraBinding fb = front.getViewBindingLazy().getValue();
        new MultiCaptureCallback(front, 0, fb).onImageCaptured(picture(front, "front.jpg"));
        fb.switchButton.performClick();
        Intent toBack = started(front);
        assertEquals(IdCardAuthStep2Activity.class.getName(), toBack.getComponent().getClassName());

        IdCardAuthStep2Activity back = Robolectric.buildActivity(IdCardAuthStep2Activity.class, toBack).setup().get();
        CameraBinding bb = back.getViewBindingLazy().getValue();
        new MultiCaptureCallback(bb, back).onImageCaptured(picture(back, "back.jpg"));
        bb.switchButton.performClick();
        Intent[] toReview = new Intent[1];
        gov.alvavo.card.SignedIn.await(() -> (toReview[0] = started(back)) != null);
        assertEquals(IdCardDataEditActivity.class.getName(), toReview[0].getComponent().getClassName());
    }
}
