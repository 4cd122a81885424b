// Stand-in for AppUpdater's store check task (com.github.javiersantos:AppUpdater, not served): the store is not reachable from this build, so a check reports the network as unavailable.
package com.github.javiersantos.appupdater;

import android.content.Context;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class LatestVersionCheck {
    private final CheckListener listener;

    public LatestVersionCheck(Context context, boolean fromUtils, UpdateFrom updateFrom, String url, CheckListener listener) {
        this.listener = listener;
    }

    public void execute() {
        listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
    }
}
