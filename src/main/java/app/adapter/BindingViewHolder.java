/*
 * Holds a row and its SpaceRowBinding, made once from the row view when the holder is created, so
 * each bind reuses it.
 */
package app.adapter;

import app.binding.SpaceRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final SpaceRowBinding binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = SpaceRowBinding.bind(view);
    }
}
