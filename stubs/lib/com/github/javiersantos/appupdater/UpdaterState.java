// Stand-in for AppUpdater's updater (com.github.javiersantos:AppUpdater, not served): the context and the listener told of a check's result.
package com.github.javiersantos.appupdater;

import android.content.Context;

public class UpdaterState {
    public final Context a;
    public Object b;

    public UpdaterState(Context context) {
        this.a = context;
    }
}
