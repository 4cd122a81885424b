/*
 * View that restores from a saved Bundle, handles an incoming Intent and can be told to refresh.
 */
package app.agreement;

import android.content.Intent;
import android.os.Bundle;

import app.listeners.HostView;

public interface IntentHandlerView extends HostView {

    void onRestore(Bundle savedInstanceState);

    void handleIntent(Intent intent);

    void refresh();

}
