/*
 * Binds the coupon list layout to typed fields. inflate creates the view without a parent and
 * hands it to bind, which looks up every child by id and passes them to the first constructor,
 * which only stores them. The root must be a ConstraintLayout because of the cast, and the toolbar
 * include is wrapped through AppBarBinding.bind. Two more constructors build a binding from an
 * existing root by binding it again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import gov.alvavo.card.R;
import gov.alvavo.card.view.SwipeRefreshView;

public final class ActivityGetCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final SwipeRefreshView swipeRefresh;

  @NonNull
  public final View emptyGroup;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View countDivider;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View filterButton;

  @NonNull
  public final View cityButton;

  public ActivityGetCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding toolbar, @NonNull SwipeRefreshView swipeRefresh, @NonNull View emptyGroup, @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull TextView countView, @NonNull View countDivider, @NonNull TextView resultText, @NonNull RecyclerView listView, @NonNull View backButton, @NonNull View filterButton, @NonNull View cityButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.emptyGroup = emptyGroup;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.countView = countView;
    this.countDivider = countDivider;
    this.resultText = resultText;
    this.listView = listView;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.cityButton = cityButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds the root.
    return bind(inflater.inflate(R.layout.activity_get_coupon_list, null, false));
  }

  @NonNull
  public static ActivityGetCouponListBinding bind(@NonNull View view) {
    // This calls the constructor with the specific view types, which is the most specific
    // overload, so bind does not reach the View-typed constructor again. findViewById returns null
    // for any id the view does not contain.
    return new ActivityGetCouponListBinding((ConstraintLayout) view,
        AppBarBinding.bind(view.findViewById(R.id.toolbar)),
        view.findViewById(R.id.swipeRefresh),
        view.findViewById(R.id.emptyGroup),
        view.findViewById(R.id.emptyIcon),
        view.findViewById(R.id.emptyText),
        view.findViewById(R.id.countView),
        view.findViewById(R.id.countDivider),
        view.findViewById(R.id.resultText),
        view.findViewById(R.id.listView),
        view.findViewById(R.id.backButton),
        view.findViewById(R.id.filterButton),
        view.findViewById(R.id.cityButton));
  }

  /**
   * Does not read v1 to v11. It binds rootView again to find every child by id, then keeps the
   * given toolbar in place of the one found there.
   */
  public ActivityGetCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding toolbar, @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull View v6, @NonNull View v7, @NonNull View v8, @NonNull View v9, @NonNull View v10, @NonNull View v11) {
    this(toolbar, bind(rootView));
  }

  /**
   * Copies each view from b except the toolbar, which comes from the argument. This lets the
   * constructor above swap the toolbar while still reaching the field-storing constructor.
   */
  private ActivityGetCouponListBinding(@NonNull AppBarBinding toolbar, @NonNull ActivityGetCouponListBinding b) {
    this(b.rootView, toolbar, b.swipeRefresh, b.emptyGroup, b.emptyIcon, b.emptyText, b.countView, b.countDivider, b.resultText, b.listView, b.backButton, b.filterButton, b.cityButton);
  }
}
