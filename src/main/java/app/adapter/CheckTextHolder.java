/*
 * Binds a check box row through CheckBoxRowBinding.bindCheckable and keeps only its label as a
 * TextView and its image view as a CheckBox. Either cast throws if the layout holds another view
 * type.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckBoxRowBinding;

public final class CheckTextHolder extends RecyclerView.ViewHolder {

    public final TextView text;
    public final CheckBox checkBox;

    public CheckTextHolder(View view) {
        super(view);
        CheckBoxRowBinding binding = CheckBoxRowBinding.bindCheckable(view);
        this.text = (TextView)binding.label;
        this.checkBox = (CheckBox)binding.image;
    }
}
