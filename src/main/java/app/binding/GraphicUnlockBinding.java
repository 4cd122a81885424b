/*
 * Binds the pattern unlock layout. inflate builds the view tree with no parent, looks up the
 * title, hint, pattern view and action button, and passes them to the constructor; a missing view
 * stops construction at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;

import gov.alvavo.card.R;

/** View binding of activity_graphic_unlock (pattern unlock). */
public final class GraphicUnlockBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView hintText;
    public final PatternLockView patternView;
    public final TextView actionButton;

    public GraphicUnlockBinding(LinearLayout root, TextView titleText, TextView hintText,
            PatternLockView patternView, TextView actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.hintText = hintText;
        this.patternView = patternView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GraphicUnlockBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_graphic_unlock, null, false);
        return new GraphicUnlockBinding((LinearLayout) view, find(view, R.id.titleText),
                find(view, R.id.hintText), find(view, R.id.patternView), find(view, R.id.actionButton));
    }

    /**
     * Throws NullPointerException naming the missing id's resource. The unchecked cast moves the
     * type check to the call site, where passing the result to a constructor parameter of another
     * type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) v;
    }
}
