/*
 * Holds the tax barcode scanning screen's views: a nested ScanAppBarBinding, a scan button, an
 * overlay, a tips text, three step hints and the barcode scanner view. inflate builds the layout
 * and delegates to bind, which can also wrap a view inflated elsewhere, so both paths share the
 * same lookups. Field names differ from their ids: scanBtn is scanButton, templateView is overlay,
 * scanTipsText is titleText, each stepNBorder is stepNHint and scannerView is barcodeScanner.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import gov.alvavo.card.R;

public final class ScanTaxBarcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanAppBarBinding appBar;

  @NonNull
  public final View scanBtn;

  @NonNull
  public final View templateView;

  @NonNull
  public final TextView scanTipsText;

  @NonNull
  public final View step1Border;

  @NonNull
  public final View step2Border;

  @NonNull
  public final View step3Border;

  @NonNull
  public final DecoratedBarcodeView scannerView;

  public ScanTaxBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ScanAppBarBinding appBar, @NonNull View scanBtn, @NonNull View templateView, @NonNull TextView scanTipsText, @NonNull View step1Border, @NonNull View step2Border, @NonNull View step3Border, @NonNull DecoratedBarcodeView scannerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scanBtn = scanBtn;
    this.templateView = templateView;
    this.scanTipsText = scanTipsText;
    this.step1Border = step1Border;
    this.step2Border = step2Border;
    this.step3Border = step3Border;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTaxBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false return the ConstraintLayout root detached, so bind's cast applies
    // to it directly.
    return bind(inflater.inflate(R.layout.activity_scan_tax_barcode, null, false));
  }

  @NonNull
  public static ScanTaxBarcodeBinding bind(@NonNull View view) {
    // Arguments are positional and several share the View type, so keep them in the constructor's
    // order. The barcodeScanner id must resolve to a DecoratedBarcodeView, or the assignment
    // throws ClassCastException.
    return new ScanTaxBarcodeBinding((ConstraintLayout) view,
        ScanAppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.scanButton),
        view.findViewById(R.id.overlay),
        view.findViewById(R.id.titleText),
        view.findViewById(R.id.step1Hint),
        view.findViewById(R.id.step2Hint),
        view.findViewById(R.id.step3Hint),
        view.findViewById(R.id.barcodeScanner));
  }
}
