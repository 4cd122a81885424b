// Stand-in for play-services' obfuscated module-version lookups: hands on to DynamiteModule's local and remote versions.
package support;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersions {
    private DynamiteVersions() {
    }

    public static int check(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    public static int checkWithFlag(Context context, String moduleId, boolean forceStaging) {
        return DynamiteModule.getRemoteVersion(context, moduleId);
    }
}
