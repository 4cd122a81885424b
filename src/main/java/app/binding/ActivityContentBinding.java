/*
 * Lets one binding type serve four row layouts by storing child views as Object and recording in
 * variant which layout built it. Three public constructors fill the slots their layout has and
 * pass null for the rest through the private constructor, while bind covers a layout known only by
 * its root. The getters at the end look views up by id on each call rather than reading fields.
 * Many of those getters are aliases that return the same view under another name.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gov.alvavo.card.R;

import com.google.android.material.card.MaterialCardView;

/**
 * One binding class for several row layouts. variant 0: bill details row; 1: message row;
 * 2: application card; 3: an included layout bound by its root alone. Fields a variant has no
 * view for stay null, so callers cast them to the type their layout holds.
 */
public final class ActivityContentBinding implements ViewBinding {
    /**
     * Set to 0, 1 or 2 by the public constructors and to 3 by bind; it tells a caller which slots
     * are filled before it casts them.
     */
    public final int variant;
    @NonNull public final View rootView;
    /**
     * Filled only by the variant 0 constructor; every other variant leaves these null.
     */
    public final Object amountView, statusIconView, recyclerView, itemList, headerLayout, messageView, arrowView, noteView;
    /**
     * Never null: variants 0, 1 and 3 store the root here, and variant 2 stores its separate
     * status bar layout.
     */
    public final View statusBar;
    /**
     * These slots are shared by variants 1 and 2 with different types: caseName is an ImageView in
     * variant 1 and a TextView in variant 2. Likewise statusCard is a Group in one and a
     * CardListBinding in the other, so cast by variant.
     */
    public final Object caseName, masterNo, dateText, cardView, statusIcon, statusCard, statusText, checkBox;

    private ActivityContentBinding(int variant, View rootView, Object amountView, Object statusIconView,
            Object recyclerView, Object headerLayout, Object messageView, Object arrowView, Object noteView,
            View statusBar, Object caseName, Object masterNo, Object dateText, Object cardView,
            Object statusIcon, Object statusCard, Object statusText, Object checkBox) {
        this.variant = variant;
        this.rootView = rootView;
        this.amountView = amountView;
        this.statusIconView = statusIconView;
        this.recyclerView = recyclerView;
        // itemList is a second name for the same recycler view, so both are null outside variant
        // 0.
        this.itemList = recyclerView;
        this.headerLayout = headerLayout;
        this.messageView = messageView;
        this.arrowView = arrowView;
        this.noteView = noteView;
        this.statusBar = statusBar;
        this.caseName = caseName;
        this.masterNo = masterNo;
        this.dateText = dateText;
        this.cardView = cardView;
        this.statusIcon = statusIcon;
        this.statusCard = statusCard;
        this.statusText = statusText;
        this.checkBox = checkBox;
    }

    public ActivityContentBinding(@NonNull ConstraintLayout root, @NonNull TextView amountView,
            @NonNull ImageView statusIconView, @NonNull RecyclerView itemList, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView messageView, @NonNull ImageView arrowView, @NonNull TextView noteView) {
        // Variant 0: root doubles as statusBar, and all slots used by variants 1 and 2 are null.
        this(0, root, amountView, statusIconView, itemList, headerLayout, messageView, arrowView, noteView,
                root, null, null, null, null, null, null, null, null);
    }

    public ActivityContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView caseName,
            @NonNull TextView masterNo, @NonNull ImageView cardView, @NonNull ConstraintLayout statusIcon,
            @NonNull CheckBox checkBox, @NonNull Group statusCard, @NonNull TextView dateText) {
        // Variant 1: no amount, list or header views; cardView holds an ImageView here rather than
        // a card.
        this(1, root, null, null, null, null, null, null, null,
                root, caseName, masterNo, dateText, cardView, statusIcon, statusCard, checkBox, checkBox);
    }

    public ActivityContentBinding(@NonNull MaterialCardView root, @NonNull TextView statusText,
            @NonNull ConstraintLayout statusBar, @NonNull TextView masterNo, @NonNull TextView dateText,
            @NonNull ImageView statusIcon, @NonNull TextView caseName, @NonNull CardListBinding statusCard) {
        // Variant 2: the card is both root and cardView, and checkBox stays null because this
        // layout passes none.
        this(2, root, null, null, null, null, null, null, null,
                statusBar, caseName, masterNo, dateText, root, statusIcon, statusCard, statusText, null);
    }

    @NonNull
    public static ActivityContentBinding bind(@NonNull View rootView) {
        // Variant 3: only rootView and statusBar are set, both to the given view, so callers reach
        // children through the lookup getters below.
        return new ActivityContentBinding(3, rootView, null, null, null, null, null, null, null,
                rootView, null, null, null, null, null, null, null, null);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    /**
     * Looks the icon up on every call with no caching; the result is null when the bound layout
     * has no view with this id.
     */
    public android.widget.ImageView getStep1Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step1Icon); }
    public android.widget.ImageView getStep2Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step2Icon); }
    public android.widget.ImageView getStep3Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step3Icon); }
    public android.widget.ImageView getStep4Icon() { return rootView.findViewById(gov.alvavo.card.R.id.step4Icon); }
    public android.widget.FrameLayout getStep1Container() { return rootView.findViewById(gov.alvavo.card.R.id.step1Container); }
    public android.widget.FrameLayout getStep2Container() { return rootView.findViewById(gov.alvavo.card.R.id.step2Container); }
    public android.widget.FrameLayout getStep3Container() { return rootView.findViewById(gov.alvavo.card.R.id.step3Container); }
    /**
     * From here on each getter delegates to a step getter. For example, getLeadingIcon,
     * getInvisibleIcon and getInputLabelIcon all return the same step1Icon view.
     */
    public android.widget.ImageView getLeadingIcon() { return getStep1Icon(); }
    public android.widget.FrameLayout getLeadingContainer() { return getStep1Container(); }
    public android.widget.ImageView getSecondIcon() { return getStep2Icon(); }
    public android.widget.FrameLayout getSecondContainer() { return getStep2Container(); }
    public android.widget.ImageView getThirdIcon() { return getStep3Icon(); }
    public android.widget.FrameLayout getThirdContainer() { return getStep3Container(); }
    public android.widget.ImageView getFourthIcon() { return getStep4Icon(); }
    public android.widget.ImageView getInvisibleIcon() { return getStep1Icon(); }
    public android.widget.FrameLayout getIconBg() { return getStep1Container(); }
    public android.widget.ImageView getVisibleIcon() { return getStep2Icon(); }
    public android.widget.ImageView getInputLabelIcon() { return getStep1Icon(); }
    public android.widget.FrameLayout getInputLabelBackground() { return getStep1Container(); }
    public android.widget.ImageView getDataLabelIcon() { return getStep2Icon(); }
    public android.widget.FrameLayout getDataLabelBackground() { return getStep2Container(); }
    public android.widget.ImageView getUploadLabelIcon() { return getStep3Icon(); }
}
