package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U1: the main toolbar's button opens the personal page, which shows the signed-in user, the server's unread count and the photo they uploaded; its rows show what they open; they open settings, the identity check in front of the profile, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserFeatureActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Opens the main screen as on a device and taps its toolbar button, as the user does to reach the personal page. */
    static UserFeatureActivity open() {
        return open(MainActivityTest.openMain(MainActivityTest.signIn()));
    }

    static UserFeatureActivity open(MainActivity main) {
        ((databinding.ToolbarActionBinding) main.toolbarBinding().actionLayout).actionButton.performClick();
        return Robolectric.buildActivity(UserFeatureActivity.class, HomepageFragmentTest.started(main, UserFeatureActivity.class)).setup().get();
    }

    @Test
    public void mainToolbarOpensPageWithUserAndRowsOpenTheirScreens() {
        UserFeatureActivity a = open();
        SignedIn.await(() -> a.getViewBinding().nameText.length() > 0);
        assertEquals("王小明", a.getViewBinding().nameText.getText().toString());
        assertEquals("citizen01", a.getViewBinding().accountText.getText().toString());
        SignedIn.await(() -> a.getViewBinding().unreadCountText.getText().toString().equals("2"));
        assertEquals("2", a.getViewBinding().unreadCountText.getText().toString());
        app.binding.HomeInsetsViews b = a.getViewBinding();
        StringBuilder rows = new StringBuilder();
        for (android.view.View row : new android.view.View[] {b.memberInfoButton, b.userDataVerificationButton, b.autoBillButton,
                b.enableAccountButton, b.pushSettingButton, b.platformAuthorization.getRowButton(), b.transactionLogButton,
                b.eventRewardButton, b.homepageSettingButton, b.disableAccountButton}) {
            assertTrue(ViewTexts.of(row), row.getHeight() > 0);
            rows.append(ViewTexts.of(row));
        }
        assertEquals("Settings\nEdit my profile\nActivity log\nSend feedback\nContact us by e-mail\nMy messages\n\nVerify your data\nPrivacy policy\nFAQ\nClose\n", rows.toString());
        a.findViewById(2131361914).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(2131362750).performClick();
        Intent verify = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyUserIdActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(EditUserInfoActivity.class.getName(), ((Intent) verify.getParcelableExtra("serviceIntent")).getComponent().getClassName());
        b.transactionLogButton.performClick();
        assertEquals(UserDataVerificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(2131363212).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageShowsThePhotoTheUserUploaded() throws Exception {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(24, 16, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // the head shot as the profile editor uploads it
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/user/my/headShot/update")
                .header("Authorization", "bearer tok-citizen01").post(new okhttp3.FormBody.Builder()
                .add("photo", "data:image/jpeg;base64," + android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.NO_WRAP)).build()).build()).execute().close();
        UserFeatureActivity a = open();
        java.util.function.Supplier<String> shown = () -> a.getViewBinding().avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) a.getViewBinding().avatarImage.getDrawable()).getBitmap().getWidth() + "x" + ((android.graphics.drawable.BitmapDrawable) a.getViewBinding().avatarImage.getDrawable()).getBitmap().getHeight() : "none";
        SignedIn.await(() -> shown.get().equals("24x16"));
        assertEquals("24x16", shown.get());
    }
}
