/*
 * Tests that build OneSignal received events from JSON push payloads, hand them to
 * NotificationServiceExtension.onNotificationReceived as the library would, and check what the app
 * then does. The push helper wraps the app's own data under custom.a; storeCard puts a card row
 * into the database the app reads. Forward pushes are checked for whether the extension takes over
 * display and where the posted notification's tap leads; system pushes are checked for card
 * deletion, the in-app message dialog and sign-out with a restart. The first test's opening checks
 * run before sign-in, so its order of steps matters.
 */
package gov.alvavo.card.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.onesignal.core.internal.time.impl.Time;
import com.onesignal.notifications.internal.Notification;
import com.onesignal.notifications.internal.NotificationReceivedEvent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.activity.NewsDetailActivity;
import gov.alvavo.card.database.dao.DaoSession;
import gov.alvavo.card.database.dao.TaipeiCardInfo;
import gov.alvavo.card.database.dao.TaipeiCardInfoDao;
import org.json.JSONObject;
import gov.alvavo.card.activity.AccountLoginActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A OneSignal push, as the library hands it to the app's extension, acted on by the app (ResultHandler kind 7). */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceExtensionTest {
    @Rule public CityServerRule city = new CityServerRule();

    private final TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();

    /** The received event as OneSignal builds it from a push payload: its own data sits under custom.a. */
    private NotificationReceivedEvent push(JSONObject data) throws Exception {
        // OneSignal reads custom as a JSON string, so it is stored with toString; its i member is
        // the notification's id and a carries the app data.
        JSONObject payload = new JSONObject().put("alert", "msg").put("title", "Taipei")
                .put("custom", new JSONObject().put("i", "8f1c2d3e-0000-4000-8000-000000000001").put("a", data).toString());
        NotificationReceivedEvent event = new NotificationReceivedEvent(app, new Notification(payload, new Time()));
        // The extension is called directly and the event returned, so a test can see whether
        // isPreventDefault was set.
        new NotificationServiceExtension().onNotificationReceived(event);
        return event;
    }

    /** The device's virtual card, stored as MultiTaskHandler.saveCardInfo stores it. */
    public static TaipeiCardInfoDao storeCard() {
        // The DAO comes through the app's own daoSessionProvider, so the row lands in the same
        // database the push handling reads and deletes from.
        TaipeiCardInfoDao dao = ((DaoSession) ((TaipeiCardApplication) RuntimeEnvironment.getApplication()).accountServiceComponent.daoSessionProvider.get()).getTaipeiCardInfoDao();
        TaipeiCardInfo card = new TaipeiCardInfo();
        // Stored in lower case while the delete pushes below name it in upper case; the test
        // expects the card to match regardless of case.
        card.setSerialNo("0a1b2c3d");
        card.setType("taipeiCard");
        card.setCardFace("");
        card.setLastUpdate(0L);
        dao.insert(card);
        return dao;
    }

    @Test
    public void forwardPushShowsANotificationWhoseTapOpensTheScreenItsUriNamesAndEmptyDataIsLeftToOneSignal() throws Exception {
        org.robolectric.shadows.ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        // Before sign-in a push with empty data is left alone: preventDefault stays false, so
        // OneSignal's own display applies and the app posts nothing.
        assertFalse(push(new JSONObject()).isPreventDefault());
        assertTrue(notifications.getAllNotifications().isEmpty());

        gov.alvavo.card.activity.MainActivityTest.signIn();
        NotificationReceivedEvent event = push(new JSONObject().put("type", "forward")
                .put("uri", "native://doaction?target=appNews").put("id", "n-2"));
        // With a forward type the extension takes over display (preventDefault true) and starts no
        // screen at once; it waits for the user's tap.
        assertTrue(event.isPreventDefault());
        assertNull(shadowOf(app).getNextStartedActivity());
        push(new JSONObject().put("type", "forward").put("uri", "native://doaction?target=appUnknown"));
        // After both forward pushes there is still one notification, so the unknown target added
        // none of its own.
        assertEquals(1, notifications.getAllNotifications().size());
        // The notification's text is the payload's alert, msg.
        assertEquals("msg", shadowOf(notifications.getAllNotifications().get(0)).getContentText());

        // The user taps it: the main screen opens with it and goes on to the article it names.
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The main screen opens with the notification's saved intent, then the helper waits for it
        // to start the article; the server's n-2 item is titled as asserted.
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(tap);
        NewsDetailActivity article = gov.alvavo.card.activity.NewsListActivityTest.article(gov.alvavo.card.fragment.HomepageFragmentTest.started(main, NewsDetailActivity.class));
        assertEquals("Typhoon warning", article.getBinding().titleText.getText().toString());
    }

    @Test
    public void systemPushDeletesThisDevicesCardOnly() throws Exception {
        TaipeiCardInfoDao dao = storeCard();
        // The device's android_id is the value a delete push must name for the card to go.
        String deviceId = android.provider.Settings.Secure.getString(app.getContentResolver(), "android_id");

        push(new JSONObject().put("type", "system").put("uri", "/delete/card")
                .put("extra", new JSONObject().put("serialsNo", "0A1B2C3D").put("deviceId", "another-device").toString()));
        // Another device is named, so the one-second wait is expected to run out and the row must
        // still be there.
        SignedIn.await(1000, () -> dao.loadAll().isEmpty());
        assertEquals(1, dao.loadAll().size());

        push(new JSONObject().put("type", "system").put("uri", "/delete/card")
                .put("extra", new JSONObject().put("serialsNo", "0A1B2C3D").put("deviceId", deviceId).toString()));
        // With this device's id and the same serial, the row is removed.
        SignedIn.await(() -> dao.loadAll().isEmpty());
        assertTrue(dao.loadAll().isEmpty());
    }

    @Test
    public void inAppMessagePushShowsOnTheScreenInFrontAndItsButtonRoutes() throws Exception {
        // A visible login screen stands as the app's screen in front, where the in-app dialog is
        // shown.
        AccountLoginActivity front = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        JSONObject text = new JSONObject().put("def", "Read the news");
        // Texts sit under def; the one button has actionType page and points at a native link for
        // article 5.
        JSONObject message = new JSONObject().put("title", new JSONObject().put("def", "City notice")).put("body", text)
                .put("buttons", new org.json.JSONArray().put(new JSONObject().put("actionType", "page")
                        .put("text", new JSONObject().put("def", "Open")).put("page", "native://doaction?target=appNews&id=5")));
        push(new JSONObject().put("type", "system").put("uri", "/appMsg").put("body", message.toString()));
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("Read the news") != null);
        android.app.Dialog dialog = gov.alvavo.card.ViewTexts.dialog("Read the news");
        assertTrue(dialog.isShowing());
        android.widget.TextView open = null;
        // The button may be laid out top or bottom, so each is checked and the one labelled Open
        // is kept.
        for (int id : new int[] {gov.alvavo.card.R.id.message_button_top, gov.alvavo.card.R.id.message_button_bottom}) {
            android.widget.TextView b = dialog.findViewById(id);
            if (b != null && "Open".contentEquals(b.getText())) open = b;
        }
        gov.alvavo.card.Finger.tap(open);
        // The tap starts the article from the screen in front, carrying the link's id 5.
        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("id"));
    }

    @Test
    public void logoutPushSignsTheDeviceOutAndAnAppInFrontStartsOver() throws Exception {
        AccountLoginActivity login = gov.alvavo.card.activity.AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        gov.alvavo.card.activity.AccountLoginActivityTest.declineBiometricOffer(login);
        android.accounts.AccountManager am = android.accounts.AccountManager.get(app);
        String type = app.getString(gov.alvavo.card.R.string.account_type);
        // Sign-in leaves exactly one account of the app's type on the device.
        assertEquals(1, am.getAccountsByType(type).length);
        TaipeiCardInfoDao dao = storeCard();
        // The app is in front: its screen tops the running task, as the device reports it.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = login.getComponentName();
        // The activity manager now reports the login screen on top of the running task, which the
        // logout handling reads as the app being in front.
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // Start requests left from sign-in are drained so only the restart is read later.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        push(new JSONObject().put("type", "system").put("uri", "/logout/account").put("body", "{}"));
        // Sign-out removes both the account and the stored card; the wait ends only when both are
        // gone.
        SignedIn.await(() -> am.getAccountsByType(type).length == 0 && dao.loadAll().isEmpty());
        assertEquals(0, am.getAccountsByType(type).length);
        assertTrue(dao.loadAll().isEmpty());
        SignedIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent restart = shadowOf(app).getNextStartedActivity();
        // The restart opens the package's launcher screen.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
    }
}
