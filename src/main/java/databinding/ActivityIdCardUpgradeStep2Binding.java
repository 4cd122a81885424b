package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import app.binding.AppBarViews;
import com.otaliastudios.cameraview.CameraView;
import gov.alvavo.card.R;

/** Binding of the ID-card upgrade back-side photo screen (activity_id_card_upgrade_step2). */
public final class ActivityIdCardUpgradeStep2Binding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarViews header;
    public final CameraView cameraView;
    public final TextView titleText;
    public final ImageView closeButton;
    public final ImageView captureButton;
    public final ImageView galleryButton;
    public final ImageView switchButton;

    public ActivityIdCardUpgradeStep2Binding(ConstraintLayout root, AppBarViews header, CameraView cameraView, TextView titleText,
            ImageView closeButton, ImageView captureButton, ImageView galleryButton, ImageView switchButton) {
        this.root = root;
        this.header = header;
        this.cameraView = cameraView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.captureButton = captureButton;
        this.galleryButton = galleryButton;
        this.switchButton = switchButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityIdCardUpgradeStep2Binding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_id_card_upgrade_step2, null, false);
        return new ActivityIdCardUpgradeStep2Binding((ConstraintLayout) v, new AppBarViews(AppBarBinding.bind(v.findViewById(R.id.header))),
                v.findViewById(R.id.cameraView), v.findViewById(R.id.titleText), v.findViewById(R.id.closeButton),
                v.findViewById(R.id.captureButton), v.findViewById(R.id.galleryButton), v.findViewById(R.id.switchButton));
    }
}
