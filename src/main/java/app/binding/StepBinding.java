/*
 * Holds a root with a circle image and a number text, plus on-demand lookups of step icons and
 * lines. It serves several layouts marked by a variant value that getRoot does not consult.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LayoutBinding;

public final class StepBinding implements LayoutBinding {

  // Selects which layout this shared binding class stands for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView pageCircle;

  public final TextView pageNum;

  public StepBinding(ConstraintLayout rootView, ImageView pageCircle, TextView pageNum,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.pageCircle = pageCircle;
    this.pageNum = pageNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * getIconView and getImage both return pageCircle, and getTitleView and getLabel both return
   * pageNum.
   */
  public ImageView getIconView() { return pageCircle; }

  public TextView getTitleView() { return pageNum; }
  public ImageView getImage() { return pageCircle; }

  public TextView getLabel() { return pageNum; }
  /**
   * Each step getter searches the root at call time and returns null when the bound layout has no
   * such view.
   */
  public ImageView getFirstStep() { return rootView.findViewById(gov.alvavo.card.R.id.step1Icon); }
  public View getFirstLine() { return rootView.findViewById(gov.alvavo.card.R.id.step1Line); }
  public ImageView getSecondStep() { return rootView.findViewById(gov.alvavo.card.R.id.step2Icon); }
  public View getSecondLine() { return rootView.findViewById(gov.alvavo.card.R.id.step2Line); }
  public ImageView getThirdStep() { return rootView.findViewById(gov.alvavo.card.R.id.step3Icon); }
}
