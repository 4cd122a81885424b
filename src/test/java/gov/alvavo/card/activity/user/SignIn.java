package gov.alvavo.card.activity.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import app.di.AppComponent;
import app.di.MapLifecycleDelegate;
import app.di2.AccountHolder;
import gov.alvavo.card.R;
import gov.alvavo.card.TaipeiCardApplication;
import org.robolectric.RuntimeEnvironment;

/** Signs the seed account in as LoginSuccessHandler stores it: the AccountManager account with its token, the prefs, the session component; the data host setting points at the city server stand-in. */
final class SignIn {
    static void asCitizen() {
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        AccountManager am = AccountManager.get(app);
        Account account = new Account("citizen01", app.getString(R.string.account_type));
        am.addAccountExplicitly(account, "Taipei#2024", null);
        am.setAuthToken(account, "full_access", "tok-citizen01");
        AppComponent component = app.appComponent();
        SharedPreferences prefs = component.sharedPreferencesProvider.get();
        prefs.edit().putString("authAccount", "citizen01").putString("accountName", "citizen01").putString("accountUUID", "M0001").apply();
        System.setProperty("taipeicard.config.1283497904498098477", System.getProperty("taipeicard.base.url"));
        app.setMapLifecycle(new MapLifecycleDelegate(component, new AccountHolder(account, "android-id")));
    }
}
