/*
 * Binds the coupon info screen. inflate creates activity_coupon_info without a parent and passes
 * it to bind, which resolves a nested AppBarBinding, a ViewPager, two tab views and four buttons,
 * then hands them to the constructor. Eleven further views, such as the code buttons, amount, used
 * time and coupon name and image, are not stored. Each of their getters searches the root by id on
 * every call and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import gov.alvavo.card.R;

public final class CouponInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding for the app bar, built by AppBarBinding.bind from the appBar child.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View infoTab;

  @NonNull
  public final View storeTab;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View submitButton;

  @NonNull
  public final View processingButton;

  @NonNull
  public final View bottomButton;

  /**
   * Stores the arguments as given; actionButton, submitButton, processingButton and bottomButton
   * all have type View, so their order in the call decides which field gets which view.
   */
  public CouponInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarBinding appBar, @NonNull ViewPager viewPager, @NonNull View infoTab, @NonNull View storeTab, @NonNull View actionButton, @NonNull View submitButton, @NonNull View processingButton, @NonNull View bottomButton) {
    this.constraintLayout = constraintLayout;
    this.appBar = appBar;
    this.viewPager = viewPager;
    this.infoTab = infoTab;
    this.storeTab = storeTab;
    this.actionButton = actionButton;
    this.submitButton = submitButton;
    this.processingButton = processingButton;
    this.bottomButton = bottomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }

  @NonNull
  public static CouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_coupon_info, null, false));
  }

  @NonNull
  public static CouponInfoBinding bind(@NonNull View view) {
    // Each lookup runs under the given root, which must be a ConstraintLayout or the cast throws
    // ClassCastException.
    return new CouponInfoBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.appBar)),
        view.findViewById(R.id.viewPager),
        view.findViewById(R.id.infoTab),
        view.findViewById(R.id.storeTab),
        view.findViewById(R.id.actionButton),
        view.findViewById(R.id.submitButton),
        view.findViewById(R.id.processingButton),
        view.findViewById(R.id.bottomButton));
  }
  /**
   * Not cached: each call repeats findViewById, so callers touching these views often may keep the
   * result in a local. The explicit cast throws ClassCastException if the view at that id is not a
   * MaterialButton, and a missing id returns null.
   */
  public com.google.android.material.button.MaterialButton getQrCodeButton() { return (com.google.android.material.button.MaterialButton) constraintLayout.findViewById(R.id.qrCodeButton); }
  public com.google.android.material.button.MaterialButton getBarcodeButton() { return (com.google.android.material.button.MaterialButton) constraintLayout.findViewById(R.id.barcodeButton); }
  public android.widget.TextView getSoldOutText() { return (android.widget.TextView) constraintLayout.findViewById(R.id.soldOutText); }
  public android.widget.LinearLayout getCodeLayout() { return (android.widget.LinearLayout) constraintLayout.findViewById(R.id.codeLayout); }
  public android.widget.LinearLayout getActionLayout() { return (android.widget.LinearLayout) constraintLayout.findViewById(R.id.actionLayout); }
  /**
   * Like the other getters, this returns null when the id is absent and throws on a type mismatch.
   */
  public android.widget.LinearLayout getAmountGroup() { return (android.widget.LinearLayout) constraintLayout.findViewById(R.id.amountGroup); }
  public android.widget.TextView getAmountText() { return (android.widget.TextView) constraintLayout.findViewById(R.id.amountText); }
  public android.widget.LinearLayout getUsedTimeLayout() { return (android.widget.LinearLayout) constraintLayout.findViewById(R.id.usedTimeLayout); }
  public android.widget.TextView getUsedTimeText() { return (android.widget.TextView) constraintLayout.findViewById(R.id.usedTimeText); }
  public android.widget.TextView getCouponNameText() { return (android.widget.TextView) constraintLayout.findViewById(R.id.couponNameText); }
  public android.widget.ImageView getCouponImage() { return (android.widget.ImageView) constraintLayout.findViewById(R.id.couponImage); }
}
