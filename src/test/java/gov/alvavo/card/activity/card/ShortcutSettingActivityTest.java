package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.MainActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** C13: pinning the "scan QR" shortcut; the pinned shortcut opens the main screen with its id. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void tappingScanPinsItsShortcut() {
        MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(gov.alvavo.card.activity.MainActivityTest.signIn());
        ShortcutSettingActivity settings = Robolectric.buildActivity(ShortcutSettingActivity.class, new Intent(main, ShortcutSettingActivity.class)).setup().get();
        RecyclerView list = settings.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        List<ShortcutInfo> pinned = settings.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("scanQRCode", pinned.get(0).getId());
        assertEquals("scanQRCode", pinned.get(0).getIntent().getStringExtra("shortcut"));
    }

    @Test
    public void pinnedScanShortcutOpensThePassHubOnItsScanTab() {
        Intent launch = gov.alvavo.card.activity.MainActivityTest.signIn().setAction(Intent.ACTION_VIEW).putExtra("shortcut", "scanQRCode");
        MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(launch);
        Intent opened = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(TaipeiPassActivity.class.getName())) opened = i;
        }
        assertEquals("scan", opened.getStringExtra("tab"));
    }
}
