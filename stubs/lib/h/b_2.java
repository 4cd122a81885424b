// The shrunk build's name (h.b_2) for androidx.activity's ActivityResultCallback; c(...) receives the result.
package h;

import androidx.activity.result.ActivityResultCallback;

public interface b_2<O> extends ActivityResultCallback<O> {
    void c(O result);

    @Override
    default void onActivityResult(O result) {
        c(result);
    }
}
