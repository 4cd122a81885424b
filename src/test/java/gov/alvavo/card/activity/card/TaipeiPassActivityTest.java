package gov.alvavo.card.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.ShowQRCodeDataActivity;
import gov.alvavo.card.activity.TPSWebViewActivity;
import gov.alvavo.card.fragment.card.ScanCardQRCodeFragment;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The pass hub holds the show-code and scan tabs (the tap tab needs NFC, which this device lacks) and opens on the tab its opener names. */
@RunWith(RobolectricTestRunner.class)
public class TaipeiPassActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The pinned "scan QR" shortcut opens the hub on its scan tab. */
    @Test
    public void hubOpensOnTheNamedScanTab() {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn().setAction(Intent.ACTION_VIEW).putExtra("shortcut", "scanQRCode"));
        TaipeiPassActivity hub = Robolectric.buildActivity(TaipeiPassActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(main, TaipeiPassActivity.class)).setup().get();
        List<String> names = new ArrayList<>();
        for (Pair<String, ?> tab : hub.getTabs()) names.add(tab.getFirst());
        assertEquals(List.of("qrcode", "scan"), names);
        assertTrue(hub.getTabs().get(1).getSecond().isChecked());
    }

    /** The hub's scan tab, opened by the card's scan button, with the camera allowed and the city's services loaded. */
    static ScanCardQRCodeFragment scanTab() {
        TaipeiPassActivity hub = gov.alvavo.card.fragment.card.CardFragmentTest.openScanHub();
        ScanCardQRCodeFragment[] scan = {null};
        SignedIn.await(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof ScanCardQRCodeFragment && f.getView() != null) scan[0] = (ScanCardQRCodeFragment) f;
            // The services and both agreement lists (the service's terms, the user's own) load apart; a link is checked against all three.
            return scan[0] != null && !scan[0].getPresenter().getServiceInfos().isEmpty() && Boolean.TRUE.equals(scan[0].getPresenter().getResultSubject().getValue());
        });
        return scan[0];
    }

    /** What the camera's decoder hands the tab, and the screen that opens next. */
    static Intent decode(ScanCardQRCodeFragment scan, String text) {
        while (shadowOf(scan.requireActivity()).getNextStartedActivity() != null) { }
        scan.getScanResults().onNext(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        Intent[] next = {null};
        SignedIn.await(() -> (next[0] = shadowOf(scan.requireActivity()).getNextStartedActivity()) != null || ViewTexts.dialog(scan.getString(R.string.text_msg_9)) != null);
        return next[0];
    }

    static String hubCode(String type, String id, boolean rightCode) throws Exception {
        return ScanCardQRCodeActivityTest.scanUrl(type, id, "", rightCode).replace("cityapp/scan", "taipeipass-app/scan");
    }

    /** A document code with its check code opens the document the server holds for it, its fields as rows. */
    @Test
    public void docCodeOpensItsDocument() throws Exception {
        Intent open = decode(scanTab(), hubCode("doc", "doc-1", true));
        ShowQRCodeDataActivity doc = Robolectric.buildActivity(ShowQRCodeDataActivity.class, open).setup().get();
        SignedIn.await(() -> ViewTexts.of(doc.getWindow().getDecorView()).contains("BP-2026-0417"));
        String shown = ViewTexts.of(doc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Building permit") && shown.contains("Permit no.") && shown.contains("BP-2026-0417"));
    }

    /** A city code whose check code does not match is refused on the tab and nothing is sent. */
    @Test
    public void wrongCheckCodeIsRefused() throws Exception {
        ScanCardQRCodeFragment scan = scanTab();
        assertEquals(null, decode(scan, hubCode("doc", "doc-1", false)));
        assertTrue(ViewTexts.dialog(scan.getString(R.string.text_msg_9)).isShowing());
    }

    /** A link under a city service's address opens that service's page, not the open-link prompt. */
    @Test
    public void serviceLinkOpensTheService() throws Exception {
        Intent open = decode(scanTab(), "http://127.0.0.1/parking/lot/7");
        assertEquals(TPSWebViewActivity.class.getName(), open.getComponent().getClassName());
        TPSWebViewActivity page = Robolectric.buildActivity(TPSWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.url_webview);
        SignedIn.await(8_000, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1/parking/lot/7"));
    }

    /** The user taps the album line and picks a photo of a QR code holding text; worn: a patch in its middle is rubbed off. */
    private static void pickFromAlbum(ScanCardQRCodeFragment scan, String text, boolean worn) throws Exception {
        Activity hub = scan.requireActivity();
        while (shadowOf(hub).getNextStartedActivity() != null) { }
        Finger.tap(scan.getViewBinding().albumText);
        Intent pick = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++)
            photo.setPixel(x, y, qr.get(x, y) && !(worn && x >= 130 && x < 180 && y >= 130 && y < 180) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/43");
        shadowOf(hub.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(hub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** How many of the dialogs shown after the first `before` still show. */
    private static long showingSince(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.subList(before, shown.size()).stream().filter(Dialog::isShowing).count();
    }

    /** An album photo of a city code with a worn patch in its middle is refused with the format notice alone (the decode's Please wait is gone), and nothing opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wornCodeFromTheAlbumIsRefused() throws Exception {
        ScanCardQRCodeFragment scan = scanTab();
        int before = ShadowDialog.getShownDialogs().size();
        pickFromAlbum(scan, "http://127.0.0.1/parking/lot/7", true);
        assertTrue(ViewTexts.dialog(scan.getString(R.string.dialog_scan_card_gallery_qr_code_format_error)).isShowing());
        assertEquals("only the format notice shows", 1, showingSince(before));
        assertNull(shadowOf(scan.requireActivity()).getNextStartedActivity());
    }

    /** An album photo of a service's code opens that service, and the decode's Please wait is gone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void serviceCodeFromTheAlbumOpensTheService() throws Exception {
        ScanCardQRCodeFragment scan = scanTab();
        int before = ShadowDialog.getShownDialogs().size();
        pickFromAlbum(scan, "http://127.0.0.1/parking/lot/7", false);
        Intent open = shadowOf(scan.requireActivity()).getNextStartedActivity();
        assertEquals(TPSWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("no Please wait is left over the tab", 0, showingSince(before));
    }
}
