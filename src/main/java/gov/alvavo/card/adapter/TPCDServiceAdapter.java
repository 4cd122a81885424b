/*
 * Inflates item_service rows into ServiceViewHolder instances for a RecyclerView and registers as
 * a lifecycle observer. It keeps no list or other state of its own, and each holder is built from
 * the inflated view alone.
 */
package gov.alvavo.card.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.pass.R;

import checks.Preconditions;

import app.sip.LayoutInflaterUtils;

// Only view creation works; the data members always throw.
public final class TPCDServiceAdapter extends RecyclerView.Adapter
        implements DefaultLifecycleObserver {
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtils.inflate(parent, "parent", R.layout.item_service, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new ServiceViewHolder(view);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        throw null;
    }

    public static final class ServiceViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * The only view reference the holder keeps. The service image is looked up and checked in
         * the constructor but not stored, while the name view is both checked and kept for later
         * use.
         */
        public final TextView nameText;

        public ServiceViewHolder(View view) {
            super(view);
            Preconditions.checkNotNullExpressionValue((ImageView) view.findViewById(R.id.serviceImage), "itemView.serviceImage");
            nameText = view.findViewById(R.id.serviceName);
            Preconditions.checkNotNullExpressionValue(nameText, "itemView.serviceName");
        }
    }
}
