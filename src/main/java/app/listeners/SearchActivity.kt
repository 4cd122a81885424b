/*
 * Base for search screens. bindSearchView looks up the search layout's child views, builds the
 * CardListBinding, and wires the list adapter, the input field and the clear-history link to the
 * given presenter. The lookups fail with the resource name of the first missing view. Both Rx
 * subscriptions made here are added to activityDisposables. bindSearchView must run before
 * searchViewBinding or either getter is read, since the lateinit field throws until then.
 */
package app.listeners

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.allatia.DeferredAction
import app.agreement.RefreshView
import app.agreement.SearchHistoryPresenter
import app.binding.AppBarBinding
import app.binding.CardListBinding
import app.core.OnCaseStatusConsumer
import app.core.TaggedHandler2
import app.event.CommonUtils
import app.focus.FocusChangeHandler
import app.ui.main.MultiTypeAdapter
import app.ui.observable.SourceObservable
import gov.alvavo.card.R
import gov.alvavo.card.view.text.DataRightBtnInputLayout
import java.util.concurrent.TimeUnit

abstract class SearchActivity : BaseAppBarActivity(), RefreshView {

    lateinit var searchViewBinding: CardListBinding
    /**
     * Built with the activity and attached to the list in bindSearchView. Its subject also feeds
     * the input layout's handler.
     */
    val searchAdapter = MultiTypeAdapter(3)

    fun bindSearchView(parentView: ConstraintLayout, viewModel: SearchHistoryPresenter) {
        // id always holds the view being checked, so when a lookup fails the message at the end
        // names that view.
        var id = R.id.appBarIconImg
        val view2 = ViewBindings.findChildViewById<View>(parentView, id)
        if (view2 != null) {
            AppBarBinding.bind(view2)
            id = R.id.cardListTitle
            val view3 = ViewBindings.findChildViewById<TextView>(parentView, id)
            if (view3 != null) {
                id = R.id.cardListSubTitle
                // Several views, such as this subtitle, only have to exist; just the title, list,
                // background, root and input layout go into the binding.
                if (ViewBindings.findChildViewById<TextView>(parentView, id) != null) {
                    id = R.id.cardListRecyclerView
                    val view4 = ViewBindings.findChildViewById<RecyclerView>(parentView, id)
                    if (view4 != null) {
                        id = R.id.appBarCardListImg
                        if (ViewBindings.findChildViewById<ImageView>(parentView, id) != null) {
                            id = R.id.appBarCardListBg
                            val view5 = ViewBindings.findChildViewById<ConstraintLayout>(parentView, id)
                            if (view5 != null) {
                                id = R.id.appBarCardListSubText
                                if (ViewBindings.findChildViewById<TextView>(parentView, id) != null) {
                                    id = R.id.appBarCardListText
                                    if (ViewBindings.findChildViewById<TextView>(parentView, id) != null) {
                                        id = R.id.fragment_profile_change_pws_root
                                        val view6 = ViewBindings.findChildViewById<ConstraintLayout>(parentView, id)
                                        if (view6 != null) {
                                            id = R.id.inputLayout
                                            val view7 = ViewBindings.findChildViewById<DataRightBtnInputLayout>(parentView, id)
                                            if (view7 != null) {
                                                id = R.id.searchList
                                                if (ViewBindings.findChildViewById<RecyclerView>(parentView, id) != null) {
                                                    // The binding is assigned before any wiring below,
                                                    // which reads its tag, subtitle and title views
                                                    // through casts that throw on other view types.
                                                    searchViewBinding = CardListBinding(parentView, view3, view4, view5, view6, view7)
                                                    (searchViewBinding.tag as RecyclerView).adapter = searchAdapter

                                                    val inputLayout = searchViewBinding.subtitle as DataRightBtnInputLayout
                                                    inputLayout.editText.setOnRightBtnClickListener(SearchSubmitListener(viewModel, inputLayout, this, 4))

                                                    // hide() exposes the adapter's subject only as an
                                                    // Observable, so the handler can listen but not emit
                                                    // into it.
                                                    activityDisposables.add(searchAdapter.subject.hide().subscribe(TaggedHandler2(inputLayout, 22, this)))

                                                    inputLayout.rightBtn.contentDescription = getString(R.string.clean_all_searched)

                                                    val multiUrlSpanHandler = DeferredAction(inputLayout, 6, viewModel)
                                                    val titleView = searchViewBinding.title as TextView

                                                    CommonUtils.setLinkifyWithColor(titleView, getString(R.string.search_history), "clearhistory://", R.color.search_history_link, multiUrlSpanHandler)

                                                    // The keyboard shows a search action, whose presses
                                                    // ImeActionListener(inputLayout, 0) receives.
                                                    inputLayout.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
                                                    inputLayout.editText.setOnEditorActionListener(ImeActionListener(inputLayout, 0))
                                                    inputLayout.editText.onFocusChangeListener = FocusChangeHandler(3, this)
                                                    val imageView = inputLayout.binding.rightBtn
                                                    val source = SourceObservable(8, imageView)
                                                    // throttleFirst passes the first click and drops the
                                                    // rest for one second. Taps at 0 s, 0.4 s and 0.9 s
                                                    // give one event, and a tap at 1.1 s gives a second.
                                                    val disposable = source.throttleFirst(1, TimeUnit.SECONDS)
                                                        .subscribe(OnCaseStatusConsumer(inputLayout, viewModel, this))
                                                    activityDisposables.add(disposable)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the last id tried into a readable
        // name.
        throw NullPointerException("Missing required view with ID: ${parentView.resources.getResourceName(id)}")
    }
    fun getSearchBinding(): CardListBinding = searchViewBinding
    fun getViewBinding(): CardListBinding = searchViewBinding
    /**
     * The parent view must be a ConstraintLayout, or the cast throws.
     */
    fun bindPresenter(parentView: android.view.View, viewModel: SearchHistoryPresenter) = bindSearchView(parentView as ConstraintLayout, viewModel)
}
