/*
 * Binds a check box row through CheckBoxRowBinding.bindCheckable and keeps the binding itself. It
 * also keeps the label cast to TextView and the image cast to CheckBox; either cast throws
 * ClassCastException if the layout holds another type.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckBoxRowBinding;

public final class CheckableTextHolder extends RecyclerView.ViewHolder {

    public final CheckBoxRowBinding binding;
    public final TextView text;
    public final CheckBox checkBox;

    public CheckableTextHolder(View view) {
        super(view);
        this.binding = CheckBoxRowBinding.bindCheckable(view);
        this.text = (TextView)binding.label;
        this.checkBox = (CheckBox)binding.image;
    }
}
