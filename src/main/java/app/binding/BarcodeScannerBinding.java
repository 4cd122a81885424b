/*
 * Holds the views of a screen with an app bar header, a DecoratedBarcodeView and a footer view
 * under a ConstraintLayout root; the constructor only stores them, and there is no bind or inflate
 * step.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class BarcodeScannerBinding implements ViewBinding {
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final View footerView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final ConstraintLayout rootView;

  public BarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding header, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.header = header;
    this.barcodeView = barcodeView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
    /**
     * Returns the same barcodeView field under a second name.
     */
    public DecoratedBarcodeView getScannerView() { return barcodeView; }
}
