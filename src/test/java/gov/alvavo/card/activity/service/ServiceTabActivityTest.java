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
import gov.alvavo.card.view.NoScrollViewPager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S2: a category page opens on the tab asked for, shows that tab's services from the catalogue, and switches tab on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void categoryPageShowsTheAskedTabsServices() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        // As the services tab sends it for a "tab_life" service (ServiceFragment.openServiceTab).
        ServiceTabActivity page = Robolectric.buildActivity(ServiceTabActivity.class, new Intent(main, ServiceTabActivity.class).putExtra("tabId", "tab_life")).setup().get();
        ViewGroup tabs = page.findViewById(R.id.tabGroup);
        NoScrollViewPager pager = page.findViewById(R.id.pager);
        SignedIn.await(() -> tabs.getChildCount() == 2 && pager.getCurrentItem() == 1 && shown(page, pager).contains("Parking"));
        assertEquals("\nConvenience\n\nLife\n", ViewTexts.of(tabs));
        assertEquals("Life services\n1999\n\n\nTransport\nParking\n\n", shown(page, pager));

        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ViewTexts.of(page.findViewById(R.id.toolbar)).contains("Convenience"));
    }

    /** The texts of the page the pager shows. */
    static String shown(ServiceTabActivity page, NoScrollViewPager pager) {
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView() == null ? "" : ViewTexts.of(f.getView());
    }
}
