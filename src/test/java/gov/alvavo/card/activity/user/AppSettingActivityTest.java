package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import app.binding.ActivityAppSettingBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U8: turning notifications off asks first and is stored only when confirmed; the device status shows and its row asks to log out. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void notificationsOffIsConfirmedThenStored() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        AppSettingActivity a = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        SwitchCompat notifications = a.findViewById(R.id.notificationSwitch);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertTrue(a.getPresenter().getPreferences().getBoolean("notificationOn", true));
        Dialogs.tap(a.getString(android.R.string.ok));
        assertFalse(a.getPresenter().getPreferences().getBoolean("notificationOn", true));
        notifications.performClick();
        assertEquals(true, a.getPresenter().getPreferences().getBoolean("notificationOn", false));
    }

    @Test
    public void settingsFromPersonalPageShowDeviceStatusWhoseRowAsksToLogOut() {
        UserFeatureActivity page = UserFeatureActivityTest.open();
        page.findViewById(2131361914).performClick();
        AppSettingActivity a = Robolectric.buildActivity(AppSettingActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(page, AppSettingActivity.class)).setup().get();
        gov.alvavo.card.SignedIn.await(5000, () -> a.viewBinding.certificationStatusText.length() > 0);
        assertEquals(a.getString(R.string.lbl_uncertificated), a.viewBinding.certificationStatusText.getText().toString());
        a.viewBinding.certificationLayout.performClick();
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.txt_logout_confirm)).isShowing());
    }

    @Test
    public void rowsShowTheirLabelsAndOpenTheirScreens() {
        UserFeatureActivity page = UserFeatureActivityTest.open();
        page.findViewById(2131361914).performClick();
        AppSettingActivity a = Robolectric.buildActivity(AppSettingActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(page, AppSettingActivity.class)).setup().get();
        ActivityAppSettingBinding b = a.viewBinding;
        assertEquals(a.getString(R.string.NAV_HOME), b.pageTitleView.getText().toString());
        android.view.View[] rows = {b.passwordLayout, b.profileLayout, b.moreLayout, b.securityLayout, b.secondaryActionLayout, b.optionalLayout, b.linkLayout, b.actionLayout};
        Class<?>[] opens = {ChangePasswordActivity.class, VerifyUserIdActivity.class, UserLogsActivity.class, gov.alvavo.card.activity.TPSWebViewActivity.class,
                gov.alvavo.card.activity.TPSWebViewActivity.class, LanguageSettingActivity.class, StartPageSettingActivity.class, DeactivateAccountActivity.class};
        StringBuilder labels = new StringBuilder();
        android.content.Intent[] opened = new android.content.Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            assertTrue(gov.alvavo.card.ViewTexts.of(rows[i]), rows[i].getHeight() > 0);
            labels.append(gov.alvavo.card.ViewTexts.of(rows[i]));
            rows[i].performClick();
            opened[i] = gov.alvavo.card.fragment.HomepageFragmentTest.started(a, opens[i]);
        }
        assertEquals("Change password\nEdit my profile\nActivity log\nMobile barcode carrier\nSubscriptions\nLanguage\nStart page settings\nHome\nDeactivate account\n", labels.toString());
        assertTrue(b.certificationLayout.getHeight() > 0);
        StartPageSettingActivity start = Robolectric.buildActivity(StartPageSettingActivity.class, opened[6]).setup().get();
        assertEquals(a.getString(R.string.homepage_setting), start.getTitle().toString());
    }
}
