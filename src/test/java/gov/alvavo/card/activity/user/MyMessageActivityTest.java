/*
 * Tests the message box's tabs against the rule's server. openBox reaches the box the way a user
 * does, and returns once the Mine tab's adapter holds messages and its list has laid out more than
 * one child. rows and header read a tab fragment's list and its title, and open taps a row and
 * waits for the detail screen's title. Changes made on screen are checked both in the views and in
 * what Dialogs.server returns for messageBox/my. Some tests seed the server's account data by
 * reflection before opening the box.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import gov.alvavo.card.fragment.MessageFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message box (its edit mode asks before leaving), reached as the user reaches it (sign-in, the services tab, its messages bell). */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in, opens the services tab and taps its messages bell; returns the box once its messages are in. */
    static MyMessageActivity openBox() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        Finger.tap(main.findViewById(R.id.notificationButton));
        MyMessageActivity box = Robolectric.buildActivity(MyMessageActivity.class, HomepageFragmentTest.started(main, MyMessageActivity.class)).setup().get();
        // Both conditions are needed, since the adapter can hold messages before the list has laid
        // out its rows.
        SignedIn.await(() -> !box.myMessageFragment.getAdapter().getMessages().isEmpty() && rows(box.myMessageFragment).getChildCount() > 1);
        return box;
    }

    static RecyclerView rows(MessageFragment tab) {
        return tab.requireView().findViewById(R.id.recyclerView);
    }

    static String header(MessageFragment tab) {
        // The title carries the unread count, as in Unread messages(1), so tests follow the count
        // through it.
        return ((TextView) tab.requireView().findViewById(R.id.titleView)).getText().toString();
    }

    /** Taps the message's row; returns its screen once it shows the message from the server. */
    private static MessageDetailsActivity open(MyMessageActivity box, int row) {
        Finger.tap(rows(box.myMessageFragment).getChildAt(row));
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, HomepageFragmentTest.started(box, MessageDetailsActivity.class)).setup().get();
        SignedIn.await(() -> details.getDetailsBinding().titleText.getText().length() > 0);
        return details;
    }

    @Test
    public void anOpenedMessageShowsIsReadAndTheAppBarBackLeavesIt() {
        MyMessageActivity box = openBox();
        assertEquals("Unread messages(1)", header(box.myMessageFragment));
        MessageDetailsActivity details = open(box, 0);
        assertEquals("Bill due", details.getDetailsBinding().titleText.getText().toString());
        assertTrue(org.robolectric.Shadows.shadowOf(details.getDetailsBinding().webView).getLastLoadData().data.contains("Your water bill is due"));
        // The server's copy reaching hasRead 1 shows that opening the message marks it read
        // remotely, before any back navigation.
        SignedIn.await(() -> Dialogs.server(city, "messageBox/my").toString().contains("\"hasRead\":1"));
        // The app bar's back leaves the message (finish() overflowed the stack before), and the box shows it read.
        Finger.tap(details.getDetailsBinding().includedLayout.getGroupBinding().getRoot());
        assertTrue(details.isFinishing());
        // The header is awaited first, because the box refreshes after the detail screen closes.
        SignedIn.await(() -> header(box.myMessageFragment).equals("Unread messages(0)"));
        assertEquals(1, box.myMessageFragment.getAdapter().getMessages().get(0).getHasRead());
        assertEquals("Unread messages(0)", header(box.myMessageFragment));
    }

    @Test
    public void editModeMarksTheTickedRowReadAndDeleteEmptiesTheTab() {
        // The server's private accounts map is read by reflection and a second unread message is
        // added to citizen01. Mine then starts at two unread, so marking one ticked row is told
        // apart from marking all.
        java.util.Map<String, com.google.gson.JsonObject> accounts = org.robolectric.util.ReflectionHelpers.getField(city.server, "accounts");
        accounts.get("citizen01").getAsJsonArray("messages").add(com.google.gson.JsonParser.parseString("{\"messageId\": \"msg-3\", \"title\": \"Notice\","
                + " \"content\": \"\", \"createTime\": 1766000000000, \"hasRead\": 0, \"status\": 1, \"type\": \"1\", \"lastUpdateTime\": 1766000000000}"));
        MyMessageActivity box = openBox();
        MessageFragment mine = box.myMessageFragment;
        assertEquals("Unread messages(2)", header(mine));
        // The edit icon is finger-sized (48 dp) and worded; in edit mode it reads Done.
        View edit = box.appBarBinding.getIconView();
        assertEquals("Edit", edit.getContentDescription());
        // 48 dp in pixels is 48 times the display density. Equal height and width keeps the target
        // square.
        assertTrue(edit.getWidth() >= 48 * box.getResources().getDisplayMetrics().density && edit.getHeight() == edit.getWidth());
        Finger.tap(edit);
        assertEquals("Done", edit.getContentDescription());
        View row = rows(mine).getChildAt(0);
        // The first row's message id is kept before ticking, so the server check below knows which
        // message alone must be read.
        String ticked = mine.getAdapter().getMessages().get(0).getMessageId();
        Finger.tap(row.findViewById(R.id.checkBoxTextView));
        // Back in edit mode asks first, saying what leaving does; Cancel stays in edit mode.
        box.onBackPressed();
        SignedIn.await(() -> ViewTexts.dialog("Leave without saving?") != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog("Leave without saving?")).contains("the messages you ticked are neither marked read nor deleted"));
        Dialogs.tap(box.getString(android.R.string.cancel));
        assertTrue(!box.isFinishing() && mine.getInEditMode());
        TextView markRead = mine.requireView().findViewById(R.id.markReadButton);
        assertEquals("Mark as read", markRead.getText().toString());
        Finger.tap(markRead);
        // Worked count: two unread, one ticked and marked, so the header falls from 2 to 1, with
        // row 0 read and row 1 still unread.
        SignedIn.await(() -> header(mine).equals("Unread messages(1)"));
        assertEquals("Unread messages(1)", header(mine));
        assertEquals(1, mine.getAdapter().getMessages().get(0).getHasRead());
        assertEquals(0, mine.getAdapter().getMessages().get(1).getHasRead());
        // Each server message must be read exactly when its id is the ticked one. Its JSON is the
        // assertion's message on failure.
        for (com.google.gson.JsonElement m : Dialogs.server(city, "messageBox/my").getAsJsonArray())
            assertEquals(m.toString(), m.getAsJsonObject().get("messageId").getAsString().equals(ticked) ? 1 : 0, m.getAsJsonObject().get("hasRead").getAsInt());
        // Delete asks to delete the tab's messages; its OK deletes them on the server and the tab is left empty, its count 0.
        Finger.tap(box.appBarBinding.getIconView());
        TextView delete = mine.requireView().findViewById(R.id.deleteButton);
        assertEquals("Delete", delete.getText().toString());
        Finger.tap(delete);
        SignedIn.await(() -> ViewTexts.dialog("Delete every message of this tab?") != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog("Delete every message of this tab?")).contains("Delete messages\n"));
        Dialogs.tap(box.getString(android.R.string.ok));
        SignedIn.await(() -> mine.getAdapter().getMessages().isEmpty());
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.emptyView).getVisibility());
        assertEquals("Unread messages(0)", header(mine));
        // The key "1" matches the type field of the seeded message.
        assertEquals(0, ((java.util.Map<?, ?>) box.getPresenter().getUnreadCounts()).get("1"));
        com.google.gson.JsonArray left = Dialogs.server(city, "messageBox/my").getAsJsonArray();
        // One message, Welcome, is left on the server: deleting in the Mine tab leaves the message
        // the system tab lists.
        assertEquals(1, left.size());
        assertEquals("Welcome", left.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void theTabsAreTitledAndShowTheirOwnMessages() {
        MyMessageActivity box = openBox();
        View bar = box.findViewById(R.id.tabGroup);
        // Tab labels can be separated by blank lines. Collapsing double newlines and trimming
        // leaves one label per line.
        assertEquals("Mine\nGovernment\nSystem\n", ViewTexts.of(bar).replace("\n\n", "\n").trim() + "\n");
        Finger.tap(box.findViewById(R.id.secondTab));
        // After secondTab is tapped, the wait is on systemMessageFragment's list. Being shown and
        // holding more than one child means its rows are in.
        SignedIn.await(() -> rows(box.systemMessageFragment).isShown() && rows(box.systemMessageFragment).getChildCount() > 1);
        assertTrue(ViewTexts.of(rows(box.systemMessageFragment)), ViewTexts.of(rows(box.systemMessageFragment)).contains("Welcome\n"));
        Finger.tap(box.findViewById(R.id.thirdTab));
        // This account's government tab has no messages, so its empty view is what shows.
        SignedIn.await(() -> box.govMessageFragment.requireView().findViewById(R.id.emptyView).isShown());
        assertTrue(box.govMessageFragment.requireView().findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void aLongPressedMessageIsDeleted() {
        MyMessageActivity box = openBox();
        MessageFragment mine = box.myMessageFragment;
        // The long press opens a dialog that is found by its Mark as read text; its Delete choice
        // is tapped next.
        Finger.longPress(rows(mine).getChildAt(0));
        SignedIn.await(() -> ViewTexts.dialog("Mark as read") != null);
        Dialogs.tap("Delete");
        SignedIn.await(() -> mine.getAdapter().getMessages().isEmpty());
        // Bill due, the Mine tab's single message in openBox's default data, must be gone from the
        // server, and the unread count drops to 0.
        assertTrue(!Dialogs.server(city, "messageBox/my").toString().contains("Bill due"));
        assertEquals("Unread messages(0)", header(mine));
    }
}
