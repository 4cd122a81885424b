/*
 * Wraps a constraint-layout row made of an image, an inner container and a text view. Two
 * constructors take the same view types in a different order and record which one was used as the
 * variant. bind resolves the children by id and always picks the variant-0 constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class CardLayoutBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int variant;
    /**
     * Holds the root layout, not the inner container, which goes into panel.
     */
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final ConstraintLayout panel;
    public final TextView textView;
    /**
     * This constructor takes the ImageView second and marks variant 0.
     */
    public CardLayoutBinding(ConstraintLayout rootView, ImageView imageView,
            ConstraintLayout container, TextView textView) {
        this.variant = 0;
        this.container = rootView;
        this.imageView = imageView;
        this.panel = container;
        this.textView = textView;
    }

    /**
     * This constructor takes the inner ConstraintLayout second and marks variant 1; overload
     * resolution picks it from the static argument types, so argument order alone decides the
     * variant.
     */
    public CardLayoutBinding(ConstraintLayout rootView, ConstraintLayout container,
            ImageView imageView, TextView textView) {
        this.variant = 1;
        this.container = rootView;
        this.panel = container;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    public static CardLayoutBinding bind(View view) {
        // The explicit casts give the arguments the static types (ImageView, ConstraintLayout,
        // TextView) that select the variant-0 constructor, and a missing child is passed on as
        // null.
        return new CardLayoutBinding((ConstraintLayout) view, (ImageView) view.findViewById(gov.alvavo.card.R.id.imageView), (ConstraintLayout) view.findViewById(gov.alvavo.card.R.id.container), (TextView) view.findViewById(gov.alvavo.card.R.id.textView));
    }
}
