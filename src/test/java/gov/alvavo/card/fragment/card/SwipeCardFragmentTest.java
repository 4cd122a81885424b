package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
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

/** C6: on a device that reports NFC, the pass hub opened at tab "swipe" builds the wallet (swipe) page with the launching extras. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void swipeTabOpensOnAnNfcDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        assertNotNull(NfcAdapter.getDefaultAdapter(main));
        TaipeiPassActivity hub = Robolectric.buildActivity(TaipeiPassActivity.class, new Intent(main, TaipeiPassActivity.class).putExtra("tab", "swipe")).setup().get();
        SignedIn.await(() -> swipe(hub) != null);
        SwipeCardFragment f = swipe(hub);
        assertEquals("swipe", f.requireArguments().getString("tab"));
    }

    static SwipeCardFragment swipe(TaipeiPassActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof SwipeCardFragment && f.getView() != null) return (SwipeCardFragment) f;
        return null;
    }
}
