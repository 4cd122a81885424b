/*
 * Feeds decoded text straight into the scanner screen's barcode callback, with no camera, and
 * checks what the screen does with it: a city scan URL whose check code matches is sent and closes
 * the screen with `RESULT_OK`, while a mismatched code or bad pass link raises the QR content
 * error dialog and leaves it open. `openScanner`, `decode` and `scanUrl` are shared with the
 * check-in tests and the hub tests. The album and card-code lines are checked to start the image
 * picker and the card's QR code screen.
 */
package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import java.security.MessageDigest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A city QR code read by the scanner's decoder is checked by its check code and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanCardQRCodeActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Signs in, opens the main screen, and grants the camera before building the scanner, so the
     * screen's camera permission check passes on setup.
     */
    static ScanCardQRCodeActivity openScanner() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanCardQRCodeActivity.class, new Intent(main, ScanCardQRCodeActivity.class)).setup().get();
    }

    /** What the camera's decoder hands the screen for a code holding text. */
    static void decode(ScanCardQRCodeActivity scan, String text) {
        // The `Result` carries no raw bytes or result points; the screen is handed only the text
        // and the QR format.
        scan.getBarcodeCallback().barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /**
     * The check code is the first three bytes of SHA-256 over type, id and seat concatenated, as
     * six uppercase hex digits; for example, bytes 0x0A, -1 and 0x3C give "0AFF3C", since `%02X`
     * shows a negative byte as its unsigned value. A wrong code is always "000000".
     */
    static String scanUrl(String type, String id, String seat, boolean rightCode) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((type + id + seat).getBytes("UTF-8"));
        String code = String.format("%02X%02X%02X", d[0], d[1], d[2]);
        // The path is appended directly to the base URL property, so that property has to end in a
        // slash.
        return System.getProperty("taipeicard.base.url") + "cityapp/scan?type=" + type + "&id=" + id + "&seat=" + seat
                + "&checkCode=" + (rightCode ? code : "000000");
    }

    @Test
    public void cityCodeIsSentAndScannerCloses() throws Exception {
        ScanCardQRCodeActivity scan = openScanner();
        decode(scan, scanUrl("event", "ev-1", "A1", true));
        SignedIn.await(scan::isFinishing);
        assertTrue(scan.isFinishing());
        // `RESULT_OK` tells the screen's opener that the scan was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    /** The album line opens the image picker and the card-code line the card's QR code, both by finger. */
    @Test
    public void albumAndCardCodeLinesTakeTheFinger() {
        ScanCardQRCodeActivity scan = openScanner();
        assertEquals(scan.getString(R.string.payment_scan_album), ((android.widget.TextView) scan.findViewById(R.id.photoScanBtn)).getText().toString());
        gov.alvavo.card.Finger.tap(scan.findViewById(R.id.photoScanBtn));
        // Choosing the album starts a `GET_CONTENT` picker rather than a screen of the app.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        gov.alvavo.card.Finger.tap(scan.findViewById(R.id.qrCodeBtn));
        Intent code = gov.alvavo.card.fragment.HomepageFragmentTest.started(scan, PresentCardQrCodeActivity.class);
        PresentCardQrCodeActivity shown = Robolectric.buildActivity(PresentCardQrCodeActivity.class, code).setup().get();
        assertTrue(shown.findViewById(R.id.qrCodeImage).isShown());
    }

    @Test
    public void wrongCheckCodeShowsContentError() throws Exception {
        ScanCardQRCodeActivity scan = openScanner();
        decode(scan, scanUrl("event", "ev-1", "A1", false));
        String error = scan.getString(R.string.error_qr_code_content);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(error) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(error).isShowing());
        // On a content error the scanner stays open so another code can be read.
        assertTrue(!scan.isFinishing());
    }

    /** A pass link whose name is not Base64 is refused as bad content; the scanner stays open. */
    @Test
    public void passLinkWithBadNameShowsContentError() {
        ScanCardQRCodeActivity scan = openScanner();
        // This is refused the same way as a wrong check code: the content error dialog shows and
        // the scanner stays open.
        decode(scan, "https://cityapp.example/mycode?a=123456789012345&b=A&z=ABCD");
        String error = scan.getString(R.string.error_qr_code_content);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(error) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(error).isShowing());
        assertTrue(!scan.isFinishing());
    }
}
