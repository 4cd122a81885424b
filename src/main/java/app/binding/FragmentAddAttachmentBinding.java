/*
 * Holds the views of the fragment_add_attachment layout, a title and five cards. inflate builds
 * the view tree from that layout and hands it to bind, which looks each card up by id and passes
 * it to the constructor with the root cast to ConstraintLayout. Callers can also build the object
 * directly from views they already hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class FragmentAddAttachmentBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView titleText;
    public final com.google.android.material.card.MaterialCardView takeCard;
    public final com.google.android.material.card.MaterialCardView photoCard;
    public final com.google.android.material.card.MaterialCardView fileCard;
    public final com.google.android.material.card.MaterialCardView othersCard;
    public final com.google.android.material.card.MaterialCardView cancelCard;

    /**
     * Arguments are stored as given with no null checks, so a binding built here can hold null
     * cards.
     */
    public FragmentAddAttachmentBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView titleText, com.google.android.material.card.MaterialCardView takeCard, com.google.android.material.card.MaterialCardView photoCard, com.google.android.material.card.MaterialCardView fileCard, com.google.android.material.card.MaterialCardView othersCard, com.google.android.material.card.MaterialCardView cancelCard) {
        this.root = root;
        this.titleText = titleText;
        this.takeCard = takeCard;
        this.photoCard = photoCard;
        this.fileCard = fileCard;
        this.othersCard = othersCard;
        this.cancelCard = cancelCard;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentAddAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated without attaching, so parent only supplies layout parameters.
     * When attachToParent is true the view is added by hand afterwards, so parent must then be
     * non-null.
     */
    public static FragmentAddAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_add_attachment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * findViewById returns null for an id not in the tree, so a missing card becomes a null field
     * and raises no error. The root cast throws ClassCastException if view is not a
     * ConstraintLayout.
     */
    public static FragmentAddAttachmentBinding bind(View view) {
        return new FragmentAddAttachmentBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.TextView) view.findViewById(R.id.titleText),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.takeCard),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.photoCard),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.fileCard),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.othersCard),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.cancelCard));
    }
}
