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

/** C7: tapping a card's face on the card tab opens its details screen with the card's name and its expiry date from the server. */
@RunWith(RobolectricTestRunner.class)
public class CardInfoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void tappedCardFaceShowsItsNameAndExpiry() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> tab.getView() != null && !tab.getCardInfoListViewPagerAdapter().activeHolders().isEmpty());
        int shown = tab.getViewBinding().cardPager.getCurrentItem();
        int cards = tab.getCardInfoListViewPagerAdapter().getCards().size();
        for (CardInfoItem face : tab.getCardInfoListViewPagerAdapter().activeHolders()) if (face.getPosition() % cards == shown % cards) { face.getRoot().performClick(); break; }
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !CardInfoActivity.class.getName().equals(next.getComponent().getClassName()))) next = shadowOf(main).getNextStartedActivity();
        CardInfoActivity details = Robolectric.buildActivity(CardInfoActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.cardNameText);
        SignedIn.await(() -> name.getText().length() > 0 && ((TextView) details.findViewById(R.id.dataText)).getText().length() > 0);
        assertEquals("Citizen card", name.getText().toString());
        assertEquals("2030/12/31", ((TextView) details.findViewById(R.id.dataText)).getText().toString());
    }
}
