package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.fragment.service.ServiceFragment;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** M2: after sign-in the main screen builds its five tabs, the stored start tab first and shown. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs the seed account in as the user does and returns the intent the login screen sends to the main screen. */
    public static Intent signIn() {
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Opens the main screen with that intent and waits until its tabs stand.
     * The stored account is made visible to the app's package, as the platform does for the authenticator's own accounts (Robolectric does not).
     * The screen is not made visible: no layout pass, so the pager holds its five pages without starting them (each tab is its area's job).
     */
    public static MainActivity openMain(Intent next) {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        Map<Account, Set<String>> visible = ReflectionHelpers.getField(shadowOf(am), "packageVisibleAccounts");
        for (Account account : am.getAccounts()) visible.put(account, Collections.singleton(RuntimeEnvironment.getApplication().getPackageName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().start().postCreate(null).resume().get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        return main;
    }

    @Test
    public void signInBuildsFiveTabsWithStoredStartTabShown() {
        Intent next = signIn();
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        ((SharedPreferences) app.accountServiceComponent.preferencesProvider.get()).edit().putString("default_nav_page", "service").apply();
        MainActivity main = openMain(next);
        assertEquals(5, main.getPagerAdapter().getCount());
        assertTrue(main.getPagerAdapter().getItem(0) instanceof ServiceFragment);
        assertEquals(R.id.nav_service, main.getItems().get(0).intValue());
        assertEquals(0, main.mainViewBinding.viewPager.getCurrentItem());
        assertEquals(R.id.nav_service, main.mainViewBinding.bottomNavigation.getSelectedItemId());
        assertEquals(main.getString(2131953244), main.toolbarBinding().titleText.getText().toString());
    }
}
