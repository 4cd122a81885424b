/*
 * Drives a signed-in user from the main screen through the QR scanner, the venue check-in screen
 * and its result screen, checking the text each one shows. The scanner is handed a decoded QR
 * result through its barcode callback instead of reading one from the camera. Each next screen is
 * built from the intent the previous one started, picked out with CityServiceTest.started. Order
 * matters: the check-in presenter must hold the user before the party buttons and next are tapped,
 * and each screen must be finishing before its started intent is read.
 */
package gov.alvavo.card.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.EpidemicPreventionCheckInActivity;
import gov.alvavo.card.activity.EpidemicPreventionCheckInResultActivity;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.card.ScanCardQRCodeActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A venue's code read by the scanner opens the check-in; with a companion added the result shows the venue, time and party. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void checkInWithACompanionShowsTheVenueTimeAndParty() throws Exception {
        // Robolectric's media player shadow needs media info for a data source before it can play
        // it, so answering every source with empty info lets the scan sound play in the test.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo()); // the device plays the beep
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCardQRCodeActivity scan = Robolectric.buildActivity(ScanCardQRCodeActivity.class, new Intent(main, ScanCardQRCodeActivity.class)).setup().get();
        // What the camera's decoder hands the scanner for the venue's code.
        scan.getBarcodeCallback().barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new Result("SMSTO:1922:場所代碼：1234 5678 9012 345 場域名稱：市府大樓 本次實聯簡訊限防疫目的使用。", null, null, BarcodeFormat.QR_CODE), null));
        // The scanner finishing means it has handled the code and started its next screen, so that
        // started intent can be read after this.
        SignedIn.await(scan::isFinishing);
        EpidemicPreventionCheckInActivity checkIn = Robolectric.buildActivity(EpidemicPreventionCheckInActivity.class, CityServiceTest.started(scan, EpidemicPreventionCheckInActivity.class)).setup().get();
        assertEquals("Venue check-in", gov.alvavo.card.ViewTexts.of(checkIn.findViewById(R.id.titleView4)).trim()); // the app bar's title, shown once
        // The presenter field is private, so it is reached by reflection, and setAccessible allows
        // the get inside the wait below.
        java.lang.reflect.Field f = EpidemicPreventionCheckInActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        SignedIn.await(() -> { // the screen sends nothing until it has the user
            try { return ((gov.alvavo.card.mvp.presenter.EpidemicPreventionCheckInPresenter) f.get(checkIn)).getUserInfo() != null; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        // The count line is cut out with replaceAll, so this checks only the button labels around
        // it, whatever the count is; "1 in your party", for instance, becomes empty.
        assertEquals("One fewer\n\nOne more\n", gov.alvavo.card.ViewTexts.of((android.view.View) checkIn.findViewById(R.id.companionsNoText).getParent()).replaceAll("\\d in your party", ""));
        Finger.tap(checkIn.findViewById(R.id.minusBtn)); // the user alone: the party stays at one
        assertEquals("1 in your party", ((TextView) checkIn.findViewById(R.id.companionsNoText)).getText().toString());
        Finger.tap(checkIn.findViewById(R.id.plusBtn));
        assertEquals("2 in your party", ((TextView) checkIn.findViewById(R.id.companionsNoText)).getText().toString());
        Finger.tap(checkIn.findViewById(R.id.nextBtn));
        SignedIn.await(checkIn::isFinishing);
        EpidemicPreventionCheckInResultActivity result = Robolectric.buildActivity(EpidemicPreventionCheckInResultActivity.class, CityServiceTest.started(checkIn, EpidemicPreventionCheckInResultActivity.class)).setup().get();
        assertEquals("Venue check-in", result.getSupportActionBar().getTitle().toString());
        String shown = gov.alvavo.card.ViewTexts.of(result.findViewById(android.R.id.content));
        // The (?s) flag lets the closing .* run across newlines, so anything may follow Check out;
        // the time line must be four digits, two and two joined by slashes, then hours, minutes
        // and seconds.
        assertTrue(shown, shown.matches("(?s)市府大樓\n\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}\n2 in your party\nCheck out\n.*"));
    }
}
