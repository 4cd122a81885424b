package gov.alvavo.card.activity.card;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import gov.alvavo.card.R;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.activity.MainActivity;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The seed account's session, stored as the app's sign-in stores it (AccountApi.login, LoginSuccessHandler); MainActivity then builds the session. */
public final class CardSession {
    public static MainActivity signIn(String startTab) {
        // The hidden base address of the app's second API client, pointed at the stand-in as a setting.
        System.setProperty("taipeicard.config.1283497904498098477", System.getProperty("taipeicard.base.url"));
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        AccountManager am = AccountManager.get(app);
        Account account = new Account("citizen01", app.getString(R.string.account_type));
        org.robolectric.Shadows.shadowOf(am).addAccount(account, app.getPackageName());
        am.setPassword(account, "Taipei#2024");
        am.setUserData(account, "refresh_token", "ref-citizen01");
        am.setUserData(account, "Expires_in", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        am.setAuthToken(account, "full_access", "tok-citizen01");
        SharedPreferences prefs = app.component().preferencesProvider.get();
        prefs.edit().putString("authAccount", "citizen01").putString("accountName", "citizen01").putString("accountUUID", "M0001")
                .putStringSet("firstLogin", Collections.singleton("M0001")).putStringSet("firstUseCard", Collections.singleton("M0001"))
                .putString("default_nav_page", startTab).putBoolean("fistUseApp", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        gov.alvavo.card.SignedIn.await(() -> app.sessionComponentValue() != null);
        return main;
    }

    /** Runs the main looper until the condition holds or 10 s pass, letting Rx io work finish. */
}
