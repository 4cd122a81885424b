/*
 * Concrete RecyclerView holder that keeps the row view and adds no fields of its own.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View view) {
        super(view);
    }
}
