package gov.alvavo.card.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pinned launcher shortcut starts the main screen with its id; once the tabs stand the main screen opens that feature. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Every screen the main screen started, until one of cls is seen or the time is up. */
    private static List<Intent> startedFrom(MainActivity main, Class<?> cls) {
        List<Intent> started = new ArrayList<>();
        SignedIn.await(15_000, () -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) started.add(next);
            return started.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
        });
        return started;
    }

    @Test
    public void scanShortcutOpensThePassScreensScanTab() {
        gov.alvavo.card.activity.MainActivityTest.signIn();
        // The intent that ShortcutConsumer pins for the "scanQRCode" item.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_VIEW).putExtra("shortcut", "scanQRCode");
        MainActivity main = gov.alvavo.card.activity.MainActivityTest.openMain(shortcut);
        Intent pass = startedFrom(main, TaipeiPassActivity.class).stream()
                .filter(i -> i.getComponent().getClassName().equals(TaipeiPassActivity.class.getName())).findFirst().orElse(null);
        assertNotNull(pass);
        assertEquals("scan", pass.getStringExtra("tab"));
    }
}
