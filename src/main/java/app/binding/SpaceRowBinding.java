/*
 * Holds rows whose parts vary in type, keeping them as loosely typed fields and using the variant
 * to decide which part is the root. The general constructor takes any variant, the LinearLayout
 * constructor marks variant 3, and bind builds variant 2 from a button text view and a Space.
 * appBar and spacer always mirror content and text, so each part can also be read under a second
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class SpaceRowBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final View label;
    /**
     * Typed as Object because it holds different things in different variants, such as a TextView
     * from bind or a LinearLayout from the variant-3 constructor.
     */
    public final Object content;
    public final View text;
    /** Variant 0 (news list): content is the app bar and text the list; callers name them so. */
    public final Object appBar;
    public final View spacer;
    public SpaceRowBinding(View label, Object content, View text, int variant) {
        this.variant = variant;
        this.label = label;
        this.content = content;
        this.text = text;
        this.appBar = content;
        this.spacer = text;
    }

    public SpaceRowBinding(LinearLayout content, ConstraintLayout label, ConstraintLayout text) {
        this.variant = 3;
        this.content = content;
        this.label = label;
        this.text = text;
        this.appBar = content;
        this.spacer = text;
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 2 return label cast to ConstraintLayout, variant 1 returns it without a
        // cast, and any other value returns content cast to LinearLayout; a stored view of another
        // type throws ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) label;
            case 1:
                return label;
            case 2:
                return (ConstraintLayout) label;
            default:
                return (LinearLayout) content;
        }
    }

    /**
     * Both children are required, and the first missing one is named in the exception.
     */
    public static SpaceRowBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.button;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.text;
            Space text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            // The root goes into label, the button TextView into content and the Space into text,
            // so getRoot uses the variant-2 ConstraintLayout branch.
            return new SpaceRowBinding((ConstraintLayout) view, textView, text, 2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Works when content is a TextView, as it is in a binding from bind; with the variant-3
     * constructor, content is a LinearLayout and the cast throws ClassCastException.
     */
    public android.widget.TextView getContentText() { return (android.widget.TextView) content; }
}
