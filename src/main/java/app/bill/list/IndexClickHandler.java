/*
 * Runs the owner's onClick callback when the view is clicked. Either value of index leads to the
 * same call, owner.onClick.invoke().
 */
package app.bill.list;

import android.view.View;

import app.galnovik.model.ServiceButtonData;

public final class IndexClickHandler implements View.OnClickListener {
    public final int index;
    public final ServiceButtonData owner;

    public IndexClickHandler(ServiceButtonData owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        // Index 0 and every other index take branches with identical bodies.
        switch (index) {
            case 0:
                owner.onClick.invoke();
                break;
            default:
                owner.onClick.invoke();
                break;
        }
    }
}
