/*
 * Exercises the personal page opened from the main screen's toolbar, and holds helpers that other
 * tests reuse: open signs in and taps My account, next builds whatever screen a given screen
 * launched, and blankRows finds empty text rows that still take space. The first test checks the
 * page's user, unread count, row layout and where rows lead. The second seeds two unread messages
 * into the server's private state, reads two, and expects the page to show the server's count. The
 * third uploads a small JPEG over HTTP and expects a bitmap of that size on the page.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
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

/** My account on the main toolbar opens the personal page, which shows the signed-in user, the server's unread count and the photo they uploaded; its rows say and open what they are for. */
@RunWith(RobolectricTestRunner.class)
public class UserFeatureActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs the seed account in on the login screen, opens the main screen as a device shows it and taps My account by finger. */
    static UserFeatureActivity open() {
        return open(MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage));
    }

    /** Taps My account on the shown main screen's toolbar by finger: the personal page. */
    static UserFeatureActivity open(MainActivity main) {
        // The toolbar's action layout is cast to its generated binding to reach the button; a
        // different layout there makes the cast throw.
        Finger.tap(((databinding.ToolbarActionBinding) main.toolbarBinding().actionLayout).actionButton);
        return next(main, UserFeatureActivity.class);
    }

    /** The screen of type target that from started, opened as a device opens it. */
    static <T extends Activity> T next(Activity from, Class<T> target) {
        // setup drives the built activity through create, start and resume; when from never
        // launched target, started throws an AssertionError naming it.
        return Robolectric.buildActivity(target, HomepageFragmentTest.started(from, target)).setup().get();
    }

    /** The shown text views under v that take room with no words. */
    static String blankRows(android.view.View v) {
        // The result is built depth first in child order, one resource entry name plus a space per
        // blank view, so two blank rows named a and b give "a b " and none gives "". A view that
        // is neither a TextView nor a ViewGroup adds nothing.
        if (v instanceof android.widget.TextView) return v.isShown() && v.getHeight() > 0 && ((android.widget.TextView) v).length() == 0 ? v.getResources().getResourceEntryName(v.getId()) + " " : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(blankRows(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void myAccountOpensPageWithUserWhoseRowsOpenTheirScreens() {
        UserFeatureActivity a = open();
        app.binding.HomeInsetsViews b = a.getViewBinding();
        // The page loads the user and count asynchronously, so the test polls until the name is
        // filled and the count reads 2 before it reads the values.
        SignedIn.await(() -> b.nameText.length() > 0 && b.unreadCountText.getText().toString().equals("2"));
        assertEquals("王小明 citizen01 2", b.nameText.getText() + " " + b.accountText.getText() + " " + b.unreadCountText.getText());
        // the count stands on the My messages row, and no blank row takes room
        int[] messages = new int[2], count = new int[2];
        b.platformAuthorization.getRowButton().getLocationInWindow(messages);
        b.unreadCountText.getLocationInWindow(count);
        // The count's top must be at or below the row's top and its bottom at or above the row's
        // bottom, so it lies inside the My messages row vertically.
        org.junit.Assert.assertTrue(b.unreadCountText.isShown() && count[1] >= messages[1]
                && count[1] + b.unreadCountText.getHeight() <= messages[1] + b.platformAuthorization.getRowButton().getHeight());
        assertEquals("", blankRows(b.root));
        StringBuilder rows = new StringBuilder();
        for (android.view.View row : new android.view.View[] {b.memberInfoButton, b.userDataVerificationButton, b.autoBillButton,
                b.enableAccountButton, b.pushSettingButton, b.platformAuthorization.getRowButton(), b.transactionLogButton,
                b.eventRewardButton, b.homepageSettingButton, b.disableAccountButton}) {
            rows.append(ViewTexts.of(row));
        }
        // The expected string is each row's ViewTexts joined in the array's order, so reordering
        // the array or a row's labels changes it.
        assertEquals("Settings\nEdit my profile\nActivity log\nSend feedback\nContact us by e-mail\nMy messages\n\nVerify your data\nPrivacy policy\nFAQ\nClose\n", rows.toString());
        Finger.tap(b.memberInfoButton);
        // the settings screen is titled as its row reads
        assertEquals(ViewTexts.of(b.memberInfoButton), ViewTexts.of(next(a, AppSettingActivity.class).viewBinding.appBar.getTitleText()));
        Finger.tap(b.userDataVerificationButton);
        Intent verify = HomepageFragmentTest.started(a, VerifyUserIdActivity.class);
        // The ID check carries the screen to open after success as the serviceIntent extra, so the
        // profile row reaches the editor only through that check.
        assertEquals(EditUserInfoActivity.class.getName(), ((Intent) verify.getParcelableExtra("serviceIntent")).getComponent().getClassName());
        Finger.tap(b.transactionLogButton);
        assertEquals(a.getString(R.string.user_data_verification_title), next(a, UserDataVerificationActivity.class).getTitle().toString());
        Finger.tap(b.enableAccountButton);
        next(a, FeedbackActivity.class);
    }

    @Test
    public void unreadCountAfterReadingMessagesIsTheServers() {
        java.util.Map<String, com.google.gson.JsonObject> accounts = org.robolectric.util.ReflectionHelpers.getField(city.server, "accounts");
        // Appends to the server's private account data; "176600000000" + i concatenates, giving
        // createTime 1766000000003 and 1766000000004, both with hasRead 0.
        for (int i = 3; i <= 4; i++) accounts.get("citizen01").getAsJsonArray("messages").add(com.google.gson.JsonParser.parseString("{\"messageId\": \"msg-" + i
                + "\", \"title\": \"Notice " + i + "\", \"content\": \"\", \"createTime\": 176600000000" + i + ", \"hasRead\": 0, \"status\": 1, \"type\": \"1\", \"lastUpdateTime\": 1766000000000}"));
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        Finger.tap(main.findViewById(R.id.notificationButton));
        MyMessageActivity box = next(main, MyMessageActivity.class);
        SignedIn.await(() -> MyMessageActivityTest.rows(box.myMessageFragment).getChildCount() == 3);
        // Opens the first two rows in turn: left is 3 then 2, so the box header is expected to
        // read Unread messages(2) after the first and Unread messages(1) after the second.
        for (int row = 0; row < 2; row++) {
            Finger.tap(MyMessageActivityTest.rows(box.myMessageFragment).getChildAt(row));
            MessageDetailsActivity details = next(box, MessageDetailsActivity.class);
            int left = 3 - row;
            SignedIn.await(() -> MyMessageActivityTest.header(box.myMessageFragment).equals("Unread messages(" + (left - 1) + ")"));
            Finger.tap(details.getDetailsBinding().includedLayout.getGroupBinding().getRoot());
        }
        // The server's own unread count is read directly, so the later check compares the page
        // against it rather than against the box header.
        assertEquals("2", Dialogs.server(city, "messageBox/my/unread/count").getAsString());
        box.finish();
        UserFeatureActivity a = open(main);
        // The condition is always false, so the wait cannot end on it; it only gives the page's
        // load time to run before the count is read.
        SignedIn.await(2000, () -> false);
        assertEquals("2", a.getViewBinding().unreadCountText.getText().toString());
    }

    @Test
    public void pageShowsThePhotoTheUserUploaded() throws Exception {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(24, 16, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 24 by 16 bitmap compressed to JPEG gives an image whose size the page can be checked
        // against once decoded.
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // the head shot as the profile editor uploads it
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/user/my/headShot/update")
                .header("Authorization", "bearer tok-citizen01").post(new okhttp3.FormBody.Builder()
                .add("photo", "data:image/jpeg;base64," + android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.NO_WRAP)).build()).build()).execute().close();
        UserFeatureActivity a = open();
        // Reports the shown bitmap's width and height as "WxH", or "none" while the image view
        // holds no BitmapDrawable, such as before the photo arrives.
        java.util.function.Supplier<String> shown = () -> a.getViewBinding().avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) a.getViewBinding().avatarImage.getDrawable()).getBitmap().getWidth() + "x" + ((android.graphics.drawable.BitmapDrawable) a.getViewBinding().avatarImage.getDrawable()).getBitmap().getHeight() : "none";
        SignedIn.await(() -> shown.get().equals("24x16"));
        assertEquals("24x16", shown.get());
    }
}
