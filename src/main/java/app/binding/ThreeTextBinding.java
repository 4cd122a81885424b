/*
 * Binds a result screen: a toolbar holder, a recycler list, a content layout and three texts.
 * inflate delegates to bind, which uses req for every child. Several getters return the stored
 * fields under other names, and two of them return the same list.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextViewHolder toolbar;

  /**
   * Three TextView parameters appear in the order title, subtitle, detail; bind passes them in
   * that order, so a mix-up compiles but shows text in the wrong place.
   */
  public ThreeTextBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull RecyclerView listView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView) {
    this.root = root;
    this.detailView = detailView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public static ThreeTextBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_galno_vik_case_search_result, null, false));
  }
  public static ThreeTextBinding bind(View view) {
    // Lookups run toolbar, listView, contentLayout, titleView, subtitleView, detailView. For
    // example, with both listView and detailView absent, the error names listView.
    return new ThreeTextBinding((ConstraintLayout) view, TextViewHolder.bind(PersonalDataFormBinding.req(view, R.id.toolbar)), (RecyclerView) PersonalDataFormBinding.req(view, R.id.listView), (ConstraintLayout) PersonalDataFormBinding.req(view, R.id.contentLayout), (TextView) PersonalDataFormBinding.req(view, R.id.titleView), (TextView) PersonalDataFormBinding.req(view, R.id.subtitleView), (TextView) PersonalDataFormBinding.req(view, R.id.detailView));
  }
  /**
   * getList and getResultList both return listView, so an adapter set through either one lands on
   * the same RecyclerView.
   */
  public RecyclerView getList() { return listView; }
  /**
   * getRangeText returns titleView and getCountText returns subtitleView; check this mapping
   * before changing which text a caller writes.
   */
  public TextView getRangeText() { return titleView; }
  public TextView getDetailText() { return detailView; }
  public TextView getCountText() { return subtitleView; }
  public RecyclerView getResultList() { return listView; }
  /**
   * Returns contentLayout itself.
   */
  public ConstraintLayout getEmptyView() { return contentLayout; }
}
