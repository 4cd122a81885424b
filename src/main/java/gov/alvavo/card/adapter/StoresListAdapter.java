/*
 * Shows stores from storeList as rows with a name and a combined address, and also holds a second
 * list, allStores, that it only exposes. Both lists are final and public, so callers change their
 * contents in place and must then notify the adapter. getItems and getDisplayItems both return
 * storeList, while getAllItems returns allStores. The DisposableBag is disposed when the observed
 * lifecycle owner is destroyed.
 */
package gov.alvavo.card.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.api.entity.store.StoreDetailsItem;
import gov.alvavo.pass.R;

import java.util.ArrayList;

import rx.DisposableBag;

import checks.Preconditions;

import vg.StoreListener;

import zf.StoreClickListener;
import app.sip.LayoutInflaterUtils;

public final class StoresListAdapter extends
        RecyclerView.Adapter
        implements DefaultLifecycleObserver {

    public final StoreListener listener;

    public StoresListAdapter(StoreListener listener) {
        this.listener = listener;
    }

    public final DisposableBag disposables = new DisposableBag(0);
    public final ArrayList<StoreDetailsItem> allStores = new ArrayList<>();
    public final ArrayList<StoreDetailsItem> storeList = new ArrayList<>();

    public static final class StoreViewHolder
            extends RecyclerView.ViewHolder {
        public StoreViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreViewHolder viewHolder = (StoreViewHolder) holder;
        StoreDetailsItem item = storeList.get(position);
        View itemView = viewHolder.itemView;
        itemView.<TextView>findViewById(R.id.storeNameText).setText(item.getName());
        // City, district and address are joined with no separator. Java string concatenation turns
        // a null part into the text "null".
        itemView.<TextView>findViewById(R.id.addrText).setText(item.getCity() + item.getDistrict() + item.getAddress());
        // Each bind gives the listener this adapter and the row's view, not the position or the
        // item.
        itemView.setOnClickListener(new StoreClickListener(this, itemView));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, "parent", R.layout.item_store, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new StoreViewHolder(view);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        disposables.dispose();
    }

    /**
     * Returns the displayed list itself, the same object that getDisplayItems returns.
     */
    public ArrayList<StoreDetailsItem> getItems() {
        return storeList;
    }

    public ArrayList<StoreDetailsItem> getDisplayItems() {
        return storeList;
    }

    public ArrayList<StoreDetailsItem> getAllItems() {
        return allStores;
    }
}
