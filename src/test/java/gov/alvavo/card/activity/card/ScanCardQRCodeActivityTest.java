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

/** C5: a city QR code read by the scanner's decoder is checked by its check code and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanCardQRCodeActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    static ScanCardQRCodeActivity openScanner() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanCardQRCodeActivity.class, new Intent(main, ScanCardQRCodeActivity.class)).setup().get();
    }

    /** What the camera's decoder hands the screen for a code holding text. */
    static void decode(ScanCardQRCodeActivity scan, String text) {
        scan.getBarcodeCallback().barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    static String scanUrl(String type, String id, String seat, boolean rightCode) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((type + id + seat).getBytes("UTF-8"));
        String code = String.format("%02X%02X%02X", d[0], d[1], d[2]);
        return System.getProperty("taipeicard.base.url") + "cityapp/scan?type=" + type + "&id=" + id + "&seat=" + seat
                + "&checkCode=" + (rightCode ? code : "000000");
    }

    @Test
    public void cityCodeIsSentAndScannerCloses() throws Exception {
        ScanCardQRCodeActivity scan = openScanner();
        decode(scan, scanUrl("event", "ev-1", "A1", true));
        SignedIn.await(scan::isFinishing);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void wrongCheckCodeShowsContentError() throws Exception {
        ScanCardQRCodeActivity scan = openScanner();
        decode(scan, scanUrl("event", "ev-1", "A1", false));
        String error = scan.getString(R.string.error_qr_code_content);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(error) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(error).isShowing());
        assertTrue(!scan.isFinishing());
    }
}
