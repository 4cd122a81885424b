/*
 * Robolectric tests that sign in, open the main screen's services tab against the CityServerRule
 * server, and check the tab through its laid-out texts and the screens its buttons start. The
 * first test reads the city's top services and the user's saved services from the tab's two lists.
 * The second taps the header buttons, then builds each started screen from the captured intent and
 * inspects it. The static tap helper is shared by these checks: it taps one view and skips queued
 * start requests until one for the wanted class appears.
 */
package gov.alvavo.card.fragment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.service.MyServiceSettingActivity;
import gov.alvavo.card.activity.service.MyServiceSettingActivityTest;
import gov.alvavo.card.activity.user.MyMessageActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The services tab shows the city's top services and the user's own services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void servicesTabShowsCatalogueAndMyServices() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        // Both adapters fill only after the server answers, so the texts are read once each holds
        // at least one item; reading earlier would give empty lists.
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() > 0 && tab.topServiceAdapter.getItemCount() > 0);
        // laidOut makes the recycler create its rows first; in the expected text each tile reads
        // as its title followed by an empty line.
        assertEquals("Parking\n\nUtility bills\n\nPhone charges\n\n1999\n\nEvents\n\n", ViewTexts.of(MyServiceSettingActivityTest.laidOut(tab.getBinding().topServiceList)));
        // Saved services in their order (highest seq first), the row of four padded with the add entry.
        String add = "Add service"; // the add tile's words
        assertEquals("1999\n\nParking\n\n" + add + "\n\n", ViewTexts.of(MyServiceSettingActivityTest.laidOut(tab.getBinding().myServiceList)));
    }

    /** The screen that a finger's tap on the tab's button id starts: the next started activity of that class. */
    public static android.content.Intent tap(MainActivity main, ServiceFragment tab, int id, Class<?> screen) {
        gov.alvavo.card.Finger.tap(tab.getView().findViewById(id));
        android.content.Intent next;
        // Requests for other classes, such as those queued by the session start, are taken off the
        // queue and dropped, so a later call sees only newer ones; if the queue runs out first the
        // result is null.
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    @Test
    public void headerButtonsOpenMyServicesEditingAndMessages() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        // Only the user's services are needed here, since the header buttons all lead to them or
        // to the messages.
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() > 0);
        // The title and its more button open my services to view; the edit button opens them editing.
        assertFalse(tap(main, tab, R.id.myServiceTitle, MyServiceSettingActivity.class).getBooleanExtra("editMode", false));
        assertFalse(tap(main, tab, R.id.myServiceMoreButton, MyServiceSettingActivity.class).getBooleanExtra("editMode", false));
        // The editor is built from the very intent the edit button sent, so its editMode extra
        // reaches the screen; setup runs it through its start-up lifecycle.
        MyServiceSettingActivity edit = Robolectric.buildActivity(MyServiceSettingActivity.class, tap(main, tab, R.id.editServiceButton, MyServiceSettingActivity.class)).setup().get();
        // The two saved services, counted without the add tile that the tab's grid shows.
        SignedIn.await(() -> edit.getAdapter().getServicesWithoutAddButton().size() == 2);
        assertTrue(edit.isEditing());
        // The wait lays the list out on each try until both rows show, in the same
        // highest-seq-first order as the tab.
        SignedIn.await(() -> ViewTexts.of(MyServiceSettingActivityTest.laidOut(edit.findViewById(R.id.itemRv))).equals("1999\nParking\n"));
        assertEquals("1999\nParking\n", ViewTexts.of(edit.findViewById(R.id.itemRv)));

        // The notification button's parent holds both header buttons, so its texts name them in
        // layout order.
        assertEquals("Search\nNotifications\n", ViewTexts.of((android.view.View) tab.getView().findViewById(R.id.notificationButton).getParent()));
        MyMessageActivity box = Robolectric.buildActivity(MyMessageActivity.class, tap(main, tab, R.id.notificationButton, MyMessageActivity.class)).setup().get();
        // Messages load from the server, so the first title is read only after the list is
        // non-empty.
        SignedIn.await(() -> !box.myMessageFragment.getAdapter().getMessages().isEmpty());
        assertEquals("Bill due", box.myMessageFragment.getAdapter().getMessages().get(0).getTitle());
    }
}
