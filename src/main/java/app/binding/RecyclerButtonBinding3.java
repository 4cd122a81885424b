/*
 * Binds a category-choice screen made of an app bar, a RecyclerView and a button. inflate inflates
 * the layout without a parent and hands it to bind. bind fetches each child through
 * PersonalDataFormBinding.req. getToolbar wraps the app-bar binding in a TextViewHolder that is
 * created once and then cached.
 */
package app.binding;

import gov.alvavo.card.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class RecyclerButtonBinding3 implements ViewBinding {
    public final MaterialButton button;
    public final AppBarBinding cardLayout;
    /**
     * Despite its name, this holds the RecyclerView, and getList returns it.
     */
    public final RecyclerView textView;
    public final ConstraintLayout rootView;
    public RecyclerButtonBinding3(AppBarBinding cardLayout, ConstraintLayout rootView,
            RecyclerView textView, MaterialButton button) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
  public static RecyclerButtonBinding3 inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_galno_vik_choice_category, null, false));
  }
  public static RecyclerButtonBinding3 bind(View view) {
    // The app bar comes from the child with id toolbar, and the list and button from the children
    // with ids textView and button.
    return new RecyclerButtonBinding3(AppBarBinding.bind(PersonalDataFormBinding.req(view, R.id.toolbar)), (ConstraintLayout) view, (RecyclerView) PersonalDataFormBinding.req(view, R.id.textView), (MaterialButton) PersonalDataFormBinding.req(view, R.id.button));
  }
  private TextViewHolder toolbarViews;
  /**
   * Creates the holder on the first call and returns that same instance after it, so every caller
   * shares one wrapper around cardLayout.
   */
  public TextViewHolder getToolbar() {
    if (toolbarViews == null) {
      toolbarViews = new TextViewHolder(cardLayout);
    }
    return toolbarViews;
  }
  public RecyclerView getList() { return textView; }
}
