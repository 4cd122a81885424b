package gov.alvavo.card.fragment.service;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.service.MyServiceSettingActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1: the services tab shows the city's top services and the user's own services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void servicesTabShowsCatalogueAndMyServices() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() > 0 && tab.topServiceAdapter.getItemCount() > 0);
        assertEquals("Parking\n\nUtility bills\n\nPhone charges\n\n1999\n\n", ViewTexts.of(MyServiceSettingActivityTest.laidOut(tab.getBinding().topServiceList)));
        // Saved services in their order (highest seq first), the row of four padded with the add entry.
        String add = main.getString(2131951667);
        assertEquals("1999\n\nParking\n\n" + add + "\n\n", ViewTexts.of(MyServiceSettingActivityTest.laidOut(tab.getBinding().myServiceList)));
    }
}
