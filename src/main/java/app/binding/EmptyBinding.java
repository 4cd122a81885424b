/*
 * Binds a layout that holds only a toolbar holder under a constraint-layout root. inflate
 * delegates to bind, so both entry points share one lookup path.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextViewHolder toolbar;

  public EmptyBinding(@NonNull ConstraintLayout root, @NonNull TextViewHolder toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public static EmptyBinding inflate(LayoutInflater inflater) {
    // Because the parent is null, the returned root is not attached; the caller adds getRoot to a
    // window or parent.
    return bind(inflater.inflate(R.layout.activity_galno_vik_other_case_inquiry_result, null, false));
  }
  public static EmptyBinding bind(View view) {
    // Throws NullPointerException naming the id if no toolbar view exists. Throws
    // ClassCastException if the given view is not a ConstraintLayout.
    return new EmptyBinding((ConstraintLayout) view, TextViewHolder.bind(PersonalDataFormBinding.req(view, R.id.toolbar)));
  }
}
