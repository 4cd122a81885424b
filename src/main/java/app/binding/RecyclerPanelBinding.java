/*
 * Inflates the layout activity_address_setting and keeps its title text, RecyclerView, app bar,
 * two buttons and an image, with getters that expose each of these under one or two names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;

public final class RecyclerPanelBinding implements LayoutBinding {

  public final ConstraintLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton btnLeft;

  public final MaterialButton btnRight;

  public final ImageView imgEmpty;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public RecyclerPanelBinding(ConstraintLayout rootView, TextView tvTitle,
      RecyclerView recyclerView, AppBarBinding appBar, MaterialButton btnLeft,
      MaterialButton btnRight, ImageView imgEmpty) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.appBar = appBar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imgEmpty = imgEmpty;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
  public final ImageView getIcon() { return imgEmpty; }
  /**
   * getTitle and getNoDataLabel both return tvTitle. getPrimaryButton and getAddCityPassCardButton
   * return btnLeft, and getSecondaryButton and getAddAddressButton return btnRight.
   */
  public final TextView getTitle() { return tvTitle; }
  public final MaterialButton getPrimaryButton() { return btnLeft; }
  public final MaterialButton getSecondaryButton() { return btnRight; }
  public final AppBarBinding getLayoutAppBar() { return appBar; }
  /**
   * Searched on each call rather than stored, so it returns null if the layout has no view with
   * that id.
   */
  public final View getRecyclerFooterLayout() { return rootView.findViewById(gov.alvavo.card.R.id.recyclerFooterLayout); }
  public final TextView getNoDataLabel() { return tvTitle; }
  public final MaterialButton getAddCityPassCardButton() { return btnLeft; }
  public final MaterialButton getAddAddressButton() { return btnRight; }
  /**
   * Inflated with no parent, and every lookup is unchecked, so an id absent from the layout leaves
   * that field null. The generic findViewById results are cast to the constructor's parameter
   * types at the call.
   */
  public static RecyclerPanelBinding inflate(android.view.LayoutInflater inflater) {
    View root = inflater.inflate(gov.alvavo.card.R.layout.activity_address_setting, null, false);
    return new RecyclerPanelBinding((ConstraintLayout) root, root.findViewById(gov.alvavo.card.R.id.tvTitle), root.findViewById(gov.alvavo.card.R.id.recyclerView),
        AppBarBinding.bind(root.findViewById(gov.alvavo.card.R.id.app_bar)), root.findViewById(gov.alvavo.card.R.id.btnLeft), root.findViewById(gov.alvavo.card.R.id.btnRight),
        root.findViewById(gov.alvavo.card.R.id.imgEmpty));
  }
}
