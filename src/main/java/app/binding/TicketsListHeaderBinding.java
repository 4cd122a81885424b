/*
 * Holds the tickets list screen's views under a ConstraintLayout root. The eight-argument
 * constructor stores each view as given, while the ten-argument one maps its views onto those
 * fields and keeps its own app bar apart as the toolbar. inflate hands construction to the
 * activity binding factory instead of inflating a layout itself, and the filter getters look their
 * views up by id on every call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.view.text.DataRightBtnInputLayout;
import gov.alvavo.card.R;

public final class TicketsListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final DataRightBtnInputLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View filterButton;

  @NonNull
  public final AppBarBinding filterLayout;

  @NonNull
  public final View filterDimView;

  @NonNull
  public final AppBarBinding searchPanel;

  public TicketsListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull DataRightBtnInputLayout inputLayout, @NonNull RecyclerView recyclerView, @NonNull View filterButton, @NonNull AppBarBinding filterLayout, @NonNull View filterDimView, @NonNull AppBarBinding searchPanel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.filterButton = filterButton;
    this.filterLayout = filterLayout;
    this.filterDimView = filterDimView;
    this.searchPanel = searchPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  /** Built as the binding factory builds the tickets list screen (index 14). */
  public static TicketsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater's context must be a BaseActivity, or the cast throws ClassCastException. The
    // factory's result is cast to this binding, so index 14 has to produce one.
    return (TicketsListHeaderBinding) new app.dispatch7.ActivityBindingFactory((app.listeners.BaseActivity) inflater.getContext(), 14).invoke();
  }

  @NonNull
  public DataRightBtnInputLayout getSearchInput() {
    return inputLayout;
  }

  /** The screen's toolbar (its app bar); appBar is the filter panel, as FilterClickListener reads it. */
  private AppBarBinding toolbarLayout;

  /**
   * filterLayout fills appBar, filterLayout and searchPanel; cardView becomes filterButton and
   * constraintLayout becomes filterDimView; imageView, textView and textView2 are not kept. Only
   * this constructor sets toolbarLayout, so it stays null after the eight-argument one.
   */
  public TicketsListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar, @NonNull android.widget.ImageView imageView, @NonNull com.google.android.material.card.MaterialCardView cardView, @NonNull android.widget.TextView textView, @NonNull AppBarBinding filterLayout, @NonNull ConstraintLayout constraintLayout, @NonNull android.widget.TextView textView2, @NonNull gov.alvavo.card.view.text.DataRightBtnInputLayout dataInput, @NonNull RecyclerView listView) {
    this(rootView, filterLayout, dataInput, listView, cardView, filterLayout, constraintLayout, filterLayout);
    this.toolbarLayout = appBar;
  }

  public AppBarBinding getToolbarLayout() { return toolbarLayout; }
  /**
   * This getter and the next three search rootView's subtree each time they are called, and return
   * null when no view has that id.
   */
  public android.widget.TextView getFilterCount() { return rootView.findViewById(R.id.filterCount); }
  public android.widget.TextView getBadge() { return rootView.findViewById(R.id.badge); }
  public android.widget.TextView getFilterResultText() { return rootView.findViewById(R.id.filterResultText); }
  public View getFilterResultLayout() { return rootView.findViewById(R.id.filterResultLayout); }
}
