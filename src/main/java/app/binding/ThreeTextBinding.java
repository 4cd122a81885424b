package app.binding;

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
   * titleView, subtitleView and detailView are all TextView and are passed in that order after
   * listView and contentLayout. Reordering them compiles and silently changes which view each
   * field refers to.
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
}
