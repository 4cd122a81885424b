package zf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a list row from its parent's context; a null parent fails with the parameter's name. */
public final class ViewInflater {
    private ViewInflater() {}

    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attach) {
        if (parent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
