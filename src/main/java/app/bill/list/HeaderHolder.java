/*
 * Holds a header row whose binding is produced by HeaderRowBinding.bind on the row's root view.
 */
package app.bill.list;

import app.binding.SpaceRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final HeaderRowBinding binding;

    public HeaderHolder(View rootView) {
        super(rootView);
        binding = HeaderRowBinding.bind(rootView);
    }
}
