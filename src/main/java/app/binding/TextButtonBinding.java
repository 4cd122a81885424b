/*
 * Stores references for a screen with a toolbar holder, a title, a description text, an action
 * button, a content layout and a footer layout under a constraint-layout root. Nothing is looked
 * up here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class TextButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextViewHolder toolbar;

  @NonNull
  public final TextView descriptionView;

  /**
   * The parameter order is root, toolbar, contentLayout, titleView, actionButton, footerLayout,
   * descriptionView. With two TextView and three ConstraintLayout parameters, swapped arguments
   * still compile.
   */
  public TextButtonBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView descriptionView) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
