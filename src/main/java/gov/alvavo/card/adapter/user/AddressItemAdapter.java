/*
 * RecyclerView adapter that shows a list of addresses, one row per AddressData in addressDataList.
 * onCreateViewHolder inflates a row and resolves its child views into a binding, and
 * onBindViewHolder fills that binding from the model. The row at selectedPosition is highlighted
 * and its remove icon hidden, and each row gets a click listener for selection and one for
 * removal, built with this adapter, the bound position and the model. As a lifecycle observer, it
 * disposes its CompositeDisposable on destroy.
 */
package gov.alvavo.card.adapter.user;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import actions.RemoveAddressClickListener;

import contract.AddressRemoveListener;
import contract.AddressSelectListener;

import databinding.ItemAddressBinding;

import gov.alvavo.pass.R;

import app.sip.LayoutInflaterUtils;

import java.util.ArrayList;

import listeners.AddressClickListener;

import app.formdata.AddressData;

public final class AddressItemAdapter extends RecyclerView.Adapter implements DefaultLifecycleObserver {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder; it starts empty, and after
     * changing it the adapter must be notified so rows are rebound.
     */
    public final ArrayList<AddressData> addressDataList;
    /**
     * Starts at -1, which equals no adapter position, so no row is highlighted until it is set.
     */
    public int selectedPosition;
    public final AddressSelectListener selectListener;
    public final AddressRemoveListener removeListener;
    /**
     * Disposed in onDestroy; a disposed CompositeDisposable disposes anything added to it later
     * straight away.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public AddressItemAdapter(
            AddressSelectListener selectListener,
            AddressRemoveListener removeListener) {
        super();
        this.selectListener = selectListener;
        this.removeListener = removeListener;
        this.addressDataList = new ArrayList();
        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.addressDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;

        Object item = this.addressDataList.get(position);
        AddressData model = (AddressData) item;
        ItemAddressBinding binding = holder.binding;
        Resources resources = binding.rootView.getResources();
        // INVISIBLE rather than GONE keeps the remove icon's space, so the selected row's text
        // does not shift; the selected row also uses the line colour as background.
        if (this.selectedPosition == position) {
            binding.removeImage.setVisibility(View.INVISIBLE);
            binding.addressInfoLayout.setBackgroundColor(resources.getColor(R.color.line, null));
        } else {
            binding.removeImage.setVisibility(View.VISIBLE);
            binding.addressInfoLayout.setBackgroundColor(resources.getColor(R.color.colorInfoLayout, null));
        }

        // The listener holds the position and model as they were at bind time, so after the list
        // changes the rows must be rebound for clicks to refer to the right entry.
        binding.addressInfoLayout.setOnClickListener(
                new AddressClickListener(this, position, model));
        // Default addresses get their own icon; every other address gets the plain icon.
        if (model.isDefault) {
            binding.addressImage.setImageDrawable(resources.getDrawable(R.drawable.ic_address_default, null));
        } else {
            binding.addressImage.setImageDrawable(resources.getDrawable(R.drawable.ic_address, null));
        }

        binding.addressText.setText(model.getDisplayText());
        // The remove listener gets the resources along with the adapter and model.
        binding.removeImage.setOnClickListener(
                new RemoveAddressClickListener(this, resources, model));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflaterUtils.inflate(parent, "parent", R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.disposables.dispose();
    }

    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public final ItemAddressBinding binding;

        /**
         * Looks up each required child in turn and records its id in id before each lookup, so the
         * first missing view is the one named in the exception; for example, if addressText is
         * absent, the message ends with addressText's resource name.
         */
        public AddressViewHolder(View view) {
            super(view);
            int id = R.id.addressImage;
            ImageView addressImage = (ImageView) ViewBindings.findChildViewById(view, R.id.addressImage);
            if (addressImage != null) {
                id = R.id.addressInfoLayout;
                ConstraintLayout addressInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.addressInfoLayout);
                if (addressInfoLayout != null) {
                    id = R.id.addressText;
                    TextView addressText = (TextView) ViewBindings.findChildViewById(view, R.id.addressText);
                    if (addressText != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            id = R.id.removeImage;
                            ImageView removeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.removeImage);
                            if (removeImage != null) {
                                binding = new ItemAddressBinding((ConstraintLayout) view, addressImage, addressInfoLayout,
                                        addressText, divider, removeImage);
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; id still holds that view's id.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
