/*
 * Keeps a SpaceRowBinding made once from the row view in the constructor, so later binds read
 * fields instead of looking views up again.
 */
package app.adapter;

import app.binding.SpaceRowBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolderAlt extends RecyclerView.ViewHolder {
    public final SpaceRowBinding binding;

    public BindingViewHolderAlt(View view) {
        super(view);
        binding = SpaceRowBinding.bind(view);
    }
}
