/*
 * Extends the repository interface with app-wide registries. Fields in an interface are static, so
 * every implementation shares them: one list of failed-request handlers and one list of
 * card-update listeners. Both are CopyOnWriteArrayList, so screens can add or remove entries while
 * a notification loop walks a snapshot. Default methods add to, remove from and dispatch over
 * these lists. The abstract Single methods share names and parameters with several CardApi
 * endpoints.
 */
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

    /**
     * Static and shared by every instance. Duplicates are allowed, so a handler added twice stays
     * registered once after a single remove.
     */
    List<ErrorHandler> ERROR_HANDLERS = new CopyOnWriteArrayList<>();

    default void registerErrorHandler(ErrorHandler handler) {
        ERROR_HANDLERS.add(handler);
    }

    default void unregisterErrorHandler(ErrorHandler handler) {
        ERROR_HANDLERS.remove(handler);
    }

    /** A request wrapped the repository's way (see CachedCardRepository.wrapSingle). */
    static io.reactivex.rxjava3.core.Single wrapSingle(TaipeiCardServiceApi api, io.reactivex.rxjava3.core.SingleSource single) {
        // The cast requires api to be a CachedCardRepository. Any other implementation throws
        // ClassCastException here.
        return app.repository.CachedCardRepository.wrapSingle((app.repository.CachedCardRepository) api, single);
    }

    List<Object> CARD_UPDATE_LISTENERS = new CopyOnWriteArrayList<>();

    default void addCardUpdateListener(callback.CardUpdateListener listener) {
        CARD_UPDATE_LISTENERS.add(listener);
    }

    default void removeCardUpdateListener(callback.CardUpdateListener listener) {
        CARD_UPDATE_LISTENERS.remove(listener);
    }

    /**
     * Accepts any object. notifyCardUpdated calls only those that are a CardUpdateListener or a
     * Runnable and silently skips the rest.
     */
    default void register(Object listener) {
        CARD_UPDATE_LISTENERS.add(listener);
    }

    default void notifyCardUpdated() {
        for (Object listener : CARD_UPDATE_LISTENERS) {
            // A listener that implements both interfaces receives only onCardUpdated. The loop
            // walks a snapshot, so a listener added during it is first called on the next
            // notification.
            if (listener instanceof callback.CardUpdateListener) ((callback.CardUpdateListener) listener).onCardUpdated();
            else if (listener instanceof Runnable) ((Runnable) listener).run();
        }
    }

    default void clearData() {
        // Every listener must register again after this.
        CARD_UPDATE_LISTENERS.clear();
        clearCache();
    }

    default io.reactivex.rxjava3.core.Single<Object> refresh() {
        return io.reactivex.rxjava3.core.Single.wrap(getUser());
    }

    io.reactivex.rxjava3.core.Single<Object> signContract(String contract, String contractToken);

    io.reactivex.rxjava3.core.Single<Object> allowConnectAPS(String verifyCode);

    io.reactivex.rxjava3.core.Single<Object> getPromotionList(int page, int size, String sort, String order);

    io.reactivex.rxjava3.core.Single<gov.alvavo.card.api.entity.BasicResponse<String>> getCouponToken();

    io.reactivex.rxjava3.core.Single<Object> getCouponCategory(String couponToken);

    io.reactivex.rxjava3.core.Single<Object> ledgerAccounts();

    io.reactivex.rxjava3.core.Single<Object> fetchCertStatus();

    io.reactivex.rxjava3.core.Single<Object> fetchAgreementStatus();

    io.reactivex.rxjava3.core.Single<Object> authVaccineData();

    /** A case's request files and its reply files (the other-case inquiry's details). */
    @SuppressWarnings("unchecked")
    default io.reactivex.rxjava3.core.Single<gov.alvavo.card.api.entity.BasicResponse<?>> getRequestAttachments(String caseNo) {
        // The generic cast is unchecked, so a wrong response type surfaces only when the data is
        // read.
        return io.reactivex.rxjava3.core.Single.wrap((io.reactivex.rxjava3.core.SingleSource<gov.alvavo.card.api.entity.BasicResponse<?>>) fetchAttachmentFiles(caseNo));
    }

    @SuppressWarnings("unchecked")
    default io.reactivex.rxjava3.core.Single<gov.alvavo.card.api.entity.BasicResponse<?>> getReplyAttachments(String caseNo) {
        return io.reactivex.rxjava3.core.Single.wrap((io.reactivex.rxjava3.core.SingleSource<gov.alvavo.card.api.entity.BasicResponse<?>>) fetchAttachments(caseNo));
    }
}
