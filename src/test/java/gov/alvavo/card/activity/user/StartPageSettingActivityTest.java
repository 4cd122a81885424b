package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U10: a chosen start tab is confirmed, stored as default_nav_page and shown as the checked row. */
@RunWith(RobolectricTestRunner.class)
public class StartPageSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void chosenTabIsConfirmedAndStored() {
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.linkLayout);
        StartPageSettingActivity a = UserFeatureActivityTest.next(settings, StartPageSettingActivity.class);
        String service = a.getString(R.string.service);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), service) != null);
        gov.alvavo.card.Finger.tap(gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), service));
        Dialogs.tap(a.getString(R.string.confirm));
        assertEquals("service", a.getPresenter().getPreferences().getString("default_nav_page", null));
        SignedIn.await(2000, () -> ((CheckedTextView) gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), service)).isChecked());
        assertTrue(((CheckedTextView) gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), service)).isChecked());
    }
}
