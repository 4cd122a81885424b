package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.binding.ImageFrameBinding;
import gov.alvavo.card.R;

/** App bar of the case inquiry screens: toolbar, title and a back button in a frame. */
public final class InquiryToolbarBinding implements ViewBinding {
    public final View root;
    public final Toolbar toolbarView;
    public final Object backButton;
    public final TextView titleView;

    public InquiryToolbarBinding(View root, Toolbar toolbarView, ImageFrameBinding backButton, TextView titleView) {
        this.root = root;
        this.toolbarView = toolbarView;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static InquiryToolbarBinding bind(View view) {
        ViewGroup frame = view.findViewById(R.id.backFrame);
        return new InquiryToolbarBinding(view, view.findViewById(R.id.toolbarView),
                new ImageFrameBinding(0, (ImageView) frame.findViewById(R.id.backImage), frame),
                view.findViewById(R.id.titleView));
    }
}
