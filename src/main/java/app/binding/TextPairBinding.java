/*
 * Binds a ConstraintLayout holding two text views. bind requires pageTitleTextView and
 * titleTextView, in that order, and throws naming the first that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class TextPairBinding implements ViewBinding {
    public final TextView pageTitleTextView;
    /**
     * Holds the view with id titleTextView; getTitleView returns it.
     */
    public final TextView srcTextView;
    public final ConstraintLayout rootView;
    public TextPairBinding(ConstraintLayout rootView, TextView pageTitleTextView,
            TextView srcTextView) {
        this.rootView = rootView;
        this.pageTitleTextView = pageTitleTextView;
        this.srcTextView = srcTextView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * If both ids are missing, only pageTitleTextView is reported, because the first failed lookup
     * ends the checks.
     */
    public static TextPairBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.pageTitleTextView;
            TextView pageTitleTextView = ViewBindings.findChildViewById(view, id);
            if (pageTitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView srcTextView = ViewBindings.findChildViewById(view, id);
            if (srcTextView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the bound view itself must be a
            // ConstraintLayout for the cast to pass.
            return new TextPairBinding((ConstraintLayout) view, pageTitleTextView, srcTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Returns pageTitleTextView, so "subtitle" and "page title" here name the same view.
     */
    public TextView getSubtitleView() { return pageTitleTextView; }
    public TextView getTitleView() { return srcTextView; }
}
