/*
 * Drives the card tab and the pass hub its buttons open. Each test signs in, opens the main screen
 * on the card tab and waits until the card pages have views. The page helper finds a card's page
 * by its card name and returns null until that page exists, so tests can poll it. The tap helper
 * empties the started-activity queue, taps a button and builds the hub from the intent the tap
 * started, so tests can check which hub tab is selected. Tests that look at the wallet button
 * report NFC on the package manager before the screen opens. openScanHub is shared with other
 * tests that need the hub on its scan tab.
 */
package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import databinding.FragmentCardInfoBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card tab, opened from the bottom navigation, shows the user's cards from the server, then the device's own citizen card. */
@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {
    /**
     * This server supplies the cards, the device card's issuing and the settings each test reads.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void cardTabShowsTheUsersCards() {
        // openTab takes the intent returned by signIn and the id of the navigation item to select.
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        // The name text stays empty until the cards load, so waiting on non-empty text avoids
        // reading a blank header.
        SignedIn.await(() -> tab.getView() != null && tab.getViewBinding().cardNameText.getText().length() > 0);
        assertEquals("Citizen card", tab.getViewBinding().cardNameText.getText().toString());
        // The adapter's list grows as the cards arrive; the test waits for all three, with the
        // device's own card last, at index 2.
        SignedIn.await(() -> tab.getCardInfoListViewPagerAdapter().getCards().size() == 3);
        assertEquals("taipeiCard", tab.getCardInfoListViewPagerAdapter().getCards().get(2).getType());
        // Once signed in, the login layout must not be showing over the cards.
        org.junit.Assert.assertFalse(tab.getBinding().getLoginLayout().isShown());
    }

    /**
     * The library card's page shows its kept barcode's button; its show-code button opens the pass hub with
     * the barcode drawn, its scan button the hub's scan tab, its wallet button (an NFC device) the hub's swipe tab.
     */
    @Test
    public void cardButtonsOpenThePassHubOnTheirTabs() {
        // This is set before the screen is built so the card pages see an NFC device and show the
        // wallet button tapped below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        // page returns null until the library card's page has a view, so this waits for the pager
        // to create it.
        SignedIn.await(() -> page(tab, "Library card") != null);
        // Index 1 is the library card. Switching without smooth scrolling makes it current at
        // once, and the header name follows the current page.
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        // The action title fills only after the page binds its kept barcode, so the buttons are
        // read only once that is done.
        SignedIn.await(() -> page(tab, "Library card").getBinding().actionButtons.title.getText().length() > 0);
        CardInfoFragment library = page(tab, "Library card");
        assertEquals("Library card", tab.getViewBinding().cardNameText.getText().toString());
        assertEquals(main.getString(R.string.card_number), library.getBinding().actionButtons.title.getText().toString());

        // The second action is the show-code button, so the hub opens with the barcode as its
        // first tab.
        TaipeiPassActivity hub = tap(main, library.getBinding().getCardActions().secondActionLayout);
        assertEquals("barcode", hub.getTabs().get(0).getFirst());
        // code finds the hub's code fragment only once it has a view, so both the fragment and its
        // name text must exist before the image is checked.
        SignedIn.await(() -> PresentCardQrCodeFragmentTest.code(hub) != null && PresentCardQrCodeFragmentTest.code(hub).requireBinding().codeNameText.getText().length() > 0);
        assertTrue(PresentCardQrCodeFragmentTest.code(hub).requireBinding().codeImage.getDrawable() != null);
        assertEquals("借閱證號", PresentCardQrCodeFragmentTest.code(hub).requireBinding().codeNameText.getText().toString());

        // Before tapping the scan button, the test checks that it holds only the scan label.
        assertEquals(main.getString(R.string.scan) + "\n", gov.alvavo.card.ViewTexts.of(library.getBinding().getCardActions().firstActionLayout));
        TaipeiPassActivity scan = tap(main, library.getBinding().getCardActions().firstActionLayout);
        // The scan tab is the hub's last tab; getSecond is its tab button, and being checked means
        // it is the selected tab.
        assertTrue(scan.getTabs().get(scan.getTabs().size() - 1).getSecond().isChecked());
        TaipeiPassActivity swipe = tap(main, library.getBinding().getCardActions().nfcActionLayout);
        SignedIn.await(() -> SwipeCardFragmentTest.swipe(swipe) != null);
        // The wallet button opens the hub on the swipe tab at index 1.
        assertTrue(swipe.getTabs().get(1).getSecond().isChecked());
    }

    /** On an NFC device the citizen card (no buttons in its setting) offers none; the library card (all four) offers scan, its barcode's word and the wallet. */
    @Test
    public void eachCardOffersOnlyItsSettingsButtons() {
        // NFC is reported first, because otherwise the library card's wallet button would not be
        // expected to show.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        // The test waits for both pages and for the library page's barcode title, so the buttons
        // are bound before their visibility is checked.
        SignedIn.await(() -> page(tab, "Library card") != null && page(tab, "Citizen card") != null
                && page(tab, "Library card").getBinding().actionButtons.title.getText().toString().equals(main.getString(R.string.card_number)));
        FragmentCardInfoBinding.CardActions citizen = page(tab, "Citizen card").getBinding().getCardActions();
        // isShown requires the view and every ancestor to be visible. The citizen page is current
        // at index 0 and is shown, yet none of its three buttons is.
        assertTrue(page(tab, "Citizen card").getView().isShown() && !citizen.firstActionLayout.isShown() && !citizen.secondActionLayout.isShown() && !citizen.nfcActionLayout.isShown());
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        FragmentCardInfoBinding.CardActions library = page(tab, "Library card").getBinding().getCardActions();
        assertTrue(library.firstActionLayout.isShown() && library.secondActionLayout.isShown() && library.nfcActionLayout.isShown());
        // The texts come in layout order: the first, the second and then the NFC button.
        assertEquals(main.getString(R.string.scan) + "\n" + main.getString(R.string.card_number) + "\n" + main.getString(R.string.swipe_tab_title) + "\n",
                gov.alvavo.card.ViewTexts.of(library.root));
    }

    /** A card page the user swipes away from and back to still answers its buttons: its scan button opens the hub's scan tab. */
    @Test
    public void cardButtonsAnswerAfterSwipingBackToTheCard() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> page(tab, "Library card") != null);
        // Moving away to index 0 and back to index 1 makes the library page leave and return, and
        // its buttons must still start the hub afterwards.
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        tab.getViewBinding().cardPager.setCurrentItem(0, false);
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        SignedIn.await(() -> page(tab, "Library card").getBinding().getCardActions().firstActionLayout.isShown());
        // This empties the queue so that the next read is the intent started by the tap.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(page(tab, "Library card").getBinding().getCardActions().firstActionLayout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("the scan button opens the pass hub", next != null && TaipeiPassActivity.class.getName().equals(next.getComponent().getClassName()));
        // The hub is built from the tap's intent so the test can see which tab it opened on.
        TaipeiPassActivity scan = Robolectric.buildActivity(TaipeiPassActivity.class, next).setup().get();
        assertTrue(scan.getTabs().get(scan.getTabs().size() - 1).getSecond().isChecked());
    }

    /** The pass hub as the user opens it on its scan tab: the card tab, the library card's page, its scan button (the camera allowed). */
    public static TaipeiPassActivity openScanHub() {
        // The camera permission is granted before anything opens, so the scan tab starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> page(tab, "Library card") != null);
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        SignedIn.await(() -> page(tab, "Library card").getBinding().getCardActions().firstActionLayout.isShown());
        // This is the same route a user takes: the card tab, the library card's page, then its
        // scan button.
        return tap(main, page(tab, "Library card").getBinding().getCardActions().firstActionLayout);
    }

    /**
     * This helper assumes the tap starts the hub, because the intent is not checked before the hub
     * is built from it.
     */
    public static TaipeiPassActivity tap(MainActivity main, View button) {
        // The empty-bodied loop pops started intents until none are left.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(button);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TaipeiPassActivity.class, next).setup().get();
    }

    /**
     * Returns null while the tab has no view or adapter, and skips pages without a view. Every
     * pager fragment is cast to CardInfoFragment, and the first name match wins.
     */
    public static CardInfoFragment page(CardFragment tab, String name) {
        if (tab.getView() == null || tab.viewPagerAdapter == null) return null;
        for (Fragment f : tab.viewPagerAdapter.getFragments())
            if (f.getView() != null && name.equals(((CardInfoFragment) f).taipeiCardInfo.getName())) return (CardInfoFragment) f;
        return null;
    }
}
