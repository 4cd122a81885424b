/*
 * Robolectric tests drive the settings screen reached from the personal page, with the city server
 * rule behind it, and read the results from its views, its presenter's preferences and the intents
 * its rows start. Each test reaches the screen through open(), which other tests in this package
 * also use as their way in. The row test taps every row in a fixed order, pairs each with the
 * screen class it should start, and then builds two of those screens from the intents it captured
 * to check what they show.
 */
package gov.alvavo.card.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import app.binding.ActivityAppSettingBinding;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Turning notifications off asks first and is stored only when confirmed; the device status shows and its row asks to log out. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    /**
     * A fresh rule per test, so each test starts from the server's seeded state.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** From the program's start: the personal page's Settings row. */
    static AppSettingActivity open() {
        // Walks the path a user takes, so the screen gets the same intent and signed-in state it
        // has in the app, not a bare launch.
        UserFeatureActivity page = UserFeatureActivityTest.open();
        gov.alvavo.card.Finger.tap(page.getViewBinding().memberInfoButton);
        return UserFeatureActivityTest.next(page, AppSettingActivity.class);
    }

    @Test
    public void notificationsOffIsConfirmedThenStored() {
        AppSettingActivity a = open();
        // Read by id rather than through the binding; the switch starts checked because
        // notifications default to on.
        SwitchCompat notifications = a.findViewById(R.id.notificationSwitch);
        assertTrue(notifications.isChecked());
        gov.alvavo.card.Finger.tap(notifications);
        // The tap alone only shows the confirm dialog, so the stored flag must still be true here;
        // the default of true makes a missing key read as on.
        assertTrue(a.getPresenter().getPreferences().getBoolean("notificationOn", true));
        Dialogs.tap(a.getString(android.R.string.ok));
        // Only OK writes false to the preference.
        assertFalse(a.getPresenter().getPreferences().getBoolean("notificationOn", true));
        gov.alvavo.card.Finger.tap(notifications);
        // The default is now false, so the assertion passes only if switching back on stored true,
        // and no dialog was tapped for it.
        assertEquals(true, a.getPresenter().getPreferences().getBoolean("notificationOn", false));
    }

    @Test
    public void settingsFromPersonalPageShowDeviceStatusWhoseRowAsksToLogOut() {
        AppSettingActivity a = open();
        // The status text fills in after the screen opens, so the test waits for it rather than
        // reading it at once.
        gov.alvavo.card.SignedIn.await(5000, () -> a.viewBinding.certificationStatusText.length() > 0);
        assertEquals(a.getString(R.string.lbl_uncertificated), a.viewBinding.certificationStatusText.getText().toString());
        // The uncertified row leads to the log-out question, not to a certification screen.
        gov.alvavo.card.Finger.tap(a.viewBinding.certificationLayout);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(a.getString(R.string.txt_logout_confirm)).isShowing());
    }

    @Test
    public void rowsShowTheirLabelsAndOpenTheirScreens() {
        AppSettingActivity a = open();
        ActivityAppSettingBinding b = a.viewBinding;
        assertEquals(a.getString(R.string.NAV_HOME), b.pageTitleView.getText().toString());
        // Rows and expected screens are parallel arrays: index i of opens is the screen row i must
        // start, so both must change together.
        android.view.View[] rows = {b.passwordLayout, b.profileLayout, b.moreLayout, b.securityLayout, b.secondaryActionLayout, b.optionalLayout, b.linkLayout, b.actionLayout};
        Class<?>[] opens = {ChangePasswordActivity.class, VerifyUserIdActivity.class, UserLogsActivity.class, gov.alvavo.card.activity.TPSWebViewActivity.class,
                gov.alvavo.card.activity.TPSWebViewActivity.class, LanguageSettingActivity.class, StartPageSettingActivity.class, DeactivateAccountActivity.class};
        StringBuilder labels = new StringBuilder();
        android.content.Intent[] opened = new android.content.Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // A height above zero shows the row was laid out and not hidden; the row's own text is
            // the failure message, naming which row broke.
            assertTrue(gov.alvavo.card.ViewTexts.of(rows[i]), rows[i].getHeight() > 0);
            labels.append(gov.alvavo.card.ViewTexts.of(rows[i]));
            gov.alvavo.card.Finger.tap(rows[i]);
            // Keeps the Intent each tap started, so later checks can build the target screen from
            // exactly what the settings screen sent.
            opened[i] = gov.alvavo.card.fragment.HomepageFragmentTest.started(a, opens[i]);
        }
        // Eight rows give nine lines here, because one row carries a second text ("Home") besides
        // its label.
        assertEquals("Change password\nEdit my profile\nActivity log\nMobile barcode carrier\nSubscriptions\nLanguage\nStart page settings\nHome\nDeactivate account\n", labels.toString());
        assertTrue(b.certificationLayout.getHeight() > 0);
        // the password form's fields say what goes in each
        ChangePasswordActivity password = Robolectric.buildActivity(ChangePasswordActivity.class, opened[0]).setup().get();
        StringBuilder hints = new StringBuilder();
        // Each id is a PwdDataInputLayout; the hint is read from its inner EditText, where the
        // field shows it.
        for (int field : new int[] {R.id.pwdTxtInputLayout, R.id.newPasswordInput, R.id.newPasswordConfirmInput}) {
            hints.append(((gov.alvavo.card.view.text.PwdDataInputLayout) password.findViewById(field)).getEditText().getHint()).append('\n');
        }
        assertEquals("Current password\nNew password\nNew password again\n", hints.toString());
        // Index 6 is linkLayout's entry in opens, the start page settings screen.
        StartPageSettingActivity start = Robolectric.buildActivity(StartPageSettingActivity.class, opened[6]).setup().get();
        assertEquals(a.getString(R.string.homepage_setting), start.getTitle().toString());
    }
}
