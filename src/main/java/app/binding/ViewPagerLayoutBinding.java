/*
 * Binds a toolbar holder and a NoScrollViewPager under a constraint-layout root. inflate passes
 * the detached root to bind, which resolves both with req and throws on a missing id.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.view.NoScrollViewPager;

public final class ViewPagerLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NoScrollViewPager pager;

  @NonNull
  public final TextViewHolder toolbar;

  public ViewPagerLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TextViewHolder toolbar, @NonNull NoScrollViewPager pager) {
    this.root = root;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public static ViewPagerLayoutBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_scan_pay_tp_qr_code, null, false));
  }
  public static ViewPagerLayoutBinding bind(View view) {
    // The toolbar is looked up first, so if both views are absent the message names toolbar.
    return new ViewPagerLayoutBinding((ConstraintLayout) view, TextViewHolder.bind(PersonalDataFormBinding.req(view, R.id.toolbar)), (NoScrollViewPager) PersonalDataFormBinding.req(view, R.id.pager));
  }
  /**
   * Returns the stored toolbar holder; nothing is bound again.
   */
  public TextViewHolder getHeader() { return toolbar; }
}
