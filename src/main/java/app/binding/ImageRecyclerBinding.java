/*
 * Holds references for a screen with a toolbar holder, an icon, a title text, a ConstraintLayout
 * Group, a content layout and a recycler list. The constructor stores what it is given and looks
 * nothing up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  /**
   * A Group draws nothing itself; it applies visibility and elevation to the views it references,
   * so toggling groupView shows or hides several views at once.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextViewHolder toolbar;

  public ImageRecyclerBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull Group groupView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.groupView = groupView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
