package gov.alvavo.card.fragment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1: the services tab shows the city's top services and the user's own services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    // TODO(merge): MainActivityTest.openTab once home's helper lands on main.
    public static MainActivity openTab(android.content.Intent next, int navId) {
        android.accounts.AccountManager am = android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        java.util.Map<android.accounts.Account, java.util.Set<String>> visible = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(am), "packageVisibleAccounts");
        for (android.accounts.Account account : am.getAccounts()) visible.put(account, java.util.Collections.singleton(org.robolectric.RuntimeEnvironment.getApplication().getPackageName()));
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        main.findViewById(navId).performClick();
        SignedIn.await(() -> main.getPagerAdapter().getItem(main.getItems().indexOf(navId)).isResumed());
        return main;
    }

    /** The texts a list of the services page shows once laid out. */
    static String shown(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return ViewTexts.of(list);
    }

    @Test
    public void servicesTabShowsCatalogueAndMyServices() {
        MainActivity main = openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() > 0 && tab.topServiceAdapter.getItemCount() > 0);
        assertEquals("Parking\n\n1999\n\n", shown(tab.getBinding().topServiceList));
        // Saved services in their order (highest seq first), the row of four padded with the add entry.
        String add = main.getString(2131951667);
        assertEquals("1999\n\nParking\n\n" + add + "\n\n", shown(tab.getBinding().myServiceList));
    }
}
