/*
 * Adapts the camera library's BitmapCallback so implementers write only onBitmap; the default
 * onBitmapReady passes the bitmap on unchanged.
 */
package app.ui.router;

import android.graphics.Bitmap;

public interface BitmapCallback extends com.otaliastudios.cameraview.BitmapCallback {
    void onBitmap(Bitmap bitmap);

    @Override
    default void onBitmapReady(Bitmap bitmap) {
        onBitmap(bitmap);
    }
}
