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
    }
}
