// Stand-in for AppUpdater's store check task (com.github.javiersantos:AppUpdater, not served): the store is not reachable from this build, so a check reports the network as unavailable.
package p5;

import android.content.Context;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class e_2 {
    private final a_2 listener;

    public e_2(Context context, boolean fromUtils, UpdateFrom updateFrom, String url, a_2 listener) {
        this.listener = listener;
    }

    public void execute() {
        listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
    }
}
