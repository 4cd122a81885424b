/*
 * Switches the app's language through Settings: its optionalLayout row opens the language screen,
 * and an English entry is awaited there and tapped. The locale list that AppCompatDelegate holds
 * is application-wide and outlives the activity. resetLocale therefore empties it after each test,
 * so later tests start from the default locale.
 */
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

/** Choosing English sets the app's locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @After
    public void resetLocale() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    @Test
    public void englishSetsAppLocale() {
        AppSettingActivity settings = AppSettingActivityTest.open();
        gov.alvavo.card.Finger.tap(settings.viewBinding.optionalLayout);
        LanguageSettingActivity a = UserFeatureActivityTest.next(settings, LanguageSettingActivity.class);
        SignedIn.await(5000, () -> gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), "English") != null);
        gov.alvavo.card.Finger.tap(gov.alvavo.card.ViewTexts.find(a.getWindow().getDecorView(), "English"));
        // Only one tag may be present, US English, so an earlier locale left in the list would
        // fail the check.
        assertEquals("en-US", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }
}
