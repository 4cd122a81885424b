package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U9: choosing English sets the app's locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @After
    public void resetLocale() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    @Test
    public void englishSetsAppLocale() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        LanguageSettingActivity a = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        SignedIn.await(5000, () -> Dialogs.find(a.getWindow().getDecorView(), "English") != null);
        Dialogs.find(a.getWindow().getDecorView(), "English").performClick();
        assertEquals("en-US", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
