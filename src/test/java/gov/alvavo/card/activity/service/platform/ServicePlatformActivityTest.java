package gov.alvavo.card.activity.service.platform;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.fragment.platform.PlatformCaseCompletedFragment;
import gov.alvavo.card.fragment.platform.PlatformCaseProcessingFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member's service-platform applications, split into those in review and those with a final result. */
@RunWith(RobolectricTestRunner.class)
public class ServicePlatformActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    static String page(ServicePlatformActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f.getClass() == kind && f.getView() != null) return ViewTexts.of(f.requireView());
        return "";
    }

    @Test
    public void applicationsSplitIntoProcessingAndCompleted() {
        MainActivityTest.openMain(MainActivityTest.signIn());
        // The session start loads the member's data; the screen is opened from the app once it is in.
        gov.alvavo.card.TaipeiCardApplication app = (gov.alvavo.card.TaipeiCardApplication) org.robolectric.RuntimeEnvironment.getApplication();
        SignedIn.await(() -> app.getApiClient().getUserDataLiveDataProvider().get().getValue() != null);
        ServicePlatformActivity screen = Robolectric.buildActivity(ServicePlatformActivity.class).setup().get();
        SignedIn.await(() -> !page(screen, PlatformCaseProcessingFragment.class).isEmpty() && !page(screen, PlatformCaseCompletedFragment.class).isEmpty());
        assertEquals("Parking permit\nTransport 2026-10-01\nProcessing\n", page(screen, PlatformCaseProcessingFragment.class));
        assertEquals("Street vendor licence\nMarkets 2026-09-01\n通過\n", page(screen, PlatformCaseCompletedFragment.class));
        // The screen's service token is answered too: no connection error comes over the lists.
        String error = screen.getString(gov.alvavo.card.R.string.error_server_connect);
        SignedIn.await(3_000, () -> ViewTexts.dialog(error) != null);
        assertEquals("", ViewTexts.of(ViewTexts.dialog(error)));
    }
}
