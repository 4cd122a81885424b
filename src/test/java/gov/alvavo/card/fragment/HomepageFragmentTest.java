package gov.alvavo.card.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.SubscribeListActivity;
import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.api.entity.news.NewsDataItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M6: the home tab, opened by its bottom-nav item, shows the city news and the account's subscription messages (a tapped one opens and shows read); its subscription shortcut opens the list. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void homeTabShowsNewsAndSubscriptionMessagesAndOpensSubscriptionList() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        SignedIn.await(() -> home.getMessageAdapter().getItems().size() == 1 && home.getNewsAdapter().getItems().size() == 2);
        assertEquals("Road works", ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, home.getBinding2().subscriptionList.getVisibility());
        assertEquals(View.GONE, home.getBinding2().emptySubscriptionLayout.getVisibility());
        assertEquals("Typhoon warning", ((NewsDataItem) home.getNewsAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, home.getBinding2().newsLayout.getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = home.getBinding2().subscriptionList;
        SignedIn.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        SignedIn.await(() -> ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getHasRead() == 1);
        assertEquals(1, ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getHasRead());
        started(main, gov.alvavo.card.activity.SubscribeMsgDetailsActivity.class);
        home.getBinding2().walletLayout.performClick();
        started(main, SubscribeListActivity.class);
    }

    /** The first intent the screen started for that activity class, skipping the others (such as the system's permission requests); fails if none. */
    public static Intent started(android.app.Activity a, Class<?> target) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return i;
        throw new AssertionError(target.getSimpleName() + " not opened");
    }
}
