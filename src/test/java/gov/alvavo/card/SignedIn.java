package gov.alvavo.card;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import api.AccountApi;
import app.di.MapLifecycleDelegate;
import app.di2.AccountHolder;
import gov.alvavo.card.activity.MainActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Signs the seed account in on device "device-1" as the app stores a sign-in (token in AccountManager as AccountApi does, session component and prefs as LoginSuccessHandler does). */
public final class SignedIn {
    public static Account account;

    public static Intent signIn() {
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "android_id", "device-1");
        try {
            AccountManager am = AccountManager.get(app);
            okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("grant_type", "password").add("username", "citizen01")
                    .add("password", "Taipei#2024").add("device_id", "device-1").add("device_info", "robolectric").build();
            String base = System.getProperty("taipeicard.base.url");
            System.setProperty("taipeicard.config.1283497904498098477", base);
            com.google.gson.JsonObject token;
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(base + "oauth/token").post(form).build()).execute()) {
                token = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
            }
            String access = token.get("access_token").getAsString();
            account = new Account("citizen01", app.getString(R.string.account_type));
            am.addAccountExplicitly(account, "Taipei#2024", null);
            am.setUserData(account, "refresh_token", token.get("refresh_token").getAsString());
            am.setUserData(account, "Scope", token.get("scope").getAsString());
            am.setUserData(account, "Expires_in", String.valueOf(token.get("expires_in").getAsLong() * 1000 + System.currentTimeMillis()));
            am.setAuthToken(account, "full_access", access);
            gov.alvavo.card.api.entity.my.User user = new AccountApi(app, am).getUser(access);
            app.setMapLifecycle(new MapLifecycleDelegate(app.getComponentHolder().appComponent, new AccountHolder(account, "device-1")));
            ((android.content.SharedPreferences) app.accountServiceComponent.preferencesProvider.get()).edit()
                    .putString("authAccount", account.name).putString("accountUUID", user.getId()).apply();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Bundle b = new Bundle();
        b.putString("authAccount", account.name);
        b.putString("accountType", account.type);
        b.putString("accountName", account.name);
        return new Intent(app, MainActivity.class).putExtras(b);
    }

    public static void await(BooleanSupplier done) {
        await(10_000, done);
    }

    /** Idles the main looper until done holds or millis pass (Rx io work finishes in between). */
    public static void await(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }
}
