/*
 * Holds the ApiService and, when constructed, makes sure an "image" folder exists under the app's
 * cache directory.
 */
package app.biometric;

import android.content.Context;

import app.sip.LayoutInflaterUtils;

import java.io.File;

public final class ImageCache {
    public final ApiService api;

    public ImageCache(Context context, ApiService apiService) {
        String cacheDirPath = context.getCacheDir().getPath();
        File imageCacheDir = new File(LayoutInflaterUtils.appendAndBuild(LayoutInflaterUtils.builderOf(cacheDirPath), File.separator, "image"));
        this.api = apiService;
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdir();
        }
    }
}
