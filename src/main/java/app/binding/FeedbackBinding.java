/*
 * Holds the views of the feedback screen, passed in already resolved through the constructor.
 * Several fields are extra names for one object, set by chained assignment, so they share all
 * state.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

// Binding of activity_feedback, built by ActivityBindingFactory index 4.
public final class FeedbackBinding {
    public final ConstraintLayout root, categoryLayout;
    public final AppBarBinding appBar;
    public final TextInputEditText contentInput;
    public final ImageFrameBinding scrollList, categoryRow, errorHint;
    public final TextView categoryText, errorText, privacyText;
    public final MaterialButton submitButton, sendButton;

    public FeedbackBinding(ConstraintLayout root, AppBarBinding appBar, TextInputEditText contentInput,
            ImageFrameBinding scrollList, ConstraintLayout categoryLayout, TextView categoryText, MaterialButton submitButton,
            TextView privacyText) {
        this.root = root;
        this.appBar = appBar;
        this.contentInput = contentInput;
        // scrollList, categoryRow and errorHint are one ImageFrameBinding. Likewise errorText is
        // the same TextView as categoryText, so text set through either shows in that one view.
        this.scrollList = this.categoryRow = this.errorHint = scrollList;
        this.categoryLayout = categoryLayout;
        this.categoryText = this.errorText = categoryText;
        // submitButton and sendButton are one button, so a click listener set through either
        // replaces one set through the other.
        this.submitButton = this.sendButton = submitButton;
        this.privacyText = privacyText;
    }

    public View getRoot() {
        return root;
    }
}
