/*
 * Checks the shortcut settings screen reached from the pass hub's settings icon: its first row
 * pins a "scanQRCode" shortcut, and on an NFC device with a saved wallet pass, its content row
 * pins that pass. The wallet case builds the state first by applying for the pass on the test
 * server, opening the library card's wallet action and waiting for the swipe card to show. Only
 * then is the settings screen built from the intent the wallet's icon started. It finishes by
 * opening the card's details and checking that nothing else is started from them.
 */
package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ImageFrameBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.card.CardFragment;
import gov.alvavo.card.fragment.card.CardFragmentTest;
import gov.alvavo.card.fragment.card.SwipeCardFragmentTest;
import gov.alvavo.card.activity.MainActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The hub's settings icon opens the shortcut screen; tapping "scan QR" pins its shortcut, which opens the main screen with its id. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void tappingScanPinsItsShortcut() {
        TaipeiPassActivity hub = CardFragmentTest.openScanHub();
        // The app bar's multi-view binding is cast to `ImageFrameBinding` to reach the settings
        // icon's container.
        gov.alvavo.card.Finger.tap(((ImageFrameBinding) hub.getBinding().appBar.getMultiViewBinding()).getSettingImageContainer());
        ShortcutSettingActivity settings = Robolectric.buildActivity(ShortcutSettingActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(hub, ShortcutSettingActivity.class)).setup().get();
        RecyclerView list = settings.getBinding().recyclerView;
        // Row 0 is the scan QR row; the view holder exists only because setup has laid the list
        // out.
        gov.alvavo.card.Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Lets work posted to the main looper by the tap run before the pinned list is read.
        ShadowLooper.idleMainLooper();
        List<ShortcutInfo> pinned = settings.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("scanQRCode", pinned.get(0).getId());
        // The shortcut's intent carries the same id in its `shortcut` extra, which is the extra
        // the main screen reads to open the hub on its scan tab.
        assertEquals("scanQRCode", pinned.get(0).getIntent().getStringExtra("shortcut"));
    }

    /** Once the wallet tab (the library card's wallet button) has shown the saved pass, the NFC phone's shortcut screen (the hub's settings icon) offers the pass row with its title, and its tap pins the pass; the card's details still show it, the wallet left closed. */
    @Test
    public void savedWalletPassRowPinsThePass() throws Exception {
        // NFC is switched on so the wallet action and its pass row are available.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Applies for the pass on the test server before any screen opens, so the wallet has a
        // pass to show.
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "taipeipass-app/google-wallet/TaipeiPASS/apply");
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_card);
        CardFragment tab = (CardFragment) main.getCardFragment();
        SignedIn.await(() -> CardFragmentTest.page(tab, "Library card") != null);
        // Moves to page 1 without smooth scrolling so the library card's page is current at once.
        tab.getViewBinding().cardPager.setCurrentItem(1, false);
        TaipeiPassActivity wallet = CardFragmentTest.tap(main, CardFragmentTest.page(tab, "Library card").getBinding().getCardActions().nfcActionLayout);
        // The card container becoming visible marks the pass as loaded in the wallet.
        SignedIn.await(() -> SwipeCardFragmentTest.swipe(wallet) != null && SwipeCardFragmentTest.swipe(wallet).getViewBinding().cardContainer.getVisibility() == View.VISIBLE);

        // Drains the intents started so far, so the next one read is the settings screen the icon
        // starts.
        while (shadowOf(wallet).getNextStartedActivity() != null) { }
        gov.alvavo.card.Finger.tap(((ImageFrameBinding) wallet.getBinding().appBar.getMultiViewBinding()).getSettingImageContainer());
        ShortcutSettingActivity settings = Robolectric.buildActivity(ShortcutSettingActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // Lets the settings screen fill its content row before its text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getString(R.string.shortcut_setting_title), settings.getTitle().toString());
        assertTrue(settings.getBinding().getContentLayout().isShown());
        // The content row's text is only its label, followed by a newline.
        assertEquals(settings.getString(R.string.shortcut_setting_label) + "\n", ViewTexts.of(settings.getBinding().getContentLayout()));
        gov.alvavo.card.Finger.tap(settings.getBinding().getContentLayout());
        List<ShortcutInfo> pinned = settings.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // The pinned id joins "googlePass" with the pass object's id, which is also part of the
        // pass link on the next line.
        assertEquals("googlePasscitizen01", pinned.get(0).getId());
        assertEquals("https://pay.google.com/gp/v/object/citizen01.TaipeiPASS", pinned.get(0).getIntent().getDataString());
        // Position 1 is the same card as pager page 1, so the details show the library card.
        CardInfoActivity details = CardInfoActivityTest.openDetails(main, 1);
        assertEquals("Library card", ((TextView) details.findViewById(R.id.cardNameText)).getText().toString());
        // Nothing is started from the details screen, so the wallet stays closed.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
