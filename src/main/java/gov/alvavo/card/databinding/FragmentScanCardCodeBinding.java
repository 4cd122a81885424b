/*
 * Binds the card code scan screen: the root, the scanner view, the album text and the scan frame,
 * each found once from the root.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import gov.alvavo.card.R;

/** View binding of fragment_scan_card_code: the camera scanner (also named scannerView), album link and frame. */
public final class FragmentScanCardCodeBinding {
    public final View root, scanFrame;
    public final DecoratedBarcodeView barcodeView, scannerView;
    public final TextView albumText;

    private FragmentScanCardCodeBinding(View v) {
        root = v;
        // One lookup is stored in both barcodeView and scannerView, so they are the same scanner,
        // and pausing or resuming it through either name affects that one view.
        barcodeView = scannerView = v.findViewById(R.id.barcodeView);
        albumText = v.findViewById(R.id.albumText);
        scanFrame = v.findViewById(R.id.scanFrame);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentScanCardCodeBinding bind(View v) {
        return new FragmentScanCardCodeBinding(v);
    }
}
