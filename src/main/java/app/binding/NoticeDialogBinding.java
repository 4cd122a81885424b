/*
 * Inflates the notice dialog layout and keeps direct references to its root and five child views.
 * The private constructor looks each one up once, so callers read fields instead of searching the
 * tree again. inflate is the only way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

/** View binding of dialog_notice (the urgent news pop-up). */
public final class NoticeDialogBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout titleContainer;
    public final TextView titleText, messageText, leftButton, rightButton;

    /**
     * The inflated root must itself be a ConstraintLayout, or the cast throws ClassCastException
     * before any child is looked up.
     */
    private NoticeDialogBinding(View v) {
        rootLayout = (ConstraintLayout) v;
        titleContainer = v.findViewById(R.id.titleContainer);
        titleText = v.findViewById(R.id.titleText);
        messageText = v.findViewById(R.id.messageText);
        leftButton = v.findViewById(R.id.leftButton);
        rightButton = v.findViewById(R.id.rightButton);
    }

    public View getRoot() {
        return rootLayout;
    }

    public static NoticeDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // not attached to any parent.
        return new NoticeDialogBinding(inflater.inflate(R.layout.dialog_notice, null, false));
    }
}
