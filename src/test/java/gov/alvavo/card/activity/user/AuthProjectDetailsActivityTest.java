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
import gov.alvavo.card.fragment.logs.AuthLogsFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U12: a service agreement the user accepted is listed and withdrawn on the server. */
@RunWith(RobolectricTestRunner.class)
public class AuthProjectDetailsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void acceptedAgreementIsWithdrawn() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        UserLogsActivity logs = Robolectric.buildActivity(UserLogsActivity.class).setup().get();
        logs.viewBinding.authTab.performClick();
        AuthLogsFragment[] tab = new AuthLogsFragment[1];
        SignedIn.await(5000, () -> {
            for (Fragment f : logs.getSupportFragmentManager().getFragments()) if (f instanceof AuthLogsFragment) tab[0] = (AuthLogsFragment) f;
            return tab[0] != null && tab[0].authLogsAdapter.getItemCount() > 0;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.authLogsList);
        // the pager's page may be off screen: lay its list out as the screen would once shown
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (gov.alvavo.card.ViewTexts.of(list.getChildAt(i)).contains("Parking terms")) list.getChildAt(i).performClick();
        AuthProjectDetailsActivity details = Robolectric.buildActivity(AuthProjectDetailsActivity.class, shadowOf(logs).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.reportButton).performClick();
        Dialogs.tap(details.getString(R.string.btn_ok));
        SignedIn.await(5000, details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(0, Dialogs.server(city, "service-agreement/my").getAsJsonArray().size());
    }
}
