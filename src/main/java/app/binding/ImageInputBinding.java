/*
 * Binds a screen with an input field, an action button, an icon, a content layout and a toolbar
 * holder. inflate hands the detached root to bind, which resolves these five children through req
 * and stops at the first missing one. Three more views (preview image, background image, preview
 * layout) are not stored; their getters search the tree on each call.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ImageInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * In this constructor inputField is second and iconView last, unlike the field order; bind
   * passes its arguments in exactly this order.
   */
  public ImageInputBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText inputField, @NonNull TextViewHolder toolbar,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconView) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.iconView = iconView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the inputField reference itself, not a copy.
   */
  @NonNull
  public TextInputEditText getAddressInput() {
    return inputField;
  }
  public static ImageInputBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_galno_vik_map, null, false));
  }
  public static ImageInputBinding bind(View view) {
    // Lookups run left to right. For example, if both contentLayout and iconView are absent, the
    // exception names contentLayout.
    return new ImageInputBinding((ConstraintLayout) view, (TextInputEditText) PersonalDataFormBinding.req(view, R.id.inputField), TextViewHolder.bind(PersonalDataFormBinding.req(view, R.id.toolbar)), (MaterialButton) PersonalDataFormBinding.req(view, R.id.actionButton), (ConstraintLayout) PersonalDataFormBinding.req(view, R.id.contentLayout), (ImageView) PersonalDataFormBinding.req(view, R.id.iconView));
  }
  /**
   * Unlike the stored fields, these getters call findViewById on the root at every call. They
   * return null when the layout lacks the id, and each call costs a tree search.
   */
  public android.widget.ImageView getPreviewImage() { return root.findViewById(R.id.previewImage); }
  public android.widget.ImageView getBackgroundImage() { return root.findViewById(R.id.backgroundImage); }
  public androidx.constraintlayout.widget.ConstraintLayout getPreviewLayout() { return root.findViewById(R.id.previewLayout); }
}
