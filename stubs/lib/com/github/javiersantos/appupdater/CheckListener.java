// Stand-in for AppUpdater's check listener (com.github.javiersantos:AppUpdater, not served): hands a check's result to the updater's listener.
package com.github.javiersantos.appupdater;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;

public class CheckListener {
    public interface Listener {
        void onSuccess(String latestVersion);

        void onFailed(AppUpdaterError error);
    }

    private final UpdaterState updater;

    public CheckListener(UpdaterState updater) {
        this.updater = updater;
    }

    public void onSuccess(String latestVersion) {
        if (updater.b instanceof Listener) ((Listener) updater.b).onSuccess(latestVersion);
    }

    public void onFailed(AppUpdaterError error) {
        if (updater.b instanceof Listener) ((Listener) updater.b).onFailed(error);
    }
}
