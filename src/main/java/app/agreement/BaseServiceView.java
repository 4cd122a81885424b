/*
 * View contract that a service screen exposes: progress, messages by resource id or text, starting
 * an Intent, restoring saved state and finishing the activity.
 */
package app.agreement;

import android.content.Intent;
import android.os.Bundle;

import app.listeners.HostView;

public interface BaseServiceView extends HostView {

    void showProgressBar();

    void navigateTo(Intent intent);

    void showMessage(int resId);

    void restoreState(Bundle savedInstanceState);

    void finishActivity();

    void showError(String message);

}
