/*
 * Wraps a row holding a text label and a check box in a CheckBoxBinding. It throws with the
 * resource name of the first view that cannot be found. The root view must be a ConstraintLayout.
 */
package app.bill.list;

import app.binding.CheckBoxBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

public final class CheckBoxHolder extends RecyclerView.ViewHolder {
    public final CheckBoxBinding binding;

    public CheckBoxHolder(View rootView) {
        super(rootView);

        // If the text view is missing, i stays at this ID and the check box is never looked up.
        int i = 2131363388;
        missingId: {
            TextView textView = SystemUtils.findViewByIdRecursive(rootView, i);
            if (textView == null)
                break missingId;

            i = 2131363924;
            CheckBox checkBox = SystemUtils.findViewByIdRecursive(rootView, i);
            if (checkBox == null)
                break missingId;

            binding = new CheckBoxBinding((ConstraintLayout) rootView, textView, checkBox);
            return;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
