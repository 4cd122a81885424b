/*
 * A labelled info row that reads a label and a content string from XML attributes, inflates a
 * two-text layout into itself and fills both text views. After the constructor returns, the
 * setters and the getter work only through the binding. If either child view cannot be found,
 * construction fails with a NullPointerException naming the missing id.
 */
package gov.alvavo.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import config.AppConfig;

import databinding.LayoutCustomInfoBinding;

import gov.alvavo.pass.R;

public class CustomInfoTextView extends ConstraintLayout {
    public String label;
    public String content;
    public LayoutCustomInfoBinding binding;

    public CustomInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position in the styleable array: index 1 becomes the label and index
        // 0 the content. getString returns null for an attribute that is not set, and the null
        // checks below depend on that.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomInfoTextView, 0, 0);

        try {
            label = array.getString(1);
            content = array.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            array.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the parent lets the layout's root params resolve against this view.
        // attachToRoot false returns the layout's own root, which is later cast to
        // ConstraintLayout for the binding, so addView attaches it explicitly.
        View root = inflater.inflate(R.layout.layout_custom_info, this, false);
        addView(root);
        // Bind the child views of the added layout; a missing one fails with its resource name.
        int missingId = R.id.infoContent;
        TextView infoContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.infoContent);
        if (infoContent != null) {
            missingId = R.id.infoLabel;
            TextView infoLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.infoLabel);
            if (infoLabel != null) {
                this.binding = new LayoutCustomInfoBinding((ConstraintLayout) root, infoContent, infoLabel);
                // A label or content attribute that is not set leaves the text defined in the
                // layout unchanged.
                if (label != null) {
                    infoLabel.setText(label);
                }
                if (content != null) {
                    this.binding.infoContent.setText(content);
                }
                return;
            }
        }
        // getResourceName gives the full package:type/name form, which the exception message
        // includes.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final void setLabel(String label) {
        this.binding.infoLabel.setText(label);
    }

    /**
     * Reads the live view text, so it reflects setContent calls, unlike the content field, which
     * holds only the XML value.
     */
    public final String getContent() {
        return this.binding.infoContent.getText().toString();
    }

    public final void setContent(String content) {
        this.binding.infoContent.setText(content);
    }
}
