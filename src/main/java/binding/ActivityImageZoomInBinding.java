/*
 * Binding that finds the zoom screen's views by id once, at inflation, and keeps them in final
 * fields. A public constructor takes ready views instead.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import gov.alvavo.card.R;

/** View binding of activity_image_zoom_in: the barcode frame, the image frame and the back button. */
public final class ActivityImageZoomInBinding {
    public final View root, cdCode, imageContainer, backBtn;
    public final ImageView barcodeImageView, imageView;

    /**
     * The field names differ from the ids: cdCode is rotateLayout, imageContainer rotateLayout2,
     * barcodeImageView and imageView the two zoom image views, and backBtn imageZoomInCardView.
     */
    private ActivityImageZoomInBinding(View v) {
        root = v;
        cdCode = v.findViewById(R.id.rotateLayout);
        barcodeImageView = v.findViewById(R.id.imageZoomInImageView);
        imageContainer = v.findViewById(R.id.rotateLayout2);
        imageView = v.findViewById(R.id.imageZoomInImageView2);
        backBtn = v.findViewById(R.id.imageZoomInCardView);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent. There is no bind(View), so an existing view tree can be wrapped
     * only through the public constructor.
     */
    public static ActivityImageZoomInBinding inflate(LayoutInflater inflater) {
        return new ActivityImageZoomInBinding(inflater.inflate(R.layout.activity_image_zoom_in, null, false));
    }
    /**
     * The argument order differs from the lookup order: imageView comes before imageContainer.
     */
    public ActivityImageZoomInBinding(View root, View cdCode, ImageView barcodeImageView, ImageView imageView, View imageContainer, View backBtn) {
        this.root = root;
        this.cdCode = cdCode;
        this.barcodeImageView = barcodeImageView;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.backBtn = backBtn;
    }
}
