/*
 * Binds a MaterialCardView root that holds an inner ConstraintLayout and a text view. bind looks
 * both children up by id and builds variant 0. getRoot returns the card whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class CardTextBinding2 implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    public final ConstraintLayout cardLayout;
    public final TextView textView;
    public CardTextBinding2(MaterialCardView rootView, ConstraintLayout cardLayout,
            TextView textView, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.cardLayout = cardLayout;
        this.textView = textView;
    }
    /**
     * Declared after the constructor, but it is final and assigned in the only constructor.
     */
    public final MaterialCardView root;

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public ConstraintLayout getLayout() { return cardLayout; }

    public static CardTextBinding2 bind(View view) {
        // The untyped findViewById calls take their return types from the constructor's
        // parameters, so a child of another type fails with ClassCastException at this call.
        return new CardTextBinding2((MaterialCardView) view, view.findViewById(gov.alvavo.card.R.id.layout), view.findViewById(gov.alvavo.card.R.id.textView), 0);
    }
}
