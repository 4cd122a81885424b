/*
 * Shows up to four rows for a card's dynamic data items. Rows 0 to 2 show an item's image,
 * description and an optional colored status badge, and pass taps to ItemClickListener with that
 * item; row 3 shows only a text view whose taps go to MoreClickListener. Each holder saves the
 * status text's layout background and text colors when it is created, so every bind can restore
 * them before applying an item's colors.
 */
package gov.alvavo.card.adapter.card;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import gov.alvavo.card.api.entity.card.DataItem;
import gov.alvavo.card.api.entity.card.DynamicCardFields;
import gov.alvavo.pass.R;

import bindings.ItemCardFieldBinding;

import morelisteners.MoreClickListener;

import agreement.CardViewModel;

import app.adapter.ItemClickListener;
import app.sip.LayoutInflaterUtils;

import checks.Preconditions;

public final class DynamicCardFieldsAdapter extends RecyclerView.Adapter implements LifecycleObserver {
    public final DynamicCardFields cardFields;
    public final CardViewModel host;
    public final String cardId;

    public DynamicCardFieldsAdapter(String id, CardViewModel host, DynamicCardFields cardFields){
        super();
        this.cardId = id;
        this.host = host;
        this.cardFields = cardFields;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: 2 items give 2 rows, and 7 items give 4 rows with the last
        // one as the more row, so items from index 3 on get no row of their own.
        return cardFields.getDataItem().size() <= 4 ? cardFields.getDataItem().size() : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicFieldViewHolder dynamicHolder = (DynamicFieldViewHolder)holder;
        Preconditions.checkNotNullParameter(dynamicHolder, "holder");
        final ItemCardFieldBinding binding = dynamicHolder.binding;
        final DataItem item;
        // Position 3 never reads an item; it swaps the zoom layout for the text view, and the
        // other rows hide that text view again because holders are reused.
        if (position == 3){
            ((ConstraintLayout) binding.imageZoomInLayout).setVisibility(View.GONE);
            ((TextView) binding.infoText).setVisibility(View.VISIBLE);
            ((TextView) binding.infoText).setOnClickListener(new MoreClickListener(this));
        } else {
            ((ConstraintLayout) binding.imageZoomInLayout).setVisibility(View.VISIBLE);
            ((TextView) binding.infoText).setVisibility(View.GONE);
            item = (DataItem) cardFields.getDataItem().get(position);
            ((ConstraintLayout) binding.imageZoomInLayout).setOnClickListener(new ItemClickListener(this, item));
            ((RequestBuilder) Glide.with((ImageView) binding.itemImage).load(item.getImageUrl()).placeholder(R.color.placeholderColor)).into((ImageView) binding.itemImage);
            ((TextView) binding.infoLabel).setText(item.getDesc().getText());
            // The badge shows only when a status exists and its text is non-empty; the expression
            // compares 1 with a 1-or-0 flag for that test.
            if (item.getStatus() != null && 1 == ((item.getStatus().getText() != null
                && item.getStatus().getText().length() > 0) ? 1 : 0)) {
                ((MaterialCardView) binding.statusCard).setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException on an unknown format. The layout's
                // default colors are restored first, so the catch and an empty string leave them.
                ((TextView) binding.statusText).setBackground(dynamicHolder.defaultStatusBg != null ? dynamicHolder.defaultStatusBg.newDrawable() : null);
                ((TextView) binding.statusText).setTextColor(dynamicHolder.defaultStatusTextColors);
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", so "#FF0000"
                // gives a red background. setBackgroundColor replaces the background drawable,
                // which is why the saved default is rebuilt with newDrawable on each bind.
                if (item.getStatus().getTextBgColor().length() > 0) {
                    try {
                        ((TextView) binding.statusText).setBackgroundColor(Color.parseColor(item.getStatus().getTextBgColor()));
                    } catch (Throwable throwable) {
                    }
                }
                if (item.getStatus().getTextColor().length() > 0) {
                    try {
                        ((TextView) binding.statusText).setTextColor(Color.parseColor(item.getStatus().getTextColor()));
                    } catch (Throwable throwable) {
                    }
                }
                ((TextView) binding.statusText).setText(item.getStatus().getText());
            } else {
                ((MaterialCardView) binding.statusCard).setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, "parent", R.layout.item_card_info_dynamic, parent, false);
        Preconditions.checkNotNullValue(view, "view");
        return new DynamicFieldViewHolder(view);
    }

    public static final class DynamicFieldViewHolder extends RecyclerView.ViewHolder {
        public final ItemCardFieldBinding binding;
        private final Drawable.ConstantState defaultStatusBg;
        private final ColorStateList defaultStatusTextColors;

        public DynamicFieldViewHolder(View view){
            super(view);
            this.binding = ItemCardFieldBinding.bind(view);
            // Read right after the views are bound and before any bind changes them, so these are
            // the layout's own values; the ConstantState lets each bind create a fresh drawable
            // instead of sharing one instance.
            Drawable bg = ((TextView) binding.statusText).getBackground();
            this.defaultStatusBg = bg != null ? bg.getConstantState() : null;
            this.defaultStatusTextColors = ((TextView) binding.statusText).getTextColors();
        }
    }
}
