package app.cachekey;

import kh.CardServiceApi;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's API as the screens reach it: the repository's calls and the screens' handlers of failed requests. */
public interface TaipeiCardServiceApi extends CardServiceApi {
    /** A screen's handler of failed requests, registered while the screen is shown. */
    interface ErrorHandler {
        void onNetworkError();

        void onSocketTimeoutError();

        void onNullPointerError();

        default void onHttpError(int code) {
        }
    }

    List<ErrorHandler> ERROR_HANDLERS = new CopyOnWriteArrayList<>();

    default void registerErrorHandler(ErrorHandler handler) {
        ERROR_HANDLERS.add(handler);
    }

    default void unregisterErrorHandler(ErrorHandler handler) {
        ERROR_HANDLERS.remove(handler);
    }
}
