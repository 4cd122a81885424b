package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.fragment.HomepageFragment;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N2: the subscription list (opened from the home tab's shortcut) shows the account's subscription messages, a tapped one opens and is marked read; its subscribe button opens the subscription settings page. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void listShowsTheAccountsMessagesOpensOneAsReadAndItsSubscribeButtonOpensTheSettingsPage() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        ((HomepageFragment) main.getHomepageFragment()).getBinding2().walletLayout.performClick();
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, HomepageFragmentTest.started(main, SubscribeListActivity.class)).setup().get();
        SignedIn.await(() -> list.getAdapter().getItems().size() == 1);
        assertEquals("Road works", ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, ((View) list.viewBinding.getTitle()).getVisibility());
        assertEquals(View.GONE, ((View) list.viewBinding.getEmptyView()).getVisibility());
        RecyclerView rows = (RecyclerView) list.viewBinding.getTitle();
        SignedIn.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        SignedIn.await(() -> ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getHasRead() == 1);
        assertEquals(1, ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getHasRead());
        Intent details = HomepageFragmentTest.started(list, SubscribeMsgDetailsActivity.class);
        assertEquals("Road works", details.<SubscriptionMsg>getParcelableExtra("subscriptionMsg").getTitle());
        ((View) list.viewBinding.getCaption()).performClick();
        SignedIn.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(TPSWebViewActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(settings.getBooleanExtra("isSubscribe", true));
        assertTrue(settings.hasExtra("url"));
    }
}
