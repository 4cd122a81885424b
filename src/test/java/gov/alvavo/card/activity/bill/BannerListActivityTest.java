package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city's payment announcements, and one opened. No button or link in the app opens the list, so the test opens it as the system would. */
@RunWith(RobolectricTestRunner.class)
public class BannerListActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void announcementsListTheServersBannersAndOpenOne() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        SignedIn.await(() -> list.getChildCount() == 1);
        gov.alvavo.card.Finger.tap(list.getChildAt(0));
        BannerDetailsActivity details = BillJobs.opened(activity, BannerDetailsActivity.class);
        assertEquals("Pay water bills online", details.getBinding().phoneText.getText().toString());
    }
}
