/*
 * Signs in, opens the main screen's services tab, taps its "all services" button and builds the
 * category page from the intent that tap started. The test then checks the page's tab strip,
 * toolbar title and current page texts, taps the second tab and checks them again. The shown
 * helper reads whichever page the pager is on, through its adapter.
 */
package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.service.ServiceFragment;
import gov.alvavo.card.fragment.service.ServiceFragmentTest;
import gov.alvavo.card.view.NoScrollViewPager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "all services" on the services tab opens the category page, shows that tab's services from the catalogue, and switches tab on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabActivityTest {
    /**
     * A new rule per test, so each test's server answers start afresh.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void allServicesOpensTheCategoryPageFromTheTab() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        Intent open = ServiceFragmentTest.tap(main, tab, R.id.allServiceButton, ServiceTabActivity.class);
        ServiceTabActivity page = Robolectric.buildActivity(ServiceTabActivity.class, open).setup().get();
        ViewGroup tabs = page.findViewById(R.id.tabGroup);
        NoScrollViewPager pager = page.findViewById(R.id.pager);
        // Both conditions must hold: two tabs built and the first page already listing "Parking";
        // asserting sooner could read the page before its list has loaded.
        SignedIn.await(() -> tabs.getChildCount() == 2 && shown(page, pager).contains("Parking"));
        assertEquals("\nConvenience\n\nLife\n", ViewTexts.of(tabs));
        assertTrue(ViewTexts.of(page.findViewById(R.id.toolbar)).contains("All services"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Convenience services\n\n\n\nPay\nParking\n\n", shown(page, pager));

        // Tapping the second tab moves the pager to index 1 and retitles the toolbar, but that
        // page's list loads on its own, hence the wait for "1999" before comparing its texts.
        gov.alvavo.card.Finger.tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(ViewTexts.of(page.findViewById(R.id.toolbar)).contains("Life"));
        SignedIn.await(() -> shown(page, pager).contains("1999"));
        assertEquals("Life services\n1999\n\n\nTransport\nParking\n\n", shown(page, pager));
    }

    /** The texts of the page the pager shows. */
    static String shown(ServiceTabActivity page, NoScrollViewPager pager) {
        // Asks the adapter for the fragment at the pager's current index, so the result follows
        // tab taps.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // A page whose view is not created yet yields "", so await keeps polling instead of
        // failing on null.
        return f.getView() == null ? "" : ViewTexts.of(f.getView());
    }
}
