package gov.alvavo.card.activity.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import gov.alvavo.card.R;
import android.content.SharedPreferences;
import android.provider.Settings;
import api.AccountApi;
import app.di.MapLifecycleDelegate;
import app.di2.AccountHolder;
import app.register.user.UserData;
import gov.alvavo.card.TaipeiCardApplication;
import org.robolectric.RuntimeEnvironment;

/** The seed account as AccountApi.login stores it on the device (token endpoint aside: its address is hidden) and the session as LoginSuccessHandler keeps it. */
public final class BillSession {
    public static void signIn() throws Exception {
        System.setProperty("taipeicard.config.1283497904498098477", System.getProperty("taipeicard.base.url"));
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        AccountManager manager = AccountManager.get(app);
        Account account = new Account("citizen01", app.getString(R.string.account_type));
        manager.addAccountExplicitly(account, "Taipei#2024", null);
        manager.setUserData(account, "refresh_token", "ref-citizen01");
        manager.setUserData(account, "Expires_in", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        manager.setAuthToken(account, "full_access", "tok-citizen01");
        UserData data = new UserData(new AccountApi(app, manager).getUser("tok-citizen01"), account, "tok-citizen01", null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        app.setComponent(new MapLifecycleDelegate(app.component(), new AccountHolder(data.getAccount(), androidId)));
        SharedPreferences prefs = (SharedPreferences) app.component().preferences.get();
        prefs.edit().putString("authAccount", data.getAccount().name).putString("accountUUID", data.getUser().getId()).apply();
    }
}
