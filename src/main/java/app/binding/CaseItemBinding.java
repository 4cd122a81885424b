/*
 * Binds one case list item. bind wraps the private constructor, which casts the root to
 * FrameLayout and resolves each child through ViewBindings.findChildViewById. That helper searches
 * the root's children by id, skipping the root itself, and returns null when nothing matches, so
 * missing views become null fields rather than errors. The indicator view is not stored and is
 * searched on each getIndicatorView call.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class CaseItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout contentLayout;
    public final MaterialButton replyButton;
    public final ImageView closeButton;
    public final ImageView passwordToggle;
    public final TextView passwordText;
    public final TextView caseNoText;
    public final TextView statusText;
    public final TextView subjectText;
    public final TextView contentText;
    public final TextView dateText;
    public final TextView locationText;
    public final LinearLayout attachmentLayout;
    public final TextView satisfyText;
    /**
     * All lookups run once; the fields are final, so binding a different root view needs a fresh
     * call to bind.
     */
    private CaseItemBinding(View view) {
        rootView = (FrameLayout) view;
        contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
        replyButton = ViewBindings.findChildViewById(view, R.id.replyButton);
        closeButton = ViewBindings.findChildViewById(view, R.id.passwordToggle);
        passwordToggle = ViewBindings.findChildViewById(view, R.id.passwordToggle);
        passwordText = ViewBindings.findChildViewById(view, R.id.passwordText);
        caseNoText = ViewBindings.findChildViewById(view, R.id.caseNoText);
        statusText = ViewBindings.findChildViewById(view, R.id.statusText);
        subjectText = ViewBindings.findChildViewById(view, R.id.subjectText);
        contentText = ViewBindings.findChildViewById(view, R.id.contentText);
        dateText = ViewBindings.findChildViewById(view, R.id.dateText);
        locationText = ViewBindings.findChildViewById(view, R.id.locationText);
        attachmentLayout = ViewBindings.findChildViewById(view, R.id.attachmentLayout);
        satisfyText = ViewBindings.findChildViewById(view, R.id.satisfyText);
    }

    /**
     * Sole public way to build an instance; the given view must be a FrameLayout or the
     * constructor's cast throws ClassCastException.
     */
    public static CaseItemBinding bind(View view) { return new CaseItemBinding(view); }

    @Override
    public View getRoot() { return rootView; }
    /**
     * Uses plain findViewById on each call, so it can also match the root itself and returns null
     * when the id is absent.
     */
    public View getIndicatorView() { return rootView.findViewById(R.id.indicatorView); }
}
