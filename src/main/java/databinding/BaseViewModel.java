/*
 * Holds views of the scan screen that were already found; it has no inflate or bind, so the code
 * that inflates the layout looks the views up and passes them to the constructor along with a
 * variant number that this class only stores.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;

/** View binding of the promo-code scan screen (layout 2131558540): app bar, scanner, hint and scan area. */
public final class BaseViewModel implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarBinding appBar;
    public final View barcodeView, scanArea;
    public final ImageView hintImage;
    public final TextView hintText;
    public final int variant;

    public BaseViewModel(ConstraintLayout root, AppBarBinding appBar, View barcodeView, ImageView hintImage, TextView hintText, View scanArea, int variant) {
        this.root = root;
        this.appBar = appBar;
        this.barcodeView = barcodeView;
        this.hintImage = hintImage;
        this.hintText = hintText;
        this.scanArea = scanArea;
        this.variant = variant;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * getTitle and getPromoImage are second names for hintText and hintImage and return those same
     * objects.
     */
    public TextView getTitle() {
        return hintText;
    }

    public ImageView getPromoImage() {
        return hintImage;
    }
}
