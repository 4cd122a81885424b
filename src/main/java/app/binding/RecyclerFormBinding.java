/*
 * Binds a screen with a toolbar holder, a content layout, an input layout of type
 * DataRightBtnInputLayout and a recycler list. inflate builds the layout detached and looks up
 * each child through req, stopping at the first missing id. There is no separate bind method, so
 * this path is the only one that finds the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.view.text.DataRightBtnInputLayout;

public final class RecyclerFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DataRightBtnInputLayout dataInput;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextViewHolder toolbar;

  public RecyclerFormBinding(@NonNull ConstraintLayout root,
      @NonNull TextViewHolder toolbar, @NonNull ConstraintLayout contentLayout,
      @NonNull DataRightBtnInputLayout dataInput, @NonNull RecyclerView listView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.dataInput = dataInput;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
  public static RecyclerFormBinding inflate(android.view.LayoutInflater inflater) {
    View view = inflater.inflate(gov.alvavo.card.R.layout.activity_coupon_search, null, false);
    // The ids used here do not match the field names. The toolbar holder comes from the view with
    // id webContent, the content layout from ticketsListConstraintLayout6 and the list from
    // ticketsListRecyclerView2. Renaming those ids in the layout means editing these calls.
    return new RecyclerFormBinding((ConstraintLayout) view,
        TextViewHolder.bind(PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.webContent)),
        (ConstraintLayout) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.ticketsListConstraintLayout6),
        (DataRightBtnInputLayout) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.inputLayout),
        (RecyclerView) PersonalDataFormBinding.req(view, gov.alvavo.card.R.id.ticketsListRecyclerView2));
  }
}
