/*
 * Robolectric tests run the mobile carrier setting screen against the local city server that
 * CityServerRule provides. Each test signs in, opens the main screen and builds the setting
 * activity with an intent from it. It then types a carrier into the screen's DataInputLayout and
 * taps the icon view to submit. One test follows a refused and then an accepted carrier through to
 * the info screen; the other stops the server first and checks how the failed save ends.
 */
package gov.alvavo.card.activity.einvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.view.text.DataInputLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-invoice mobile carrier is checked, stored at the server, and then shown as its Code 39 barcode. */
@RunWith(RobolectricTestRunner.class)
public class SettingMobileVehicleNoActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * The info activity is built from a bare intent with no extras, so the carrier in its title
     * can only come from what the save stored, not from the typed text.
     */
    @Test
    public void carrierIsStoredAndShownAsBarcode() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        SettingMobileVehicleNoActivity setting = Robolectric.buildActivity(SettingMobileVehicleNoActivity.class, new Intent(main, SettingMobileVehicleNoActivity.class)).setup().get();
        DataInputLayout input = (DataInputLayout) setting.binder.contentView;
        // The refusal is read right after the tap with no await, so the check on this too-short
        // value has to set the input's error synchronously.
        input.getEditText().setText("/AB12");
        gov.alvavo.card.Finger.tap(setting.binder.iconView);
        assertEquals(setting.getString(R.string.invalid_mobile_vehicle_no_alert), input.getError());
        // A slash followed by seven characters passes the check, and the save is then awaited
        // through its success dialog.
        input.getEditText().setText("/AB12.+9");
        gov.alvavo.card.Finger.tap(setting.binder.iconView);
        String success = setting.getString(R.string.vehicle_no_bind_success_content);
        SignedIn.await(() -> ViewTexts.dialog(success) != null);
        assertTrue(ViewTexts.dialog(success) != null);
        SettingMobileVehicleNoInfoActivity info = Robolectric.buildActivity(SettingMobileVehicleNoInfoActivity.class, new Intent(main, SettingMobileVehicleNoInfoActivity.class)).setup().get();
        // The barcode image is set some time after setup, so the test waits for a drawable before
        // casting it to BitmapDrawable.
        SignedIn.await(() -> ((ImageView) info.binder.contentView).getDrawable() != null);
        assertEquals("/AB12.+9", ((TextView) info.binder.titleView).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) info.binder.contentView).getDrawable()).getBitmap());
    }

    /** The server out of reach: the failed save says so and ends its Please wait; the screen stays for another try. */
    @Test
    public void failedSaveSaysSoAndEndsTheWait() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        SettingMobileVehicleNoActivity setting = Robolectric.buildActivity(SettingMobileVehicleNoActivity.class, new Intent(main, SettingMobileVehicleNoActivity.class)).setup().get();
        // Stopping the server before the tap makes the save's request fail to connect.
        city.server.stop();
        ((DataInputLayout) setting.binder.contentView).getEditText().setText("/AB12.+9");
        gov.alvavo.card.Finger.tap(setting.binder.iconView);
        String error = setting.getString(R.string.error_server_connect);
        SignedIn.await(() -> ViewTexts.dialog(error) != null);
        assertTrue(ViewTexts.dialog(error).isShowing());
        assertTrue(!setting.getProgressHud().isShowing());
        assertTrue(!setting.isFinishing());
    }
}
