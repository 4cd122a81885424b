package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.service.ServiceFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S3: from the services tab's add entry the user edits the saved services; saving sends the new list to the server. */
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

    @Test
    public void removingAServiceAndSavingUpdatesMyServicesOnServerAndTab() throws Exception {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_service);
        ServiceFragment tab = (ServiceFragment) main.getServiceFragment();
        SignedIn.await(() -> tab.serviceAdapter.getItemCount() == 3);
        RecyclerView mine = laidOut(tab.getBinding().myServiceList);
        mine.getChildAt(2).performClick();
        Intent edit;
        do edit = shadowOf(main).getNextStartedActivity(); while (!edit.getComponent().getClassName().equals(MyServiceSettingActivity.class.getName()));
        assertEquals(true, edit.getBooleanExtra("editMode", false));

        MyServiceSettingActivity screen = Robolectric.buildActivity(MyServiceSettingActivity.class, edit).setup().get();
        SignedIn.await(() -> screen.getAdapter().getServicesWithoutAddButton().size() == 2);
        RecyclerView list = laidOut(screen.findViewById(R.id.itemRv));
        assertEquals("1999\nParking\n", ViewTexts.of(list));
        list.getChildAt(0).findViewById(R.id.iconView).performClick();
        assertEquals("Parking\n", ViewTexts.of(laidOut(list)));
        screen.findViewById(R.id.buttonPayment).performClick();
        SignedIn.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("[{\"grantServiceId\":\"svc-parking\",\"seq\":1}]", savedOnServer());
        // Back on the services tab, my services show the saved list.
        String now = "Parking\n\n" + main.getString(2131951667) + "\n\n";
        SignedIn.await(() -> ViewTexts.of(laidOut(tab.getBinding().myServiceList)).equals(now));
        assertEquals(now, ViewTexts.of(laidOut(tab.getBinding().myServiceList)));
    }
}
