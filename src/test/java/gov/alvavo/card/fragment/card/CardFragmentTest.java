package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1: the card tab, opened from the bottom navigation, shows the user's cards from the server. */
@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void cardTabShowsTheUsersCards() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> tab.getView() != null && tab.getViewBinding().cardNameText.getText().length() > 0);
        assertEquals("Citizen card", tab.getViewBinding().cardNameText.getText().toString());
        assertEquals(1, tab.getCardInfoListViewPagerAdapter().getCards().size());
    }
}
