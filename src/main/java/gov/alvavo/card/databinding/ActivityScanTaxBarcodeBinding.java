/*
 * Holds direct references to the views of the tax barcode scan screen, looked up by id from a root
 * view when bind is called. Callers reach the scanner, the button, the overlay and the step texts
 * and icons through public final fields. getScannerView and getNextButton return the same objects
 * as barcodeView and scanButton.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import gov.alvavo.card.R;

/** View binding of activity_scan_tax_barcode. */
public final class ActivityScanTaxBarcodeBinding implements ViewBinding {
    public final View rootView;
    public final DecoratedBarcodeView barcodeView;
    public final MaterialButton scanButton;
    public final TextView overlay, titleText, step1Hint, step2Hint, step3Hint;
    public final ConstraintLayout backLayout;
    public final ImageView step2Icon, stepIcon, step3Icon;

    private ActivityScanTaxBarcodeBinding(View v) {
        rootView = v;
        // The field is named barcodeView but the id is R.id.barcodeScanner. findViewById returns
        // null if the bound layout has no view with that id.
        barcodeView = v.findViewById(R.id.barcodeScanner);
        scanButton = v.findViewById(R.id.scanButton);
        overlay = v.findViewById(R.id.overlay);
        backLayout = v.findViewById(R.id.backLayout);
        titleText = v.findViewById(R.id.titleText);
        step1Hint = v.findViewById(R.id.step1Hint);
        step2Icon = v.findViewById(R.id.step2Icon);
        step2Hint = v.findViewById(R.id.step2Hint);
        stepIcon = v.findViewById(R.id.stepIcon);
        step3Icon = v.findViewById(R.id.step3Icon);
        step3Hint = v.findViewById(R.id.step3Hint);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Creates a new binding on each call; nothing is cached, so every view is searched for again
     * each time.
     */
    public static ActivityScanTaxBarcodeBinding bind(View view) {
        return new ActivityScanTaxBarcodeBinding(view);
    }
    public DecoratedBarcodeView getScannerView() { return barcodeView; }
    public MaterialButton getNextButton() { return scanButton; }
}
