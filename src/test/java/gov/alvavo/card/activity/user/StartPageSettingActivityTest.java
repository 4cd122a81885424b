package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.TrafficPageActivity;
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chosen start tab is confirmed, stored as default_nav_page and shown as the checked row; the next start opens on it as its tab does. */
@RunWith(RobolectricTestRunner.class)
public class StartPageSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Coupons as the start tab: on the next start from the launcher its Location stands and its tap asks for location. */
    @Test
    public void chosenTabIsConfirmedStoredAndOpensTheNextStart() {
        StartPageSettingActivity a = pickStartTab(R.string.nav_coupon);
        String coupons = a.getString(R.string.nav_coupon);
        assertEquals("coupon", a.getPresenter().getPreferences().getString("default_nav_page", null));
        SignedIn.await(2000, () -> ((CheckedTextView) gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), coupons)).isChecked());
        assertTrue(((CheckedTextView) gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), coupons)).isChecked());
        MainActivity main = restart();
        assertEquals(R.id.nav_coupon, main.mainViewBinding.bottomNavigation.getSelectedItemId());
        android.view.View location = main.toolbarBinding().location;
        assertTrue(location.isShown() && location.getWidth() > 0 && location.getHeight() > 0);
        gov.alvavo.card.Finger.tap(location);
        String ask = main.getString(R.string.allow_location_permission_denied_location_function_dialog);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(ask) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(ask).isShowing());
    }

    /** After a Coupons start the title bar's action icon, "My coupons", stands on the coupons tab alone, and its tap opens the wallet on its coupons. */
    @Test
    public void couponsStartShowsMyCouponsIconOnTheCouponsTabAlone() {
        pickStartTab(R.string.nav_coupon);
        MainActivity main = restart();
        android.widget.ImageView icon = main.toolbarBinding().actionIcon;
        // The card tab's list answers at the start (its cards show the icon): the tabs are tapped after it.
        SignedIn.await(() -> ((gov.alvavo.card.fragment.card.CardFragment) main.getCardFragment()).getCardPresenter().getHasItems());
        for (int tab : new int[] {R.id.nav_homepage, R.id.nav_card, R.id.nav_service, R.id.nav_ledger}) {
            gov.alvavo.card.Finger.tap(main.findViewById(tab));
            assertFalse(main.getResources().getResourceEntryName(tab), icon.isShown());
        }
        gov.alvavo.card.Finger.tap(main.findViewById(R.id.nav_coupon));
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        assertEquals(main.getString(R.string.coupon_tab_wallet_desc), icon.getContentDescription());
        gov.alvavo.card.Finger.tap(icon);
        MyCouponWalletActivity wallet = UserFeatureActivityTest.next(main, MyCouponWalletActivity.class);
        assertTrue(((gov.alvavo.card.view.tab.TypeTabTextBtn) wallet.findViewById(R.id.group)).isChecked());
    }

    /** After a Card start, once the user's card list answers with cards, the card tab's action icon is "Add a card service" and its tap opens that screen with its services. */
    @Test
    public void cardStartIconOpensAddCardService() {
        pickStartTab(R.string.card);
        MainActivity main = restart();
        android.widget.ImageView icon = main.toolbarBinding().actionIcon;
        SignedIn.await(icon::isShown);
        assertEquals(R.id.nav_card, main.mainViewBinding.bottomNavigation.getSelectedItemId());
        assertEquals(main.getString(R.string.add_card_service_text_view), icon.getContentDescription());
        gov.alvavo.card.Finger.tap(icon);
        gov.alvavo.card.activity.card.AddCardServiceActivity add = UserFeatureActivityTest.next(main, gov.alvavo.card.activity.card.AddCardServiceActivity.class);
        SignedIn.await(() -> ((android.view.ViewGroup) add.binding.label).getChildCount() > 0);
        assertTrue(((android.view.ViewGroup) add.binding.label).getChildCount() > 0);
    }

    /** Picks the start tab of that name in Settings by finger and confirms it. */
    static StartPageSettingActivity pickStartTab(int name) {
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.linkLayout);
        StartPageSettingActivity a = UserFeatureActivityTest.next(settings, StartPageSettingActivity.class);
        String tab = a.getString(name);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), tab) != null);
        gov.alvavo.card.Finger.tap(gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), tab));
        Dialogs.tap(a.getString(R.string.confirm));
        return a;
    }

    /** Starts again from the launcher: the main screen once its start tab's page is resumed and no "Please wait" shows. */
    static MainActivity restart() {
        MainActivity main = UserFeatureActivityTest.next(Robolectric.buildActivity(TrafficPageActivity.class).setup().get(), MainActivity.class);
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getItem(0).isResumed() && !main.getProgressHud().isShowing());
        return main;
    }
}
