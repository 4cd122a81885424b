/*
 * Holds an already built ViewBinding by handing it to BaseHolder.
 */
package app.bill.list;

import androidx.viewbinding.ViewBinding;

import app.adapter.BaseHolder;

public final class PlainHolder extends BaseHolder {

    public PlainHolder(ViewBinding binding) {
        super(binding);
    }
}
