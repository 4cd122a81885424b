/*
 * Binds an inflated three-step indicator: two connecting lines and the images for steps two and
 * three, looked up under the given view. It casts nothing and keeps the root as a plain View, so
 * it works whatever class the root has.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class StepViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View step1Line;

  @NonNull
  public final View step2Line;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final ImageView step3Image;

  public StepViewBinding(@NonNull View rootView, @NonNull View step1Line, @NonNull View step2Line, @NonNull ImageView step2Image, @NonNull ImageView step3Image) {
    this.rootView = rootView;
    this.step1Line = step1Line;
    this.step2Line = step2Line;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepViewBinding bind(@NonNull View view) {
    // step2Image and step3Image are bound from the ids step2Icon and step3Icon.
    return new StepViewBinding(view,
        view.findViewById(R.id.step1Line),
        view.findViewById(R.id.step2Line),
        view.findViewById(R.id.step2Icon),
        view.findViewById(R.id.step3Icon));
  }
}
