/*
 * Basic service-list screen contract: showing a list, messages and toasts, hiding the keyboard,
 * starting an Intent, closing the view and exposing the base Context.
 */
package app.agreement;

import android.content.Context;
import android.content.Intent;

import app.listeners.HostView;

import java.util.ArrayList;

public interface ServiceView extends HostView {

    void showList(ArrayList serviceList);

    void showMessage(int resId);

    Context getBaseContext();

    void showToast(String message);

    void hideKeyboard();

    void startActivity2(Intent intent);

    void finishView();
}
