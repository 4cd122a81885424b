/*
 * Checks the QR scanning screen reached from the payments tab. A decoded code is fed either
 * through the barcode view's own callback or as a picked album image, and the test reads which
 * activity the screen starts. A qr link with three path segments leads to the payment page: its
 * first two segments become ID and CustomID, with Type=2. A qrp link is handed to a VIEW intent,
 * and a shortened link or plain text raises the invalid-code dialog. Native graphics mode gives
 * bitmaps real pixels, so the encoded and compressed images can be decoded.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.fragment.bill.LedgerInquiryFragment;
import gov.alvavo.card.fragment.bill.PaymentScanFragment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** A PayTaipei QR code read by the camera or from an album image opens the payment page with the signed query; other codes are refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTPQrCodeActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Opens the scan screen from the payments tab's scan shortcut, camera allowed. */
    private ScanPayTPQrCodeActivity openScan() {
        MainActivity main = BillJobs.paymentsTab();
        androidx.recyclerview.widget.RecyclerView menu = BillJobs.tab(main).getViewBinding3().bigBtnRecycler;
        // Waits for the four shortcut buttons to be bound; the second one, at index 1, is tapped
        // to reach the scan screen.
        SignedIn.await(() -> menu.getChildCount() == 4);
        gov.alvavo.card.Finger.tap(menu.getChildAt(1));
        // Granted before opened() builds the scan screen, so its camera permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the user allows the camera
        ScanPayTPQrCodeActivity activity = BillJobs.opened(main, ScanPayTPQrCodeActivity.class);
        // Clears the main screen's queue so later reads from it do not pick up the intro.
        while (shadowOf(main).getNextStartedActivity() != null) { } // the screens the main screen opened meanwhile (the payments intro)
        // A bottom edge above zero shows the link was actually laid out, not just visible.
        assertTrue("the album link lies on the screen", scanner(activity).getViewBinding().linkText.isShown() && scanner(activity).getViewBinding().linkText.getBottom() > 0);
        return activity;
    }

    private static PaymentScanFragment scanner(ScanPayTPQrCodeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof PaymentScanFragment) return (PaymentScanFragment) f;
        throw new AssertionError("no scanner page");
    }

    /** The camera decodes text: the result reaches the callback the scan screen gave the barcode view. */
    private static void cameraReads(PaymentScanFragment scanner, String text) {
        // Reads the barcode view's private callback field by reflection, so results can be
        // injected without a camera frame.
        BarcodeCallback callback = ReflectionHelpers.getField(scanner.getViewBinding().barcodeView.getBarcodeView(), "callback");
        // A QR-format Result with no raw bytes and no points, wrapped without a source image; only
        // its text is used.
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // A fixed 200 ms pause lets the screen handle the result before the caller inspects it.
        SignedIn.await(200, () -> false);
    }

    private static void assertPaymentPage(Intent pay, String id, String customId) {
        assertEquals(PayTaipeiActivity.class.getName(), pay.getComponent().getClassName());
        String parameter = pay.getStringExtra("parameter");
        // For ID 7 and CustomID W1234567 the query must contain
        // "&ID=7&Type=2&CustomID=W1234567&Timestamp=" and, after it, "&CheckCode=".
        assertTrue(parameter, parameter.contains("&ID=" + id + "&Type=2&CustomID=" + customId + "&Timestamp=") && parameter.contains("&CheckCode="));
        // Builds the page from the same intent to check that its web view loads a URL ending with
        // that query.
        PayTaipeiActivity page = Robolectric.buildActivity(PayTaipeiActivity.class, pay).setup().get();
        String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith(parameter));
    }

    @Test
    public void cameraScanOfPayTaipeiCodeOpensThePaymentPage() {
        ScanPayTPQrCodeActivity activity = openScan();
        cameraReads(scanner(activity), "https://checkout.example/qr/7/W1234567/20261216");
        assertPaymentPage(shadowOf(activity).getNextStartedActivity(), "7", "W1234567");
    }

    @Test
    public void payLinkCodeIsOpenedAsALink() {
        ScanPayTPQrCodeActivity activity = openScan();
        cameraReads(scanner(activity), "https://checkout.example/qrp/abc123");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://checkout.example/qrp/abc123", link.getDataString());
    }

    @Test
    public void codeThatIsNoPaymentLinkIsRefused() {
        ScanPayTPQrCodeActivity activity = openScan();
        PaymentScanFragment scanner = scanner(activity);
        String refused = activity.getString(R.string.mgcamp_invalid_code);
        // With only two segments after qr the link is refused, and the refusal dialog is closed
        // before the next read.
        cameraReads(scanner, "https://checkout.example/qr/7/W1234567"); // two segments: a cut payment link
        assertTrue(ViewTexts.dialog(refused) != null);
        ViewTexts.dialog(refused).dismiss();
        // Pausing 1.1 s gets past the scanner's one-code-a-second limit, so the next code is
        // actually read.
        SignedIn.await(1_100, () -> false); // the scanner lets one code through a second
        // Non-URL text must raise the same refusal again and start nothing.
        cameraReads(scanner, "WIFI:S:cafe;;");
        assertTrue(ViewTexts.dialog(refused).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The user taps the album link and picks that photo. */
    private static void pickFromAlbum(ScanPayTPQrCodeActivity activity, Bitmap photo, String name) {
        TextView link = scanner(activity).getViewBinding().linkText;
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The bitmap is stored as PNG, which is lossless, so the decoder sees exactly these
        // pixels.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // Registers the bytes under a content URI; the supplier returns a fresh stream each time
        // the screen opens the URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked URI as a successful result of that same pick intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void albumImageWithoutCodeIsRefusedThenAPayTaipeiCodeOpensThePaymentPage() throws Exception {
        ScanPayTPQrCodeActivity activity = openScan();
        // Gives every sound a 100 ms duration and no preparation delay, so playing the scan beep
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the device plays the beep
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // An all-white 300x300 image holds no code and must be refused as unsupported.
        blank.eraseColor(0xFFFFFFFF);
        pickFromAlbum(activity, blank, "41");
        assertTrue(ViewTexts.dialog(activity.getString(R.string.this_is_not_supported_barcode)) != null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Encodes the same payment link the camera test uses and paints modules black on white,
        // pixel by pixel, so the album path must yield the same intent.
        BitMatrix qr = new QRCodeWriter().encode("https://checkout.example/qr/7/W1234567/20261216", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setPixel(x, y, qr.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        pickFromAlbum(activity, image, "42");
        assertPaymentPage(shadowOf(activity).getNextStartedActivity(), "7", "W1234567");
    }
}
