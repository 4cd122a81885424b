/*
 * Lists a user's cards as selectable rows, followed by one extra row for entering a card number by
 * hand. Each row has a radio button whose checked state is kept per card in checkedMap.
 * getItemCount adds one to cardList, getItemViewType gives card rows type 1 and the entry row the
 * default type, and onCreateViewHolder picks item_special_card or item_my_easy_card from that
 * type. Each bind installs a CheckChangeListener, restores the checked state and records a checked
 * row in checkedPosition and checkedItem. The bag is disposed when the lifecycle owner is
 * destroyed.
 */
package gov.alvavo.card.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.sip.LayoutInflaterUtils;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import gov.alvavo.card.api.entity.card.TPCardInfo;
import gov.alvavo.pass.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.DisposableBag;

import of.HolderClickListener;

import sh.EditTextHelper;

import checks.Preconditions;

import vg.EasyCardPresenter;

import zf.CheckChangeListener;
import zf.EasyCardTextWatcher;
import zf.TipsClickListener;

public final class SpecialEasyCardAdapter extends
        RecyclerView.Adapter
        implements DefaultLifecycleObserver {

    public final DisposableBag disposables = new DisposableBag(0);

    public final EasyCardPresenter presenter;

    public SpecialEasyCardAdapter(EasyCardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public final ArrayList<TPCardInfo> cardList = new ArrayList<>();

    /**
     * Starts as NO_POSITION and is updated only when a bound row's box ends up checked.
     */
    public int checkedPosition = RecyclerView.NO_POSITION;

    public CheckItem checkedItem;

    /**
     * Keyed by TPCardInfo. The entry row builds a new info object on every bind, so it finds an
     * earlier entry only if TPCardInfo's equals treats two such objects as equal.
     */
    public final HashMap<TPCardInfo, Boolean> checkedMap = new HashMap<>();

    /**
     * When non-null, each bind of the entry row writes this number back into its text field.
     */
    public String easyCardNo;

    public static final class EasyCardViewHolder
            extends RecyclerView.ViewHolder {
        public EasyCardViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public int getItemCount() {
        // One row more than there are cards. With 3 cards the count is 4 and position 3 is the
        // entry row; with no cards, the single row is the entry row.
        return cardList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Card rows return 1. The entry row at position cardList.size() returns the base adapter's
        // default of 0, which onCreateViewHolder handles as any type other than 1.
        return (position == cardList.size()) ?
                super.getItemViewType(position) : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EasyCardViewHolder viewHolder = (EasyCardViewHolder) holder;
        TPCardInfo item;
        // The last row is the manual card number entry.
        if (position == cardList.size()) {
            item = new TPCardInfo(null, null, null, null, "myCard", null, null, null, null, null, 1007, null);
            // With no cards the entry row is the only choice, so its button is hidden and the row
            // is marked checked. Once cards exist, a hidden button is shown again and marked
            // unchecked. If the button is already visible, checkedMap is left as it is.
            if (cardList.size() == 0) {
                viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).setVisibility(View.GONE);
                checkedMap.put(item, true);
            } else if (viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).getVisibility() == View.GONE) {
                viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).setVisibility(View.VISIBLE);
                checkedMap.put(item, false);
            }
            if (easyCardNo != null) {
                viewHolder.itemView.<TextInputEditText>findViewById(R.id.easyCardNoEditText).setText(easyCardNo);
            }

            viewHolder.itemView.<TextView>findViewById(R.id.easyCardTips).setOnClickListener(
                    new TipsClickListener(this, 0));
            viewHolder.itemView.<ImageView>findViewById(R.id.easyCardTipsImage).setOnClickListener(
                    new TipsClickListener(this, 1));
            TextInputEditText noEditText = viewHolder.itemView.<TextInputEditText>findViewById(R.id.easyCardNoEditText);
            // The watcher is kept as a tag on the field so a rebind can remove the previous one
            // first. Without this, each bind would add another watcher to the same recycled field.
            Object oldWatcher = noEditText.getTag(R.id.easyCardNoEditText);
            if (oldWatcher instanceof EasyCardTextWatcher) {
                noEditText.removeTextChangedListener((EasyCardTextWatcher) oldWatcher);
            }
            EasyCardTextWatcher newWatcher = new EasyCardTextWatcher(viewHolder, this);
            noEditText.addTextChangedListener(newWatcher);
            noEditText.setTag(R.id.easyCardNoEditText, newWatcher);

            TextInputEditText easyCardEditText =
                    viewHolder.itemView.<TextInputEditText>findViewById(R.id.easyCardNoEditText);
            Preconditions.checkNotNullExpressionValue(easyCardEditText, "holder.itemView.easyCardNoEditText");
            EditTextHelper.configure(easyCardEditText, 0, 1);
        } else {
            item = cardList.get(position);
            View itemView = viewHolder.itemView;
            itemView.<TextView>findViewById(R.id.cardName).setText(item.getName());
            itemView.<TextView>findViewById(R.id.cardNo).setText(item.getEasyCardExternalSN());
            // A null or empty due date is shown as the val_forever string resource.
            if (TextUtils.isEmpty(item.getDuedate())) {
                itemView.<TextView>findViewById(R.id.dueDate).setText(itemView.getContext().getString(R.string.val_forever));
            } else {
                itemView.<TextView>findViewById(R.id.dueDate).setText(item.getDuedate());
            }
            // Glide is bound to the image view. Loading into the same view on a rebind replaces
            // that view's earlier request.
            Glide.with(itemView.<ImageView>findViewById(R.id.cardImage)).load(item.getImageUrl())
                    .into(itemView.<ImageView>findViewById(R.id.cardImage));
        }

        viewHolder.itemView.setOnClickListener(new HolderClickListener(viewHolder));

        // This listener is attached before the setChecked call below, so that call can trigger it
        // whenever the restored state differs from the button's current state.
        viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).setOnCheckedChangeListener(
                new CheckChangeListener(this, position, item, viewHolder));

        // checkedMap.get returns null for an item that was never put, and unboxing null into
        // setChecked's boolean throws. Every bound card therefore needs an entry in the map first.
        viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).setChecked(
                checkedMap.get(item));

        // A row that is checked after restoring becomes the recorded selection, pairing its card
        // info with this holder's radio button.
        if (viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox).isChecked()) {
            checkedPosition = position;
            MaterialRadioButton radioButton =
                    viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.checkBox);
            Preconditions.checkNotNullExpressionValue(radioButton, "holder.itemView.checkBox");
            checkedItem = new CheckItem(item, radioButton);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view;
        // Type 1 is a card row. Any other type, including the entry row's 0, gets the entry
        // layout.
        if (viewType == 1) {
            view = LayoutInflaterUtils.inflate(parent, R.layout.item_special_card, parent, false);
        } else {
            view = LayoutInflaterUtils.inflate(parent, R.layout.item_my_easy_card, parent, false);
        }
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new EasyCardViewHolder(view);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        disposables.dispose();
    }

    /**
     * Pairs a selected card with its radio button. equals compares both fields, and hashCode
     * requires both to be non-null.
     */
    public static final class CheckItem {

        public final TPCardInfo checkedInfo;
        public final RadioButton checkBox;

        public CheckItem(TPCardInfo checkedInfo, RadioButton checkBox) {
            super();
            this.checkedInfo = checkedInfo;
            this.checkBox = checkBox;
        }


        @Override
        public String toString() {
            return new StringBuilder("CheckItem(currentCheckItem=").append(this.checkedInfo)
                    .append(", checkBox=").append(this.checkBox).append(')').toString();
        }

        @Override
        public int hashCode() {
            int result;
            // For example, an info hash of 2 and a button hash of 5 give 2 * 31 + 5 = 67.
            result = this.checkedInfo.hashCode() * 31 + this.checkBox.hashCode();
            return result;

        }

        @Override
        public boolean equals(Object item) {
            if (this == item) {
                return true;
            }
            if (!(item instanceof CheckItem)) {
                return false;
            }
            CheckItem item1 = (CheckItem) item;

            if (Preconditions.areEqual(this.checkedInfo, item1.checkedInfo) && Preconditions.areEqual(this.checkBox, item1.checkBox)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
