package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import app.card.info.CardInfoItem;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.R;
import gov.alvavo.card.fragment.card.CardFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C7: tapping a card's face on the card tab opens its details screen with the card's name and its expiry date from the server; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class CardInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void tappedCardFaceShowsItsNameAndExpiry() {
        CardInfoActivity details = openDetails(0);
        assertEquals("Citizen card", ((TextView) details.findViewById(R.id.cardNameText)).getText().toString());
        assertEquals("2030/12/31", ((TextView) details.findViewById(R.id.dataText)).getText().toString());
        gov.alvavo.card.Finger.tap(details.getBinding().appBar.title.container);
        org.junit.Assert.assertTrue(details.isFinishing());
    }

    /** C7: the library card, which has no EasyCard number, opens its details with its own name and expiry. */
    @Test
    public void cardWithoutEasyCardNumberShowsItsDetails() {
        CardInfoActivity details = openDetails(1);
        assertEquals("Library card", ((TextView) details.findViewById(R.id.cardNameText)).getText().toString());
        assertEquals("2029/06/30", ((TextView) details.findViewById(R.id.dataText)).getText().toString());
    }

    /**
     * C7: the device's citizen card (issued by the session start, type taipeiCard), opened on the details screen as a
     * card's tap opens it, loads its wallet pass into the details' own pass cache and opens the pass.
     */
    @Test
    public void deviceCardDetailsOpenItsWalletPass() throws Exception {
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "taipeipass-app/google-wallet/TaipeiPASS/apply");
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        gov.alvavo.card.database.dao.TaipeiCardInfoDao cards = ((gov.alvavo.card.database.dao.DaoSession) ((gov.alvavo.card.TaipeiCardApplication) main.getApplication()).accountServiceComponent.daoSessionProvider.get()).getTaipeiCardInfoDao();
        SignedIn.await(20_000, () -> !cards.loadAll().isEmpty());
        app.analytics.AnalyticsHolder.instance.putEntry(new gov.alvavo.card.database.dao.ExtraTaipeiCardInfo(cards.loadAll().get(0)), "taipeiCardInfo");
        app.analytics.AnalyticsHolder.instance.putEntry(true, "isCitizen");
        CardInfoActivity details = Robolectric.buildActivity(CardInfoActivity.class, new Intent(main, CardInfoActivity.class)).setup().get();
        assertEquals("https://pay.google.com/gp/v/object/citizen01.TaipeiPASS", gov.alvavo.card.fragment.card.SwipeCardFragmentTest.awaitView(details));
    }

    /** Taps the face of the card-tab's card at index, once the pager is turned to it; the details opened, drawn. */
    static CardInfoActivity openDetails(int index) {
        return openDetails(MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card), index);
    }

    static CardInfoActivity openDetails(MainActivity main, int index) {
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> tab.getView() != null && tab.getCardInfoListViewPagerAdapter().getCards().size() > index && !tab.getCardInfoListViewPagerAdapter().activeHolders().isEmpty());
        tab.getViewBinding().cardPager.setCurrentItem(index, false);
        int shown = tab.getViewBinding().cardPager.getCurrentItem();
        // The turn takes effect at the pager's next layout: the clock runs frames until the page lies on the screen.
        for (int i = 0; i < 100 && tab.getViewBinding().cardPager.getScrollX() != shown * tab.getViewBinding().cardPager.getWidth(); i++) org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        int cards = tab.getCardInfoListViewPagerAdapter().getCards().size();
        for (CardInfoItem face : tab.getCardInfoListViewPagerAdapter().activeHolders()) if (face.getPosition() % cards == shown % cards) { gov.alvavo.card.Finger.tap(face.getRoot()); break; }
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !CardInfoActivity.class.getName().equals(next.getComponent().getClassName()))) next = shadowOf(main).getNextStartedActivity();
        CardInfoActivity details = Robolectric.buildActivity(CardInfoActivity.class, next).setup().get();
        SignedIn.await(() -> ((TextView) details.findViewById(R.id.cardNameText)).getText().length() > 0 && ((TextView) details.findViewById(R.id.dataText)).getText().length() > 0);
        return details;
    }
}
