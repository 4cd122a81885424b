package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pass page of the coupons tab lists the hot ticketed activities the server offers; one opens its web purchase page. */
@RunWith(RobolectricTestRunner.class)
public class PassTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void passTabListsHotActivitiesAndBuysViaWeb() throws Exception {
        PassFragment pass = PassJobsTest.passPage();
        androidx.recyclerview.widget.RecyclerView hot = pass.getBinding().hotDstList;
        SignedIn.await(() -> hot.getChildCount() == 2);
        assertEquals("Zoo day pass\nMuseum night ticket\n", PassJobsTest.titles(hot));
        String page = webPage(PassJobsTest.row(hot, 0));
        assertEquals(page, true, page.contains("?act=CP-1"));
    }

    /** The pass page's visitor-type chips (All, Members, Citizens, Free) narrow the popular activities to the tapped type; All shows them all again. */
    @Test
    public void visitorTypeChipNarrowsHotActivities() throws Exception {
        PassFragment pass = PassJobsTest.passPage();
        androidx.recyclerview.widget.RecyclerView hot = pass.getBinding().hotDstList;
        SignedIn.await(() -> hot.getChildCount() == 2);
        assertEquals("All\nMembers\nCitizens\nFree\n", gov.alvavo.card.ViewTexts.of(pass.requireView().findViewById(gov.alvavo.card.R.id.passRadioFlexGroup)));
        gov.alvavo.card.Finger.tap(pass.getBinding().getAreaFilter());
        SignedIn.await(() -> hot.getChildCount() == 1);
        assertEquals("Zoo day pass\n", PassJobsTest.titles(hot));
        gov.alvavo.card.Finger.tap(pass.getBinding().getDstFilter());
        SignedIn.await(() -> hot.getChildCount() == 2);
        assertEquals(false, pass.getBinding().getAreaFilter().isChecked());
    }

    /** The coupons tab's events page: its Guide button (location granted, off) opens the events web page (hidden address, at the stand-in). */
    @Test
    public void eventsGuideOpensEventsPage() throws Exception {
        String events = System.getProperty("taipeicard.base.url") + "events";
        System.setProperty("taipeicard.config.1283497767059145005", events);
        try {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            android.location.LocationManager location = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            org.robolectric.Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
            org.robolectric.Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
            CouponsFragment tab = (CouponsFragment) gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), gov.alvavo.card.R.id.nav_coupon).getCouponsFragment();
            gov.alvavo.card.Finger.tap(tab.getBinding().getActivityTab());
            CouponsTabTest.settle(tab.getBinding().getViewPager());
            ActivityPassFragment page = (ActivityPassFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + gov.alvavo.card.R.id.viewPager + ":2");
            while (org.robolectric.Shadows.shadowOf(page.requireActivity()).getNextStartedActivity() != null) { } // only what the Guide opens
            String shown = webPage(page.getBinding().btnGuide);
            assertEquals(shown, true, shown.startsWith(events + "?"));
        } finally {
            System.clearProperty("taipeicard.config.1283497767059145005");
        }
    }

    /** Taps the view by finger and gives the address the web page it opened loads. */
    public static String webPage(android.view.View tapped) {
        gov.alvavo.card.activity.TPSWebViewActivity web = PassJobsTest.tapTo(tapped, gov.alvavo.card.activity.TPSWebViewActivity.class);
        String[] loaded = new String[1];
        SignedIn.await(() -> (loaded[0] = org.robolectric.Shadows.shadowOf(web.viewBiding.webView).getLastLoadedUrl()) != null);
        return loaded[0];
    }
}
