package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.ViewTexts;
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

/** After sign-in the main screen builds its five tabs, the stored start tab first and shown; the session start checks the device and the password age (another device's session ends); a newer published release offers the update; M5: urgent news shows its notice. */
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
     * The screen is not made visible: no layout pass, so the pager holds its five pages without starting them (each tab is its area's job).
     */
    public static MainActivity openMain(Intent next) {
        showAccounts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().start().postCreate(null).resume().get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        return main;
    }

    /**
     * Opens the main screen shown, as on a device (its window attached, so the pager starts its five tab pages),
     * then taps the bottom-nav item navId (R.id.nav_card, nav_service, nav_homepage, nav_coupon, nav_ledger) as the user
     * does; returns when that tab's page is resumed (main.getPagerAdapter().getItem(main.getItems().indexOf(navId))).
     */
    public static MainActivity openTab(Intent next, int navId) {
        showAccounts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignedIn.await(() -> main.getPagerAdapter() != null && main.getPagerAdapter().getCount() == 5);
        gov.alvavo.card.Finger.tap(main.findViewById(navId));
        SignedIn.await(() -> main.getPagerAdapter().getItem(main.getItems().indexOf(navId)).isResumed());
        return main;
    }

    /** Makes the stored account visible to the app's package, as the platform does for the authenticator's own accounts. */
    private static void showAccounts() {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        Map<Account, Set<String>> visible = ReflectionHelpers.getField(shadowOf(am), "packageVisibleAccounts");
        for (Account account : am.getAccounts()) visible.put(account, Collections.singleton(RuntimeEnvironment.getApplication().getPackageName()));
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
        assertEquals("Services", main.toolbarBinding().titleText.getText().toString());
    }

    /** A push message kept in the preferences at sign-in doesn't stop the start: the tabs stand all the same. */
    @Test
    public void storedPushMessageLeavesTheTabsToBeBuilt() {
        Intent next = signIn();
        prefs.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putString("message", "{\"data\":{\"type\":\"system\",\"title\":\"Hello\"}}").commit();
        assertNotNull(openMain(next).getPagerAdapter());
    }

    /** On a later start: after a first signed-in start the app, opened again from the launcher, ends its start with no "Please wait" over the main screen (the pass list's answer, the last, showed it again). */
    @Test
    public void laterStartFromTheLauncherLeavesTheMainScreenFree() {
        MainActivity first = openTab(signIn(), R.id.nav_homepage);
        SignedIn.await(() -> !cards().loadAll().isEmpty());
        first.finish();
        TrafficPageActivity launcher = Robolectric.buildActivity(TrafficPageActivity.class).setup().get();
        assertFreeOnceThePassListIsIn(openTab(shadowOf(launcher).getNextStartedActivity(), R.id.nav_coupon));
    }

    /** Logged out from the settings and signed in again by the form, the start ends with the main screen free as well. */
    @Test
    public void signInAgainAfterLogoutLeavesTheMainScreenFree() {
        MainActivity first = openTab(signIn(), R.id.nav_homepage);
        SignedIn.await(() -> !cards().loadAll().isEmpty());
        gov.alvavo.card.activity.user.LogoutTest.logout(gov.alvavo.card.activity.user.LogoutTest.settings(first).get());
        SignedIn.await(() -> AccountManager.get(first).getAccounts().length == 0);
        assertFreeOnceThePassListIsIn(openTab(signIn(), R.id.nav_coupon));
    }

    /** Waits for the coupons tab's pass list (the start's last answer) and checks the tapped tab is shown with no "Please wait" over it. */
    static void assertFreeOnceThePassListIsIn(MainActivity main) {
        gov.alvavo.card.fragment.coupon.PassFragment pass = (gov.alvavo.card.fragment.coupon.PassFragment) ((gov.alvavo.card.fragment.coupon.CouponsFragment) main.getCouponsFragment())
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        SignedIn.await(() -> pass.getBinding().hotDstList.getChildCount() == 2);
        assertFalse(main.getProgressHud().isShowing());
        assertEquals(R.id.nav_coupon, main.mainViewBinding.bottomNavigation.getSelectedItemId());
    }

    /** The device's card table, where the first start stores the citizen card it applies for. */
    public static gov.alvavo.card.database.dao.TaipeiCardInfoDao cards() {
        TaipeiCardApplication app = (TaipeiCardApplication) RuntimeEnvironment.getApplication();
        return ((gov.alvavo.card.database.dao.DaoSession) app.accountServiceComponent.daoSessionProvider.get()).getTaipeiCardInfoDao();
    }

    /** Moves the stand-in server's clock past its 180-day password limit: the seed password, set at its start, is then too old. */
    static void agePassword() throws java.io.IOException {
        stub("clock?advance=" + 181 * 86_400);
        // A user past the first sign-in has answered its screenshot question, whose dialog would take the place of the one under test.
        prefs.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putBoolean("first_login_asked", true).commit();
    }

    /** An empty POST to the stand-in server's own control path _stub/what. */
    public static void stub(String what) throws java.io.IOException {
        String url = System.getProperty("taipeicard.base.url") + "_stub/" + what;
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
    }

    @Test
    public void sessionOnThisDeviceChecksPasswordAgeAndAsksForChange() throws Exception {
        agePassword();
        MainActivity main = openMain(signIn());
        String title = main.getString(R.string.register_checkPin_dialog_title);
        // The session start's device and password-age requests answer before it shows; a loaded machine may take longer than SignedIn's 10 s.
        SignedIn.await(20_000, () -> ViewTexts.dialog(title) != null);
        assertNotNull(ViewTexts.dialog(title));
        assertNull(ViewTexts.dialog(main.getString(R.string.common_error_loginAgain)));
        // Its ok-labelled button opens the password change screen, which shows its form.
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.register_checkPin_dialog_ok));
        Intent change = gov.alvavo.card.fragment.HomepageFragmentTest.started(main, gov.alvavo.card.activity.user.ChangePasswordActivity.class);
        android.app.Activity form = Robolectric.buildActivity(gov.alvavo.card.activity.user.ChangePasswordActivity.class, change).setup().get();
        assertTrue(form.findViewById(R.id.verifyBtn).isShown());
    }

    @Test
    public void sessionBoundToAnotherDeviceIsRefused() throws Exception {
        agePassword();
        Intent next = signIn();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "0fedcba987654321");
        MainActivity main = openMain(next);
        String message = main.getString(R.string.common_error_loginAgain);
        SignedIn.await(() -> ViewTexts.dialog(message) != null);
        assertNotNull(ViewTexts.dialog(message));
        assertNull(ViewTexts.dialog(main.getString(R.string.register_checkPin_dialog_title)));
        // Its OK ends the session on this device and opens the login screen, which shows its form.
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.universal_btnTitle_ok));
        assertEquals(0, AccountManager.get(main).getAccounts().length);
        assertTrue(main.isFinishing());
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class,
                gov.alvavo.card.fragment.HomepageFragmentTest.started(main, AccountLoginActivity.class)).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void newerPublishedReleaseOffersUpdate() throws Exception {
        stub("release?android=2");
        MainActivity main = openMain(signIn());
        String message = main.getString(R.string.find_new_version);
        SignedIn.await(() -> ViewTexts.dialog(message) != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog(message)), ViewTexts.of(ViewTexts.dialog(message)).contains("Update\n"));
    }

    @Test
    public void updateButtonOpensTheStoreAndKeepsTheOfferBackForADay() throws Exception {
        stub("release?android=2");
        Intent next = signIn();
        // The screenshots question, answered before, doesn't take the update offer's place.
        prefs.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putBoolean("first_login_asked", true).commit();
        MainActivity main = openMain(next);
        String message = main.getString(R.string.find_new_version);
        SignedIn.await(() -> ViewTexts.dialog(message) != null);
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.notify));
        assertEquals("market://details?id=gov.alvavo.pass", shadowOf(main).getNextStartedActivity().getDataString());
        // The offer's caller notes the day it was taken up, so the next start doesn't offer it again.
        assertTrue(main.presenterValue().getPrefs().getLong("checkUpdateDate", 0L) > 0L);
    }

    @Test
    public void urgentNewsShowsNoticeOnStart() throws Exception {
        stub("news?priority=99&title=Flood%20alert&description=Stay%20indoors");
        MainActivity main = openMain(signIn());
        SignedIn.await(() -> ViewTexts.dialog("Flood alert") != null);
        assertNotNull(ViewTexts.dialog("Flood alert"));
        assertNotNull(ViewTexts.dialog("Stay indoors"));
        // Its learn-more button opens the notice's article and closes the notice.
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.common_learnMore));
        NewsDetailActivity article = NewsListActivityTest.article(gov.alvavo.card.fragment.HomepageFragmentTest.started(main, NewsDetailActivity.class));
        assertEquals("Flood alert", article.getBinding().titleText.getText().toString());
        assertTrue(shadowOf(article.getBinding().contentWebView).getLastLoadData().data.contains("Stay indoors"));
        assertFalse(ViewTexts.dialog("Flood alert").isShowing());
    }
}
