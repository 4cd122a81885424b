package gov.alvavo.card.activity.service.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 1999 cases: the case centre, reporting a case, a case's details. */
@RunWith(RobolectricTestRunner.class)
public class GalnoVikCaseTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs the seed account in on the login screen, as the user does, and declines the biometric offer. */
    static void signIn() {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void caseCentreListsMyCases() {
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        home.findViewById(R.id.history_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.viewpager.widget.ViewPager) home.galnoVikCaseInquireFragment.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        GalnoVikCaseListFragment list = home.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() > 0);
        assertEquals(1, list.getCaseListAdapter().getItemCount());
        assertEquals("1999-0001", ((gov.alvavo.card.api.entity.galnovik.MyCaseItem) list.getCaseListAdapter().getItems().get(0)).getCaseNo());
    }
}
