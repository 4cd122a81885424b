/*
 * Wraps different layouts behind one holder of a root group and a content view, with the variant
 * deciding which of them getRoot returns and as what type. The general constructor takes any
 * variant, the MaterialCardView constructor sets variant 1, and the long constructor sets variant
 * 0. inflate builds variant 3 for the service-platform layout. Most getters return the same group
 * under different names, and the pager and tab getters search inside that group on every call.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.canhub.cropper.CropImageView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class ImageFrameBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final ViewGroup layout;
    public final View content;
    /**
     * Callers choose the variant, so they must pass views whose types match the cast that getRoot
     * makes for that variant.
     */
    public ImageFrameBinding(int variant, View content, ViewGroup layout) {
        this.variant = variant;
        this.layout = layout;
        this.content = content;
    }

    public ImageFrameBinding(MaterialCardView content, ConstraintLayout layout) {
        this.variant = 1;
        this.content = content;
        this.layout = layout;
    }

    public ImageFrameBinding(ConstraintLayout rootView, TextView barTitleView,
            ImageView bgImageView, ConstraintLayout barView, Guideline categoryGuideline,
            Guideline descriptionGuideline, Guideline infoGuideline, TextView myCardView,
            ImageView qrcodeView, ImageView rotateView, ImageView wheelOfFortuneView,
            TextView worldCardView) {
        // Keeps rootView as layout and barView as content.
        this.variant = 0;
        this.layout = rootView;
        this.content = barView;
    }

    /**
     * The getters from here to getBackButton return layout, apart from getSettingImageBtn and
     * getContentView, which return content.
     */
    public View getFrame() { return layout; }
    public View getFrameLayout() { return layout; }
    public View getGroup() { return layout; }
    public View getBodyView() { return layout; }
    public View getContainer() { return layout; }
    public View getSettingImageContainer() { return layout; }
    public View getSettingImageBtn() { return content; }
    public View getContentView() { return content; }
    public View getBackButton() { return layout; }

    @Override
    public final View getRoot() {
        // Each cast must match what was stored: variants 0 and 3 expect a ConstraintLayout, 1 a
        // MaterialCardView in content, 2 and 4 a FrameLayout, and any other value a CropImageView;
        // a mismatch throws ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) layout;
            case 1:
                return (MaterialCardView) content;
            case 2:
                return (FrameLayout) layout;
            case 3:
                return (ConstraintLayout) layout;
            case 4:
                return (FrameLayout) layout;
            default:
                return (CropImageView) layout;
        }
    }
    public static ImageFrameBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller must attach the returned
        // root itself.
        View view = inflater.inflate(gov.alvavo.card.R.layout.activity_service_platform, null, false);
        // Uses variant 3, so getRoot casts layout to ConstraintLayout, matching the cast of view
        // here.
        return new ImageFrameBinding(3, view.findViewById(gov.alvavo.card.R.id.pager), (ConstraintLayout) view);
    }
    /**
     * Searches layout again on each call, not caching the result; these lookups return null if the
     * id is absent.
     */
    public androidx.viewpager.widget.ViewPager getPager() { return (androidx.viewpager.widget.ViewPager) layout.findViewById(gov.alvavo.card.R.id.pager); }
    public android.widget.RadioButton getTabProcessing() { return (android.widget.RadioButton) layout.findViewById(gov.alvavo.card.R.id.tabProcessing); }
    public android.widget.RadioButton getTabCompleted() { return (android.widget.RadioButton) layout.findViewById(gov.alvavo.card.R.id.tabCompleted); }
    /**
     * Valid only when content is a RecyclerView; otherwise the cast throws ClassCastException.
     */
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() { return (androidx.recyclerview.widget.RecyclerView) content; }
    public View getIndicatorContainer() { return getGroup(); }
}
