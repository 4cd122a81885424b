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

/** U12: an app the user authorised is listed and its authorisation revoked on the server. */
@RunWith(RobolectricTestRunner.class)
public class ThAuthProjectDetailsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void authorisedAppIsRevoked() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        UserLogsActivity logs = Robolectric.buildActivity(UserLogsActivity.class).setup().get();
        logs.viewBinding.thAuthTab.performClick();
        ThAuthFragment[] tab = new ThAuthFragment[1];
        SignedIn.await(5000, () -> {
            for (Fragment f : logs.getSupportFragmentManager().getFragments()) if (f instanceof ThAuthFragment) tab[0] = (ThAuthFragment) f;
            return tab[0] != null && tab[0].thApAdapter.getItemCount() == 1;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.thAuthList);
        // the pager's page is off screen: lay its list out as the screen would once shown
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
        ThAuthProjectDetailsActivity details = Robolectric.buildActivity(ThAuthProjectDetailsActivity.class, shadowOf(logs).getNextStartedActivity()).setup().get();
        details.getBinding().retryButton.performClick();
        Dialogs.tap(details.getString(R.string.ok));
        SignedIn.await(5000, details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(0, Dialogs.server(city, "applications/my").getAsJsonArray().size());
    }
}
