package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** A service agreement the user accepted is listed, its details shown under their labels, and withdrawn on the server. */
@RunWith(RobolectricTestRunner.class)
public class AuthProjectDetailsActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** From the program's start: Settings, then the Activity log row. */
    static UserLogsActivity openLogs() {
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.moreLayout);
        return UserFeatureActivityTest.next(settings, UserLogsActivity.class);
    }

    /** Taps a tab by finger and runs the clock until the pager has scrolled its page onto the screen. */
    static void show(UserLogsActivity logs, View tab) {
        gov.alvavo.card.Finger.tap(tab);
        androidx.viewpager.widget.ViewPager pager = logs.viewBinding.viewPager;
        for (int i = 0; i < 200 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    @Test
    public void acceptedAgreementIsWithdrawn() {
        UserLogsActivity logs = openLogs();
        show(logs, logs.viewBinding.authTab);
        AuthLogsFragment[] tab = new AuthLogsFragment[1];
        SignedIn.await(5000, () -> {
            for (Fragment f : logs.getSupportFragmentManager().getFragments()) if (f instanceof AuthLogsFragment) tab[0] = (AuthLogsFragment) f;
            return tab[0] != null && tab[0].authLogsAdapter.getItemCount() > 0;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.authLogsList);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (gov.alvavo.card.ViewTexts.of(list.getChildAt(i)).contains("Parking terms")) row = list.getChildAt(i);
        // the row's day reads as a date under its month's header
        assertTrue(gov.alvavo.card.ViewTexts.of(list), gov.alvavo.card.ViewTexts.of(row).matches("(?s)(.*\n)?\\d{1,2}/\\d{1,2}\n.*"));
        gov.alvavo.card.Finger.tap(row);
        AuthProjectDetailsActivity details = UserFeatureActivityTest.next(logs, AuthProjectDetailsActivity.class);
        SignedIn.await(5000, () -> details.getBinding().getValue().agreementVersionText.length() > 0);
        // the details have come: no "Please wait" lies over them
        assertFalse(details.getProgressHud().isShowing());
        // each detail under its label, the scopes listed in words, no wallet row for a service without a pass
        SignedIn.await(5000, () -> details.getBinding().getValue().recyclerView.getChildCount() > 0);
        String shown = gov.alvavo.card.ViewTexts.of(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Parking terms\nVersion:\n1\nAccepted on:\n") && shown.contains("\n1. Your name and account\nStop sharing data\n"));
        assertFalse(details.getBinding().getValue().walletInfoLayout.isShown());
        assertEquals("Stop sharing data", ((android.widget.TextView) details.findViewById(R.id.reportButton)).getText().toString());
        gov.alvavo.card.Finger.tap(details.findViewById(R.id.reportButton));
        Dialogs.tap(details.getString(R.string.btn_ok));
        SignedIn.await(5000, details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(0, Dialogs.server(city, "service-agreement/my").getAsJsonArray().size());
    }
}
