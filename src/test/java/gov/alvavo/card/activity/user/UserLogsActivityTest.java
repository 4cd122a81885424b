/*
 * Checks that the activity log, once its adapter fills, holds exactly two items, matching the
 * server's one recorded sign-in.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity log lists the sign-in the server recorded. */
@RunWith(RobolectricTestRunner.class)
public class UserLogsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void logListsTheSignIn() {
        UserLogsActivity a = AuthProjectDetailsActivityTest.openLogs();
        // Waits for any items first, since the log loads asynchronously and the count is zero
        // until then.
        SignedIn.await(() -> a.userLogFragment.logAdapter.getItemCount() > 0);
        assertEquals(2, a.userLogFragment.logAdapter.getItemCount()); // the month header and the sign-in
    }
}
