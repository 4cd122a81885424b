package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C3: the pass hub holds the show-code and scan tabs (the tap tab needs NFC, which this device lacks) and opens on the tab its opener names. */
@RunWith(RobolectricTestRunner.class)
public class TaipeiPassActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void hubOpensOnTheNamedScanTab() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        TaipeiPassActivity hub = Robolectric.buildActivity(TaipeiPassActivity.class, new Intent(main, TaipeiPassActivity.class).putExtra("tab", "scan")).setup().get();
        List<String> names = new ArrayList<>();
        for (Pair<String, ?> tab : hub.getTabs()) names.add(tab.getFirst());
        assertEquals(List.of("qrcode", "scan"), names);
        assertTrue(hub.getTabs().get(1).getSecond().isChecked());
    }
}
