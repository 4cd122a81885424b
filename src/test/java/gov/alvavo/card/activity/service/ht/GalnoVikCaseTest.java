package gov.alvavo.card.activity.service.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.fragment.service.ht.GalnoVikCaseListFragment;
import api.AccountApi;
import app.di.MapLifecycleDelegate;
import app.di2.AccountHolder;
import android.accounts.Account;
import gov.alvavo.card.api.entity.my.User;
import gov.alvavo.card.TaipeiCardApplication;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** 1999 cases: the case centre, reporting a case, a case's details. */
@RunWith(RobolectricTestRunner.class)
public class GalnoVikCaseTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in as AccountApi.login keeps the account (its token step is not reachable yet: the sign-in area), then what LoginSuccessHandler stores. */
    static void signIn() throws Exception {
        System.setProperty("taipeicard.config.1283497904498098477", System.getProperty("taipeicard.base.url"));
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        AccountManager am = AccountManager.get(app);
        Account account = new Account("citizen01", app.getString(R.string.account_type));
        am.addAccountExplicitly(account, "Taipei#2024", null);
        am.setAuthToken(account, "full_access", "tok-citizen01");
        User user = new AccountApi(app, am).getUser("tok-citizen01");
        app.setMapLifecycle(new MapLifecycleDelegate(app.appComponent(), new AccountHolder(account)));
        app.appComponent().preferencesProvider.get().edit().putString("authAccount", account.name).putString("accountUUID", user.getId()).apply();
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void caseCentreListsMyCases() throws Exception {
        signIn();
        GalnoVikHomepageActivity home = Robolectric.buildActivity(GalnoVikHomepageActivity.class).setup().get();
        home.findViewById(R.id.history_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.viewpager.widget.ViewPager) home.galnoVikCaseInquireFragment.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        GalnoVikCaseListFragment list = home.galnoVikCaseInquireFragment.getGalnoVikCaseListFragment();
        gov.alvavo.card.SignedIn.await(8_000, () -> list.getCaseListAdapter().getItemCount() > 0);
        assertEquals(1, list.getCaseListAdapter().getItemCount());
        assertEquals("1999-0001", ((gov.alvavo.card.api.entity.galnovik.MyCaseItem) list.getCaseListAdapter().getItems().get(0)).getCaseNo());
    }
}
