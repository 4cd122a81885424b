/*
 * Wraps a given root view for the ViewBinding interface and finds step icons and step containers
 * by id on demand. bind only stores the view. Each getter calls findViewById every time it runs,
 * so nothing is cached and a getter returns null when the view lacks that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

public final class IncludeBinding implements ViewBinding {
  @NonNull private final View rootView;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private IncludeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static IncludeBinding bind(@NonNull View rootView) {
    return new IncludeBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
    /**
     * The icon getters cover steps one to four, while the container getters below cover steps one
     * to three.
     */
    public android.widget.ImageView getStep1Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step1Icon); }
    public android.widget.ImageView getStep2Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step2Icon); }
    public android.widget.ImageView getStep3Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step3Icon); }
    public android.widget.ImageView getStep4Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step4Icon); }
    public android.widget.FrameLayout getStep1Container() { return rootView.findViewById(gov.alvavo.card.R.id.step1Container); }
    public android.widget.FrameLayout getStep2Container() { return rootView.findViewById(gov.alvavo.card.R.id.step2Container); }
    public android.widget.FrameLayout getStep3Container() { return rootView.findViewById(gov.alvavo.card.R.id.step3Container); }
}
