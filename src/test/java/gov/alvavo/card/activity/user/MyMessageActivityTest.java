package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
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
    }
}
