/*
 * Each test opens one bill query screen through `open`. That helper signs in via the main screen,
 * drains the intents the main screen started, waits for the user data, then builds the screen from
 * a plain intent. The test fills or picks fields and taps submit. `page` builds the PayTaipei
 * screen from the intent that resulted and returns the URL its web view loaded; the test checks
 * that URL for the bill's ID, Type and parameters. Id-based queries expect `Type=1` with
 * `Parameter` fields, and typed numbers expect `Type=2` with `CustomID`. The tax test stops at the
 * barcode scanner instead.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import gov.alvavo.card.fragment.bill.InputPaymentNoDialogFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bill type's own query screen takes its account number and opens the PayTaipei page with the signed query. No button or link in the app opens these screens, so each test opens its screen as the system would. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountQueryTest {
    /**
     * JUnit builds a new rule per test, so each test signs in and loads user data afresh through
     * `open`.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /** Signed in through the main screen (the session's signing data), the user's data loaded; opens the screen. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The main screen is opened so the session's signing data is set up, not merely a sign-in.
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        // Drains every intent the main screen started, so the query screen's own intent is the
        // next one `page` reads.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        TaipeiCardApplication app = (TaipeiCardApplication) main.getApplication();
        // Waits for the user data, since the hospital, house-fee and rent screens prefill the
        // user's id from it.
        SignedIn.await(() -> app.getApiClient().getUserDataLiveDataProvider().get().getValue() != null);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The PayTaipei page the screen opened: its query as loaded. */
    private static String page(Activity query) {
        // The condition never holds; it only lets 300 ms pass so the submit's work finishes before
        // the started intent is read.
        SignedIn.await(300, () -> false);
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(PayTaipeiActivity.class.getName(), next.getComponent().getClassName());
        PayTaipeiActivity page = Robolectric.buildActivity(PayTaipeiActivity.class, next).setup().get();
        String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
        // The loaded URL must end with the intent's "parameter" extra, so the query reaches the
        // page unchanged.
        assertTrue(loaded, loaded.endsWith(next.getStringExtra("parameter")));
        return loaded;
    }

    @Test
    public void hospitalSendsIdBirthdayAndBranch() {
        QueryHospitalPaymentActivity query = open(QueryHospitalPaymentActivity.class);
        // Both values come prefilled from the user data loaded in `open`.
        assertEquals("A123456789", query.viewBinding.idNoInput.getText().toString());
        assertEquals("1985/03/02", query.viewBinding.birthdayInput.getText().toString());
        assertTrue("the birthday and branch fields show", query.viewBinding.tabOne.isShown() && query.viewBinding.tabTwo.isShown());
        assertFalse("nothing starts the scan button", query.viewBinding.buttons.getPrimaryButton().isShown());
        String branch = query.getString(R.string.text_work_zone_g);
        // The branch items must be loaded before the tap, or the picker dialog would have nothing
        // to list.
        SignedIn.await(() -> query.getDataPicker().getItems() != null);
        gov.alvavo.card.Finger.tap(query.viewBinding.tabTwo);
        // The most recent dialog is the branch picker the tap opened.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = picker.findViewById(R.id.picker);
        // the wheel turned to the branch (a turn hands the picker its new value)
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(branch));
        // The top button confirms the picked value into the branch field.
        gov.alvavo.card.Finger.tap(picker.findViewById(R.id.message_button_top));
        assertEquals(branch, query.viewBinding.tabTwo.getText().toString());
        gov.alvavo.card.Finger.tap(query.viewBinding.button);
        String loaded = page(query);
        // The picked branch is sent as `Parameter3=G`, after the id and birthday, under
        // `ID=3&Type=1`.
        assertTrue(loaded, loaded.contains("&ID=3&Type=1&") && loaded.contains("&Parameter1=A123456789&Parameter2=1985/03/02&Parameter3=G&"));
    }

    @Test
    public void houseFeeQueriesTheUsersId() {
        QueryHouseFeeActivity query = open(QueryHouseFeeActivity.class);
        assertEquals("A123456789", query.binding.content.getText().toString());
        assertFalse("no birthday or branch here", query.binding.tabOne.isShown() || query.binding.tabTwo.isShown());
        gov.alvavo.card.Finger.tap(query.binding.button);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=41&Type=1&") && loaded.contains("&Parameter1=A123456789&"));
    }

    @Test
    public void publicHousingRentQueriesTheUsersId() {
        QueryMansionPaymentActivity query = open(QueryMansionPaymentActivity.class);
        // Unlike the house-fee screen, this one is awaited, since its id field is checked only
        // after it has text.
        SignedIn.await(() -> query.binding.content.length() > 0);
        assertEquals("A123456789", query.binding.content.getText().toString());
        assertTrue("its scan button", query.binding.buttons.getPrimaryButton().isShown());
        gov.alvavo.card.Finger.tap(query.binding.button);
        String loaded = page(query);
        assertTrue(loaded, loaded.contains("&ID=21&Type=1&") && loaded.contains("&Parameter1=A123456789&"));
    }

    @Test
    public void tuitionQueriesSixteenCharacterNumber() {
        QueryTuitionActivity query = open(QueryTuitionActivity.class);
        assertEquals("Please enter the payment number", query.binding.title.getText().toString());
        assertTrue("its scan button", query.binding.buttons.getPrimaryButton().isShown());
        // The field is tapped before its text is set, as a user would focus it.
        gov.alvavo.card.Finger.tap(query.binding.content);
        query.binding.content.setText("1234567890123456");
        gov.alvavo.card.Finger.tap(query.binding.button);
        String loaded = page(query);
        // All sixteen characters go through as `CustomID` under `ID=16&Type=2`.
        assertTrue(loaded, loaded.contains("&ID=16&Type=2&CustomID=1234567890123456&"));
    }

    @Test
    public void trainingCourseQueriesTheTypedPaymentNumber() {
        QueryTrainingCoursesActivity query = open(QueryTrainingCoursesActivity.class);
        gov.alvavo.card.Finger.tap(query.getBinding().group.getContentView());
        // The pause lets the dialog fragment commit before it is looked up by the "dialog" tag.
        SignedIn.await(300, () -> false);
        InputPaymentNoDialogFragment dialog = (InputPaymentNoDialogFragment) query.getSupportFragmentManager().findFragmentByTag("dialog");
        android.view.View number = dialog.inputBinding().getPaymentNoInput();
        // The number field must span more than half the screen width, so it fills its dialog.
        assertTrue("the number field spans its dialog", number.getWidth() > number.getResources().getDisplayMetrics().widthPixels / 2);
        BillJobs.fingerSized(number);
        gov.alvavo.card.Finger.tap(number);
        dialog.inputBinding().getPaymentNoInput().setText("T20261216");
        gov.alvavo.card.Finger.tap(dialog.inputBinding().submitButton);
        String loaded = page(query);
        // The typed value is sent as `CustomID` exactly as entered, letters included, under
        // `ID=18&Type=2`.
        assertTrue(loaded, loaded.contains("&ID=18&Type=2&CustomID=T20261216&"));
    }

    @Test
    public void taxScanOpensTheBarcodeScanner() {
        // The camera permission is granted before the screen opens, so the scan tap goes straight
        // to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // the user allowed the camera before
        QueryTaxActivity query = open(QueryTaxActivity.class);
        gov.alvavo.card.Finger.tap(query.findViewById(R.id.btnStartScan));
        SignedIn.await(300, () -> false);
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(ScanTaxBarcodeActivity.class.getName(), next.getComponent().getClassName());
        ScanTaxBarcodeActivity scan = Robolectric.buildActivity(ScanTaxBarcodeActivity.class, next).setup().get();
        // The scanner's visible text is the assert message, and it must include the prompt to scan
        // the first barcode row.
        assertTrue(BillJobs.shown(scan.getWindow().getDecorView()), BillJobs.shown(scan.getWindow().getDecorView()).contains(scan.getString(R.string.please_scan_the_first_row_barcode)));
    }
}
