/*
 * Binds the payment scan screen: a barcode scanner view from the journeyapps barcode scanner
 * library, a link text, an overlay text and a back layout.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import gov.alvavo.card.R;

/** View binding of fragment_payment_scan. */
public final class FragmentPaymentScanBinding implements ViewBinding {
    public final View rootView;
    public final DecoratedBarcodeView barcodeView;
    public final TextView linkText, overlay;
    public final ConstraintLayout backLayout;

    private FragmentPaymentScanBinding(View v) {
        rootView = v;
        barcodeView = v.findViewById(R.id.barcodeView);
        linkText = v.findViewById(R.id.linkText);
        overlay = v.findViewById(R.id.overlay);
        backLayout = v.findViewById(R.id.backLayout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPaymentScanBinding bind(View view) {
        return new FragmentPaymentScanBinding(view);
    }
    /**
     * Returns the barcodeView field itself, under the same getter name that
     * ActivityScanTaxBarcodeBinding uses, so both scanner screens expose the scanner the same way.
     */
    public DecoratedBarcodeView getScannerView() { return barcodeView; }
}
