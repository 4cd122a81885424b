/*
 * Inflates the coupon category search screen and binds its app bar, four text inputs, two layouts
 * and a search button. bind casts each lookup to its parameter type in order. Four getters give
 * further access: two groups looked up fresh on each call, and two anchors that return existing
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;
import gov.alvavo.card.view.CustomTextInputEditText;

public final class SearchCouponCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final CustomTextInputEditText primaryLabel;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final CustomTextInputEditText secondaryLabel;

  @NonNull
  public final CustomTextInputEditText thirdLabel;

  @NonNull
  public final MaterialButton searchField;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final CustomTextInputEditText fourthLabel;

  public SearchCouponCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull CustomTextInputEditText primaryLabel, @NonNull ConstraintLayout secondaryLayout, @NonNull CustomTextInputEditText secondaryLabel, @NonNull CustomTextInputEditText thirdLabel, @NonNull MaterialButton searchField, @NonNull ConstraintLayout fourthLayout, @NonNull CustomTextInputEditText fourthLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryLabel = primaryLabel;
    this.secondaryLayout = secondaryLayout;
    this.secondaryLabel = secondaryLabel;
    this.thirdLabel = thirdLabel;
    this.searchField = searchField;
    this.fourthLayout = fourthLayout;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCouponCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_search_coupon_category, null, false));
  }

  @NonNull
  public static SearchCouponCategoryBinding bind(@NonNull View view) {
    // The root must be a ConstraintLayout, and the appBar view is bound through AppBarBinding.bind
    // first. searchField is typed MaterialButton, so that id must name a button or the call throws
    // ClassCastException.
    return new SearchCouponCategoryBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.primaryLabel),
        view.findViewById(R.id.secondaryLayout),
        view.findViewById(R.id.secondaryLabel),
        view.findViewById(R.id.thirdLabel),
        view.findViewById(R.id.searchField),
        view.findViewById(R.id.fourthLayout),
        view.findViewById(R.id.fourthLabel));
  }
  /**
   * Unlike the fields, these two groups are looked up under rootView on every call, and each
   * returns null when its id is not in the tree.
   */
  public android.view.View getPrimaryGroup() { return rootView.findViewById(R.id.primaryGroup); }
  public android.view.View getSecondaryGroup() { return rootView.findViewById(R.id.secondaryGroup); }
  /**
   * The anchors are existing fields: the primary anchor is thirdLabel, and the secondary anchor is
   * fourthLabel.
   */
  public android.view.View getPrimaryAnchor() { return thirdLabel; }
  public android.view.View getSecondaryAnchor() { return fourthLabel; }
}
