package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N1: the message box lists the user's messages from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void messageBoxListsServerMessages() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        MyMessageActivity box = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        SignedIn.await(() -> !box.myMessageFragment.getAdapter().getMessages().isEmpty());
        // Each tab holds the messages of its type: "1" the user's own, "3" the system's.
        assertEquals("Bill due", box.myMessageFragment.getAdapter().getMessages().get(0).getTitle());
        assertEquals(1, box.myMessageFragment.getAdapter().getMessages().size());
        assertTrue(box.govMessageFragment.getAdapter().getMessages().isEmpty());
        assertEquals("Welcome", box.systemMessageFragment.getAdapter().getMessages().get(0).getTitle());
        // A tapped message opens its own screen, which shows it from the server and marks it read there.
        androidx.recyclerview.widget.RecyclerView rows = gov.alvavo.card.fragment.HomepageFragmentTest.laidOut(box.myMessageFragment.requireView()).findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(box, MessageDetailsActivity.class)).setup().get();
        SignedIn.await(() -> details.getDetailsBinding().titleText.getText().length() > 0);
        assertEquals("Bill due", details.getDetailsBinding().titleText.getText().toString());
        assertTrue(org.robolectric.Shadows.shadowOf(details.getDetailsBinding().webView).getLastLoadData().data.contains("Your water bill is due"));
        SignedIn.await(() -> Dialogs.server(city, "messageBox/my").toString().contains("\"hasRead\":1"));
        assertTrue(Dialogs.server(city, "messageBox/my").toString().contains("\"hasRead\":1"));
        // Back on the box, the read message's row and its tab's unread count follow.
        SignedIn.await(() -> box.myMessageFragment.getAdapter().getMessages().get(0).getHasRead() == 1);
        assertEquals("Messages(0)", ((android.widget.TextView) box.myMessageFragment.requireView().findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void aLongPressedMessageIsDeletedAndTheTickedOnesGoTogether() {
        java.util.Map<String, com.google.gson.JsonObject> accounts = org.robolectric.util.ReflectionHelpers.getField(city.server, "accounts");
        for (String id : new String[] {"msg-3", "msg-4"}) accounts.get("citizen01").getAsJsonArray("messages").add(com.google.gson.JsonParser.parseString("{\"messageId\": \"" + id
                + "\", \"title\": \"Notice " + id + "\", \"content\": \"\", \"createTime\": 1766000000000, \"hasRead\": 0, \"status\": 1, \"type\": \"1\", \"lastUpdateTime\": 1766000000000}"));
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        MyMessageActivity box = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        gov.alvavo.card.fragment.MessageFragment mine = box.myMessageFragment;
        SignedIn.await(() -> mine.getAdapter().getMessages().size() == 3);
        android.view.View page = gov.alvavo.card.fragment.HomepageFragmentTest.laidOut(mine.requireView());
        assertEquals("Messages(3)", ((android.widget.TextView) page.findViewById(R.id.titleView)).getText().toString());
        String pressed = mine.getAdapter().getMessages().get(0).getMessageId();
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("Mark as read") != null);
        android.app.Dialog options = gov.alvavo.card.ViewTexts.dialog("Mark as read");
        assertTrue(gov.alvavo.card.ViewTexts.of(options), gov.alvavo.card.ViewTexts.of(options).contains("Delete\n"));
        ((android.view.View) Dialogs.find(options.getWindow().getDecorView(), "Delete").getParent()).performClick();
        SignedIn.await(() -> mine.getAdapter().getMessages().size() == 2);
        assertTrue(mine.getAdapter().getMessages().stream().noneMatch(m -> m.getMessageId().equals(pressed)));
        assertTrue(!Dialogs.server(city, "messageBox/my").toString().contains(pressed));
        assertEquals("Messages(2)", ((android.widget.TextView) page.findViewById(R.id.titleView)).getText().toString());
        // Edit mode: all of the tab ticked, "Delete" sends them in one batch and the tab is left empty.
        ((android.view.View) org.robolectric.util.ReflectionHelpers.getField(box.appBarBinding, "iconView")).performClick();
        ((android.widget.CheckBox) page.findViewById(R.id.checkBox)).performClick();
        ((android.widget.TextView) page.findViewById(R.id.markReadButton)).performClick();
        SignedIn.await(() -> mine.getAdapter().getMessages().isEmpty());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Welcome", Dialogs.server(city, "messageBox/my").getAsJsonArray().get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1, Dialogs.server(city, "messageBox/my").getAsJsonArray().size());
    }
}
