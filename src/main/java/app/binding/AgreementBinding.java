/*
 * Inflates the agreement layout and keeps its app bar, check box, icon, title, content text and
 * agree and disagree buttons as final fields. inflate finds each child once and passes them to the
 * constructor, and getRoot exposes the LinearLayout root for ViewBinding callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

/** The agreement screen (activity_agreement): app bar, the service icon, title and text, the agree check box and the two buttons. */
public final class AgreementBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBar;
    public final CheckBox checkBox;
    public final MaterialButton submitButton;
    /**
     * Another name for appBar: the constructor has no headerBar parameter and stores the same
     * AppBarBinding object in both fields.
     */
    public final AppBarBinding headerBar;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView contentText;
    public final MaterialButton disagreeButton;

    public AgreementBinding(LinearLayout root, AppBarBinding appBar, CheckBox checkBox, MaterialButton submitButton,
            ImageView iconView, TextView titleText, TextView contentText, MaterialButton disagreeButton) {
        this.root = root;
        this.appBar = appBar;
        this.checkBox = checkBox;
        this.submitButton = submitButton;
        this.headerBar = appBar;
        this.iconView = iconView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.disagreeButton = disagreeButton;
    }

    public static AgreementBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_agreement, null, false);
        // Requires the layout's root to be a LinearLayout; any other type throws
        // ClassCastException. The inflated tree has no parent until the caller attaches getRoot().
        return new AgreementBinding((LinearLayout) root, AppBarBinding.bind(root.findViewById(R.id.appBar)),
                root.findViewById(R.id.checkBox), root.findViewById(R.id.submitButton), root.findViewById(R.id.iconView),
                root.findViewById(R.id.titleText), root.findViewById(R.id.contentText), root.findViewById(R.id.disagreeButton));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
