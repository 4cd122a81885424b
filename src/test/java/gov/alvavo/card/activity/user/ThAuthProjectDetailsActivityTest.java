/*
 * Checks that an authorised app is listed, shown and revoked: the test waits for the authorisation
 * tab to list exactly one app, then taps it. On the details screen it checks the labelled scope
 * and expiry text, then revokes through the retry button and its confirmation. The last check
 * queries the server, so closing the screen alone does not pass the test.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.fragment.logs.ThAuthFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An app the user authorised is listed and its authorisation revoked on the server. */
@RunWith(RobolectricTestRunner.class)
public class ThAuthProjectDetailsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void authorisedAppIsRevoked() {
        UserLogsActivity logs = AuthProjectDetailsActivityTest.openLogs();
        AuthProjectDetailsActivityTest.show(logs, logs.viewBinding.thAuthTab);
        ThAuthFragment[] tab = new ThAuthFragment[1];
        // The fragment attaches asynchronously, so the poll both finds it among the manager's
        // fragments and waits for its adapter to hold exactly one app; the one-element array lets
        // the lambda hand the fragment out.
        SignedIn.await(5000, () -> {
            for (Fragment f : logs.getSupportFragmentManager().getFragments()) if (f instanceof ThAuthFragment) tab[0] = (ThAuthFragment) f;
            return tab[0] != null && tab[0].thApAdapter.getItemCount() == 1;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.thAuthList);
        // Runs pending main-thread work so the list has laid out a row for getChildAt(0) to
        // return.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        gov.alvavo.card.Finger.tap(list.getChildAt(0));
        ThAuthProjectDetailsActivity details = UserFeatureActivityTest.next(logs, ThAuthProjectDetailsActivity.class);
        // the scopes and the expiry date are each under their label, instead of blank rows
        String shown = gov.alvavo.card.ViewTexts.of(details.getBinding().getRoot());
        // With (?s) the dots span lines, so the text must hold the scope label, at least one
        // character of scopes, the expiry label, and a non-space character right after it; an
        // empty expiry row fails the match.
        assertTrue(shown, shown.matches("(?s).*\nData this app may use:\n.+\nAuthorised until:\n\\S.*"));
        // one row a scope, in words, with no blank rows beside it
        String scopes = gov.alvavo.card.ViewTexts.of((View) details.findViewById(R.id.thAuthProjectDetailsRecyclerView));
        assertEquals("1. Your name and account\n", scopes);
        gov.alvavo.card.Finger.tap(details.getBinding().retryButton);
        Dialogs.tap(details.getString(R.string.ok));
        SignedIn.await(5000, details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(0, Dialogs.server(city, "applications/my").getAsJsonArray().size());
    }
}
