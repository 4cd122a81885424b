package app.common.callback;

import androidx.activity.result.ActivityResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback handed one result: as a function, as an activity result or as a consumed value. Each
 * implementation overrides the form its caller uses; the others lead to it.
 */
public interface ResultCallback extends Function1<Object, Object>, ActivityResultCallback<Object> {
    default void onResult(Object result) {
    }

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }

    @Override
    default Object invoke(Object value) {
        onResult(value);
        return Unit.INSTANCE;
    }

    default void accept(Object value) {
        invoke(value);
    }
}
