/*
 * Inflates or binds search_data_layout: a toolbar, a search input, the history, result and
 * empty-state sections, and a result list. Both inflate overloads lead to bind, which casts the
 * root to LinearLayout and looks up each child once. The getter aliases return those cached
 * fields. getCaseList, getCaseLayout, getRvCaseType and getRvQueryCase are not cached and search
 * root again on every call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class SearchDataLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * Nested binding, made by CaseToolbarBinding.bind from the view with id toolbar.
     */
    public final app.binding.CaseToolbarBinding toolbar;
    public final gov.alvavo.card.view.text.DataRightBtnInputLayout searchInput;
    public final android.widget.TextView clearHistory;
    public final android.widget.LinearLayout historyLayout;
    public final android.widget.LinearLayout resultLayout;
    public final android.widget.LinearLayout emptyLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public SearchDataLayoutBinding(android.widget.LinearLayout root, app.binding.CaseToolbarBinding toolbar, gov.alvavo.card.view.text.DataRightBtnInputLayout searchInput, android.widget.TextView clearHistory, android.widget.LinearLayout historyLayout, android.widget.LinearLayout resultLayout, android.widget.LinearLayout emptyLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.clearHistory = clearHistory;
        this.historyLayout = historyLayout;
        this.resultLayout = resultLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SearchDataLayoutBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller adds getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static SearchDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not parent, which the LinearLayout cast in bind depends on. A non-null parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.search_data_layout, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SearchDataLayoutBinding bind(View view) {
        // Each cast throws ClassCastException when the view with that id has a different type. An
        // id absent from the layout gives a null field instead.
        return new SearchDataLayoutBinding((android.widget.LinearLayout) view,
                app.binding.CaseToolbarBinding.bind(view.findViewById(R.id.toolbar)),
                (gov.alvavo.card.view.text.DataRightBtnInputLayout) view.findViewById(R.id.searchInput),
                (android.widget.TextView) view.findViewById(R.id.clearHistory),
                (android.widget.LinearLayout) view.findViewById(R.id.historyLayout),
                (android.widget.LinearLayout) view.findViewById(R.id.resultLayout),
                (android.widget.LinearLayout) view.findViewById(R.id.emptyLayout),
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
    }
  /**
   * Searches root for caseList on each call. It returns null when no such view exists, and the
   * cast throws if that view is not a RecyclerView.
   */
  public androidx.recyclerview.widget.RecyclerView getCaseList() { return (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.caseList); }
  public android.widget.LinearLayout getCaseLayout() { return (android.widget.LinearLayout) root.findViewById(R.id.caseLayout); }
  /**
   * getSearchBar, getHistoryList, getSearchLayout and getHintLayout return searchInput,
   * historyLayout, resultLayout and emptyLayout respectively.
   */
  public gov.alvavo.card.view.text.DataRightBtnInputLayout getSearchBar() { return searchInput; }
  public android.widget.LinearLayout getHistoryList() { return historyLayout; }
  public android.widget.LinearLayout getSearchLayout() { return resultLayout; }
  public android.widget.LinearLayout getHintLayout() { return emptyLayout; }
  /**
   * Like getCaseList, this is a fresh lookup on each call, as is getRvQueryCase.
   */
  public androidx.recyclerview.widget.RecyclerView getRvCaseType() { return (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvCaseType); }
  public androidx.recyclerview.widget.RecyclerView getRvQueryCase() { return (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvQueryCase); }
}
