/*
 * Holds a card row whose MultiCardBinding is created by MultiCardBinding.bindLayout from the item
 * view.
 */
package app.bill.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiCardBinding;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final MultiCardBinding binding;

    public ViewBindingHolder(View itemView) {
        super(itemView);
        binding = MultiCardBinding.bindLayout(itemView);
    }
}
