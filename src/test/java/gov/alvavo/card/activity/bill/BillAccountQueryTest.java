package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.card.CheckResidentAddressActivityTest;
import gov.alvavo.card.fragment.bill.InputPaymentNoDialogFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B10: a bill type's own query screen takes its account number and opens the PayTaipei page with the signed query. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountQueryTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signed in through the main screen (the session's signing data), the user's data loaded; opens the screen. */
    private static <T extends Activity> T open(Class<T> screen) {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        while (shadowOf(main).getNextStartedActivity() != null) { }
        TaipeiCardApplication app = (TaipeiCardApplication) main.getApplication();
        SignedIn.await(() -> app.getApiClient().getUserDataLiveDataProvider().get().getValue() != null);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The PayTaipei page the screen opened: its query as loaded. */
    private static String page(Activity query) {
        SignedIn.await(300, () -> false);
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(PayTaipeiActivity.class.getName(), next.getComponent().getClassName());
        PayTaipeiActivity page = Robolectric.buildActivity(PayTaipeiActivity.class, next).setup().get();
        String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith(next.getStringExtra("parameter")));
        return loaded;
    }

    @Test
    public void hospitalSendsIdBirthdayAndBranch() {
        QueryHospitalPaymentActivity query = open(QueryHospitalPaymentActivity.class);
        assertEquals("A123456789", query.viewBinding.idNoInput.getText().toString());
        assertEquals("1985/03/02", query.viewBinding.birthdayInput.getText().toString());
        CheckResidentAddressActivityTest.pick(query.getDataPicker(), query.viewBinding.tabTwo, query.getString(R.string.text_work_zone_g));
        gov.alvavo.card.Finger.tap(query.viewBinding.button);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=3&Type=1&") && loaded.contains("&Parameter1=A123456789&Parameter2=1985/03/02&Parameter3=G&"));
    }

    @Test
    public void houseFeeQueriesTheUsersId() {
        QueryHouseFeeActivity query = open(QueryHouseFeeActivity.class);
        assertEquals("A123456789", query.binding.content.getText().toString());
        gov.alvavo.card.Finger.tap(query.binding.button);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=41&Type=1&") && loaded.contains("&Parameter1=A123456789&"));
    }

    @Test
    public void tuitionQueriesSixteenCharacterNumber() {
        QueryTuitionActivity query = open(QueryTuitionActivity.class);
        query.binding.content.setText("1234567890123456");
        gov.alvavo.card.Finger.tap(query.binding.button);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=16&Type=2&CustomID=1234567890123456&"));
    }

    @Test
    public void trainingCourseQueriesTheTypedPaymentNumber() {
        QueryTrainingCoursesActivity query = open(QueryTrainingCoursesActivity.class);
        gov.alvavo.card.Finger.tap(query.getBinding().group.getContentView());
        SignedIn.await(300, () -> false);
        InputPaymentNoDialogFragment dialog = (InputPaymentNoDialogFragment) query.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.inputBinding().getPaymentNoInput().setText("T20261216");
        gov.alvavo.card.Finger.tap(dialog.inputBinding().submitButton);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=18&Type=2&CustomID=T20261216&"));
    }
}
