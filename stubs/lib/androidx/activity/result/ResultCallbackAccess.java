// The shrunk build's name (h.b_2) for androidx.activity's ActivityResultCallback; c(...) receives the result.
package androidx.activity.result;

import androidx.activity.result.ActivityResultCallback;

public interface ResultCallbackAccess<O> extends ActivityResultCallback<O> {
    void c(O result);

    @Override
    default void onActivityResult(O result) {
        c(result);
    }
}
