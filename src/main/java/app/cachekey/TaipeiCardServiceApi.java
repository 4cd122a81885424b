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

    /** A request wrapped the repository's way (see CachedCardRepository.wrapSingle). */
    static io.reactivex.rxjava3.core.Single wrapSingle(TaipeiCardServiceApi api, io.reactivex.rxjava3.core.SingleSource single) {
        return app.repository.CachedCardRepository.wrapSingle((app.repository.CachedCardRepository) api, single);
    }
}
