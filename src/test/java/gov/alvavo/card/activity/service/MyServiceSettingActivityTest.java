package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.user.Dialogs;
import gov.alvavo.card.fragment.service.ServiceFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the services tab the user edits the saved services: removes, adds from the catalogue, saves or leaves. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The list measured and laid out on a phone-sized screen, so its rows are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The saved services the stand-in server holds for the seed account. */
    String savedOnServer() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/taipeipass-app/grant-service/my").openConnection();
        c.setRequestProperty("Authorization", "Bearer tok-citizen01");
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("data").toString();
        }
    }

    MainActivity main;
    ServiceFragment tab;

    /** Signs in, opens the services tab and taps the view found there: the services editor it opens, with its services in. */
    MyServiceSettingActivity openEditor(java.util.function.Function<ServiceFragment, View> view, boolean editing) {
        main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        tab = (ServiceFragment) main.getServiceFragment();
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() == 3);
        Finger.tap(view.apply(tab));
        Intent edit = CityServiceTest.started(main, MyServiceSettingActivity.class);
        assertEquals(editing, edit.getBooleanExtra("editMode", false));
        MyServiceSettingActivity screen = Robolectric.buildActivity(MyServiceSettingActivity.class, edit).setup().get();
        SignedIn.await(() -> screen.getAdapter().getServicesWithoutAddButton().size() == 2);
        // and until the list has drawn a row for each of them
        RecyclerView list = screen.findViewById(R.id.itemRv);
        SignedIn.await(() -> laidOut(list).getChildCount() == list.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void removingAServiceAndSavingUpdatesMyServicesOnServerAndTab() throws Exception {
        // The tab's add tile opens the editor editing.
        MyServiceSettingActivity screen = openEditor(t -> t.getBinding().myServiceList.getChildAt(2), true);
        RecyclerView list = screen.findViewById(R.id.itemRv);
        assertEquals("1999\nParking\n", ViewTexts.of(list));
        Finger.tap(list.getChildAt(0).findViewById(R.id.iconView));
        assertEquals("Parking\n", ViewTexts.of(list));
        Finger.tap(screen.findViewById(R.id.buttonPayment));
        SignedIn.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("[{\"grantServiceId\":\"svc-parking\",\"seq\":1}]", savedOnServer());
        // Back on the services tab, my services show the saved list.
        String now = "Parking\n\n" + main.getString(2131951667) + "\n\n";
        SignedIn.await(() -> ViewTexts.of(tab.getBinding().myServiceList).equals(now));
        assertEquals(now, ViewTexts.of(tab.getBinding().myServiceList));
    }

    @Test
    public void addServiceTileEditsAndAServiceTickedInTheCatalogueIsSaved() throws Exception {
        MyServiceSettingActivity screen = openEditor(t -> t.getView().findViewById(R.id.myServiceTitle), false);
        RecyclerView list = screen.findViewById(R.id.itemRv);
        RecyclerView catalogue = screen.findViewById(R.id.availableList);
        SignedIn.await(() -> catalogue.getChildCount() > 0);
        assertEquals("1999\nParking\nAdd service\n", ViewTexts.of(list));
        assertTrue(ViewTexts.of(catalogue), ViewTexts.of(catalogue).contains("Utility bills\n"));
        // Save and Cancel belong to edit mode.
        assertFalse(screen.findViewById(R.id.buttonPayment).isShown());
        assertFalse(screen.findViewById(R.id.buttonEdit).isShown());
        Finger.tap(list.getChildAt(2));
        // Editing: the tiles get their remove marks, the catalogue its ticks.
        assertTrue(screen.isEditing());
        assertEquals("1999\nParking\n", ViewTexts.of(list));
        assertTrue(list.getChildAt(0).findViewById(R.id.iconView).isShown());
        View utility = null;
        for (int i = 0; i < catalogue.getChildCount(); i++) if (ViewTexts.of(catalogue.getChildAt(i)).startsWith("Utility bills\n")) utility = catalogue.getChildAt(i);
        assertTrue(utility.findViewById(R.id.caption).isShown());
        Finger.tap(utility);
        assertEquals("1999\nParking\nUtility bills\n", ViewTexts.of(list));
        Finger.tap(screen.findViewById(R.id.buttonPayment));
        SignedIn.await(screen::isFinishing);
        assertEquals("[{\"grantServiceId\":\"svc-1999\",\"seq\":3},{\"grantServiceId\":\"svc-parking\",\"seq\":2},{\"grantServiceId\":\"1283498282455220525\",\"seq\":1}]", savedOnServer());
    }

    @Test
    public void leavingWithoutSavingIsConfirmedAndKeepsTheSavedServices() throws Exception {
        MyServiceSettingActivity screen = openEditor(t -> t.getBinding().myServiceList.getChildAt(2), true);
        String before = savedOnServer();
        RecyclerView list = screen.findViewById(R.id.itemRv);
        Finger.tap(list.getChildAt(0).findViewById(R.id.iconView));
        Finger.tap(screen.findViewById(R.id.buttonEdit));
        assertTrue(ViewTexts.dialog(screen.getString(R.string.my_service_text)).isShowing());
        Dialogs.tap(screen.getString(R.string.confirm));
        SignedIn.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(before, savedOnServer());
    }

    @Test
    public void leavingAnEditOpenedFromTheListPutsBackTheSavedServicesOutOfEditMode() throws Exception {
        MyServiceSettingActivity screen = openEditor(t -> t.getView().findViewById(R.id.myServiceTitle), false);
        RecyclerView list = screen.findViewById(R.id.itemRv);
        RecyclerView catalogue = screen.findViewById(R.id.availableList);
        SignedIn.await(() -> catalogue.getChildCount() > 0);
        Finger.tap(list.getChildAt(2));
        Finger.tap(list.getChildAt(0).findViewById(R.id.iconView));
        assertEquals("Parking\n", ViewTexts.of(list));
        Finger.tap(screen.findViewById(R.id.buttonEdit));
        Dialogs.tap(screen.getString(R.string.confirm));
        assertFalse(screen.isFinishing());
        assertFalse(screen.isEditing());
        assertFalse(screen.findViewById(R.id.buttonPayment).isShown());
        assertEquals("1999\nParking\nAdd service\n", ViewTexts.of(list));
        assertFalse(list.getChildAt(0).findViewById(R.id.iconView).isShown());
        assertFalse(catalogue.getChildAt(0).findViewById(R.id.caption).isShown());
        // Editing again starts from the saved list, not the discarded one.
        Finger.tap(list.getChildAt(2));
        assertTrue(screen.isEditing());
        assertEquals("1999\nParking\n", ViewTexts.of(list));
    }

    /** The saved list may come in before the user and the service map (a slow map): the services it names stay once those come. */
    @Test
    public void aSavedListInBeforeTheUserAndTheMapKeepsItsServices() throws Exception {
        MyServiceSettingActivity screen = openEditor(t -> t.getView().findViewById(R.id.myServiceTitle), false);
        app.core.AppDependencies sources = screen.presenter.getDependencies();
        // the sources' callbacks on a presenter as the editor starts with: nothing filled yet
        app.myservice.MyServicePresenter presenter = new app.myservice.MyServicePresenter(screen, screen, screen.presenter.getNavigator(), sources, screen.getPreferences(0));
        agreement.CardViewModel mediator = new agreement.CardViewModel();
        new app.myservice.ServiceDataCallback(mediator, presenter, 2).invoke(sources.getCdnCacheSource().getValue().getValue());
        new app.myservice.ServiceDataCallback(mediator, presenter, 0).invoke(sources.repositoryValue().getValue());
        new app.myservice.ServiceDataCallback(mediator, presenter, 1).invoke(sources.getServiceSource().getValue().getValue());
        assertEquals(2, presenter.getSelectedServices().size());
    }

    /** The main screen may fetch the user again once the editor has drawn (after its card check): the editor keeps its services. */
    @Test
    public void theSameUserFetchedAgainLeavesTheEditorsServices() throws Exception {
        MyServiceSettingActivity screen = openEditor(t -> t.getView().findViewById(R.id.myServiceTitle), false);
        gov.alvavo.card.service.livedata.UserDataLiveData user = (gov.alvavo.card.service.livedata.UserDataLiveData) ((gov.alvavo.card.TaipeiCardApplication) screen.getApplication()).getComponent().getUserDataProvider().get();
        boolean[] done = {false};
        user.refreshUser(() -> { done[0] = true; return kotlin.Unit.INSTANCE; }, e -> kotlin.Unit.INSTANCE);
        SignedIn.await(() -> done[0]);
        assertEquals("1999\nParking\nAdd service\n", ViewTexts.of(laidOut(screen.findViewById(R.id.itemRv))));
    }
}
