/*
 * Long-click listener whose result depends only on kind. Kind 0 returns false and leaves the long
 * click unconsumed; every other kind returns true and consumes it.
 */
package app.adapter;

import android.view.View;

public final class ConstantLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public ConstantLongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch(this.kind) {
            case 0: {
                return false;
            }
        }
        return true;
    }
}
