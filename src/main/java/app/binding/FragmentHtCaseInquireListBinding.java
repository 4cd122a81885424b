/*
 * Binds a layout rooted in a ConstraintLayout. The constructor fixes five views once, while the
 * getters for the date filter indicator, case count, case list and empty layout search the tree
 * again on each call. getKeywordText returns editText, the same field under another name.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentHtCaseInquireListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout createCaseLayout;
    public final gov.alvavo.card.view.text.DataRightBtnInputLayout searchInput;
    /**
     * The field is typed as TextView, so an EditText under this id fits because EditText is a
     * TextView subclass.
     */
    public final TextView editText;
    private FragmentHtCaseInquireListBinding(View view) {
        rootView = (ConstraintLayout) view;
        recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        createCaseLayout = ViewBindings.findChildViewById(view, R.id.createCaseLayout);
        searchInput = ViewBindings.findChildViewById(view, R.id.searchInput);
        editText = ViewBindings.findChildViewById(view, R.id.editText);
    }

    public static FragmentHtCaseInquireListBinding bind(View view) { return new FragmentHtCaseInquireListBinding(view); }

    @Override
    public View getRoot() { return rootView; }
    public TextView getKeywordText() { return editText; }
  /**
   * These getters do fresh lookups and return null if the id is absent at call time.
   * getCaseCountText throws ClassCastException if its view is not a TextView.
   */
  public android.view.View getDateFilterIndicator() { return rootView.findViewById(R.id.dateFilterIndicator); }
  public TextView getCaseCountText() { return rootView.findViewById(R.id.caseCountText); }
  public View getCaseListLayout() { return rootView.findViewById(R.id.caseListLayout); }
  public View getEmptyLayout() { return rootView.findViewById(R.id.emptyLayout); }
}
