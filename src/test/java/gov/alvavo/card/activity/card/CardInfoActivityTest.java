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

/** Tapping a card's face on the card tab opens its details screen with the card's name and its expiry date from the server; its back button closes it. */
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

    /** The library card, which has no EasyCard number, opens its details with its own name and expiry. */
    @Test
    public void cardWithoutEasyCardNumberShowsItsDetails() {
        CardInfoActivity details = openDetails(1);
        assertEquals("Library card", ((TextView) details.findViewById(R.id.cardNameText)).getText().toString());
        assertEquals("2029/06/30", ((TextView) details.findViewById(R.id.dataText)).getText().toString());
    }

    /**
     * A server card's details take the card list the screen loaded and the card's note from the server: "Please wait"
     * goes with no update notice (that answers "Reload the card" alone); the note's field shows, "Enlarge the card" opens
     * the card face and the back arrow closes the details.
     */
    @Test
    public void serverCardDetailsShowItsNoteWithNoLoaderLeft() {
        CardInfoActivity details = openDetails(0);
        SignedIn.await(() -> !details.getProgressHud().isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertFalse("no \"Please wait\" left", details.getProgressHud().isShowing());
        org.junit.Assert.assertNull("no update notice", gov.alvavo.card.ViewTexts.dialog(details.getString(R.string.card_result_dialog_message)));
        org.junit.Assert.assertTrue(gov.alvavo.card.ViewTexts.of(details.getBinding().extensionList).contains("Card number\nTP0001\n"));
        gov.alvavo.card.Finger.tap(details.getBinding().shareButton);
        assertEquals(CardFaceZoomInActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        gov.alvavo.card.Finger.tap(details.getBinding().appBar.title.container);
        org.junit.Assert.assertTrue(details.isFinishing());
    }

    /**
     * The button under a card that may be hidden says so and its dialog says what hiding does; confirmed, the server
     * hides the card, the details close and the card tab no longer lists the card.
     */
    @Test
    public void hiddenCardLeavesItsDetailsAndTheTab() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardInfoActivity details = openDetails(main, 1);
        TextView hide = (TextView) details.getBinding().clearButton;
        SignedIn.await(() -> hide.isShown() && !details.getProgressHud().isShowing());
        assertEquals("Hide this card", hide.getText().toString());
        gov.alvavo.card.Finger.tap(hide);
        String asked = gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog("The card will no longer be listed on your card tab."));
        org.junit.Assert.assertTrue(asked, asked.startsWith("Hide this card\n"));
        gov.alvavo.card.activity.user.Dialogs.tap("Hide");
        SignedIn.await(details::isFinishing);
        org.junit.Assert.assertTrue("the details close", details.isFinishing());
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> tab.getCardInfoListViewPagerAdapter().getCards().size() == 2);
        org.junit.Assert.assertFalse(tab.getCardInfoListViewPagerAdapter().getCards().toString(), tab.getCardInfoListViewPagerAdapter().getCards().stream().anyMatch(c -> "Library card".equals(c.getName())));
    }

    /** A hide the server refuses (the card's type may no longer be hidden) shows the server's message and leaves the details open. */
    @Test
    public void refusedHideShowsTheServersMessageAndKeepsTheDetails() throws Exception {
        CardInfoActivity details = openDetails(1);
        TextView hide = (TextView) details.getBinding().clearButton;
        SignedIn.await(() -> hide.isShown() && !details.getProgressHud().isShowing());
        MainActivityTest.stub("tpcard?id=tpct-library&canHide=0");
        gov.alvavo.card.Finger.tap(hide);
        gov.alvavo.card.activity.user.Dialogs.tap("Hide");
        String refused = "card cannot be hidden（1006）";
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(refused) != null);
        String shown = gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog(refused));
        org.junit.Assert.assertTrue("the server's message: " + shown, shown.startsWith("Error\n") && gov.alvavo.card.ViewTexts.dialog(refused).isShowing());
        org.junit.Assert.assertFalse("the details stay open", details.isFinishing());
        org.junit.Assert.assertFalse(details.getProgressHud().isShowing());
    }

    /**
     * The device's own citizen card (made at sign-in, type taipeiCard) is the card tab's page after the server's cards;
     * a finger on its face opens its details with the bound EasyCard's serial and the user's masked name, ID and birthday.
     * With no wallet pass saved they show no error, and the Wallet is left closed (the user opens it from the wallet page).
     */
    @Test
    public void deviceCardPageOpensItsDetails() throws Exception {
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "virtualtpcard/binding/my-tpcard/tpc-1/bind");
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(20_000, () -> tab.getView() != null && tab.getCardInfoListViewPagerAdapter().getCards().size() == 3);
        TaipeiCardInfoActivity details = (TaipeiCardInfoActivity) tapFace(main, 2);
        SignedIn.await(() -> details.getBinding().tvName.getText().length() > 0 && details.getBinding().tvSubtitle.getText().length() > 0);
        assertEquals("1234567890123456", details.getBinding().tvSubtitle.getText().toString());
        assertEquals("王*明 A12****789 1985/**/**", details.getBinding().tvName.getText() + " " + details.getBinding().tvPid.getText() + " " + details.getBinding().tvBirthday.getText());
        String error = details.getString(R.string.common_error_unKnownMessage);
        SignedIn.await(2_000, () -> gov.alvavo.card.ViewTexts.dialog(error) != null);
        org.junit.Assert.assertNull(gov.alvavo.card.ViewTexts.dialog(error));
        for (Intent i; (i = shadowOf(details).getNextStartedActivity()) != null; ) org.junit.Assert.assertNotEquals(Intent.ACTION_VIEW, i.getAction());
    }

    /**
     * The device card's details save the card to the Wallet: their button says so and opens the wallet terms; agreed and
     * submitted, no "Please wait" is left up, the server holds the card's pass and the Wallet opens its save link. The line
     * above the button says that it updates the card's details.
     */
    @Test
    public void deviceCardDetailsSaveTheCardToTheWallet() throws Exception {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(20_000, () -> tab.getView() != null && tab.getCardInfoListViewPagerAdapter().getCards().size() == 3);
        TaipeiCardInfoActivity details = (TaipeiCardInfoActivity) tapFace(main, 2);
        assertEquals("Update this card's details", details.getBinding().tvRefresh.getText().toString());
        assertEquals("Add the citizen card to Google Wallet", details.getBinding().btnRefresh.getText().toString());
        SignedIn.await(() -> details.getPresenter().findAgreementByName("androidNFC").getSecond() != null);
        while (shadowOf(details).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(details.getBinding().btnRefresh);
        Intent gate = shadowOf(details).getNextStartedActivity();
        gov.alvavo.card.activity.AgreementActivity terms = Robolectric.buildActivity(gov.alvavo.card.activity.AgreementActivity.class, gate).setup().get();
        SignedIn.await(8_000, () -> terms.getBinding().contentText.getText().length() > 0);
        gov.alvavo.card.Finger.tap(terms.getBinding().checkBox);
        gov.alvavo.card.Finger.tap(terms.getBinding().submitButton);
        SignedIn.await(8_000, terms::isFinishing);
        shadowOf(details).receiveResult(gate, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        String save = gov.alvavo.card.fragment.card.SwipeCardFragmentTest.awaitView(details);
        org.junit.Assert.assertTrue(save, save.startsWith("https://pay.google.com/gp/v/save/"));
        org.junit.Assert.assertFalse(details.getProgressHud().isShowing());
        org.junit.Assert.assertTrue(gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "taipeipass-app/google-wallet/TaipeiPASS/my").contains("citizen01.TaipeiPASS"));
    }

    /** The details of the card-tab's card at index, opened by a finger on its face, with its name and expiry shown. */
    static CardInfoActivity openDetails(int index) {
        return openDetails(MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card), index);
    }

    static CardInfoActivity openDetails(MainActivity main, int index) {
        CardInfoActivity details = (CardInfoActivity) tapFace(main, index);
        SignedIn.await(() -> ((TextView) details.findViewById(R.id.cardNameText)).getText().length() > 0 && ((TextView) details.findViewById(R.id.dataText)).getText().length() > 0);
        return details;
    }

    /** Taps the face of the card-tab's card at index, once the pager is turned to it; the details screen it opens, drawn. */
    static android.app.Activity tapFace(MainActivity main, int index) {
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> tab.getView() != null && tab.getCardInfoListViewPagerAdapter().getCards().size() > index && !tab.getCardInfoListViewPagerAdapter().activeHolders().isEmpty());
        tab.getViewBinding().cardPager.setCurrentItem(index, false);
        int shown = tab.getViewBinding().cardPager.getCurrentItem();
        // The turn takes effect at the pager's next layout: the clock runs frames until the page lies on the screen.
        for (int i = 0; i < 100 && tab.getViewBinding().cardPager.getScrollX() != shown * tab.getViewBinding().cardPager.getWidth(); i++) org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        int cards = tab.getCardInfoListViewPagerAdapter().getCards().size();
        // The face the user sees: a card list answered at the start may still leave another page of the same card off the screen.
        CardInfoItem seen = null;
        for (int i = 0; i < 100 && seen == null; i++) {
            for (CardInfoItem face : tab.getCardInfoListViewPagerAdapter().activeHolders()) if (face.getPosition() % cards == shown % cards && face.getRoot().getGlobalVisibleRect(new android.graphics.Rect())) seen = face;
            if (seen == null) org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        gov.alvavo.card.Finger.tap(seen.getRoot());
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().endsWith("CardInfoActivity"))) next = shadowOf(main).getNextStartedActivity();
        Class<? extends android.app.Activity> screen = CardInfoActivity.class.getName().equals(next.getComponent().getClassName()) ? CardInfoActivity.class : TaipeiCardInfoActivity.class;
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
