/*
 * Implements TaipeiCardServiceApi as a thin layer over the CardApi and TokenProvider taken from a
 * PlatformClient. The usual request method calls one CardApi endpoint and passes the returned
 * SingleSource through a fresh ResponseTransformer built with this repository in mode 1. A few
 * read endpoints first look in a small ExpiringMap keyed by md5Key digests: a hit returns
 * Single.just of the stored object without touching the API, and several misses run the request
 * through a CacheStoreAction given the same key. A PublishSubject, filtered for repeats and
 * throttled, feeds a mode-0 ResponseTransformer on the main thread until close disposes that
 * subscription. Listener registration shares one list guarded by the list's own monitor.
 */
package app.repository;

import app.api.PlatformClient;

import io.reactivex.rxjava3.core.SingleSource;

import app.di.ActivityActionHandler;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.QRCodeData;
import gov.alvavo.card.api.entity.TokenSignData;
import gov.alvavo.card.api.entity.bill.BindingIdData;
import gov.alvavo.card.api.entity.bill.PaymentItems;
import gov.alvavo.card.api.entity.bill.paytaipei.AccessTokenRequestData;
import gov.alvavo.card.api.entity.bill.paytaipei.AddBindingData;
import gov.alvavo.card.api.entity.bill.paytaipei.BillKeyData;
import gov.alvavo.card.api.entity.bill.paytaipei.DeleteBindingData;
import gov.alvavo.card.api.entity.bill.paytaipei.DeviceData;
import gov.alvavo.card.api.entity.bill.paytaipei.Empty;
import gov.alvavo.card.api.entity.bill.paytaipei.KeywordData;
import gov.alvavo.card.api.entity.bill.paytaipei.MyPaymentRecordRequest;
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItemData;
import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest;
import gov.alvavo.card.api.entity.galnovik.DartRequest;
import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest;
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData;
import gov.alvavo.card.api.entity.galnovik.OtherCaseRequest;
import gov.alvavo.card.api.entity.galnovik.SatisfactionSurveyData;
import gov.alvavo.card.api.entity.my.Photo;
import gov.alvavo.card.api.entity.news.NewsResponse;
import gov.alvavo.card.api.entity.store.GetStoresResponse;
import gov.alvavo.card.data.CouponType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.biometric.ApiService;

import app.cache.ExpiringMapBuilder;

import app.cachekey.CardApi;
import app.cachekey.TaipeiCardServiceApi;

import app.common.Checks;

import app.formdata.AddressData;

import schedulers.SchedulerProvider;

import app.log.Logger2;

import app.mapper.ResponseMapper;

import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

/**
 * ResponseTransformer is built with three integer modes in this class: 0 for the subject
 * subscriber, 1 around endpoint results, and 2 inside wrapSingle after ResponseMapper; a new
 * instance is created for every call, so no transformer state carries over between requests.
 */
public final class CachedCardRepository implements TaipeiCardServiceApi {
    /**
     * Copied from the PlatformClient at construction; every request method calls through it, and
     * getService hands it out unwrapped.
     */
    public final CardApi api;
    /**
     * Taken from the same client; this class only returns it from getTokenProvider and never calls
     * it.
     */
    public final TokenProvider tokenProvider;
    /**
     * Raw list of ActivityActionHandler objects; both add and remove lock on the list itself, so
     * any code that reads or iterates it must hold the same lock to avoid a
     * ConcurrentModificationException.
     */
    public final ArrayList listeners;
    /**
     * Values pushed into this subject reach the constructor's subscriber only after the repeat and
     * throttle filters; it keeps no history, so values pushed after close are dropped rather than
     * queued.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject subject;
    /**
     * Handle of the subject pipeline; close disposes it, and because the field is final the
     * pipeline is never rebuilt, so a closed repository stays detached from the subject.
     */
    public final Disposable subscription;
    /**
     * Shared by every cached fetch; keys are md5Key digests and values are response objects that
     * each reader casts back to the type it expects.
     */
    public final ExpiringMap cache;

    /**
     * Builds the cache, the listener list and the subject, copies api and tokenProvider from the
     * client, and subscribes last; a null client throws NullPointerException at the field reads,
     * before the subscription exists.
     */
    public CachedCardRepository(PlatformClient client) {
        // Cached responses expire 35 seconds after they were stored.
        ExpiringMapBuilder builder = new ExpiringMapBuilder();
        // CREATED means the 35 seconds count from insertion and reads do not extend an entry's
        // life; a value put at second 0 is no longer found after second 35, however often it was
        // read.
        builder.expirationPolicy = ExpirationPolicy.CREATED;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.timeUnit = unit;
        // At most 10 entries; when an eleventh key is put ExpiringMap evicts the oldest one, so
        // per-id keys such as pass objects and coupon categories share these slots with the fixed
        // keys.
        builder.maxSize = 10;
        builder.duration = 35L;
        Checks.notNull(unit, "timeUnit");
        builder.timeUnit = unit;
        this.cache = builder.build();
        this.listeners = new ArrayList();
        io.reactivex.rxjava3.subjects.PublishSubject subject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        this.subject = subject;
        this.api = client.api;
        this.tokenProvider = client.tokenProvider;
        // distinctUntilChanged drops a value equal to the one just before it, then throttleFirst
        // lets a value through and ignores others for 3 seconds; for example A at 0s, A at 1s, B
        // at 2s and C at 4s deliver only A and C, and these are handed to the mode-0 transformer
        // on the main thread.
        this.subscription = subject
        .distinctUntilChanged()
        .throttleFirst(3L, unit)
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(new ResponseTransformer(this, 0));
    }

    /**
     * Adapts any SingleSource to a Single, maps its success value with ResponseMapper.INSTANCE,
     * and wraps the mapped stream in a SingleStep carrying a mode-2 ResponseTransformer; errors
     * skip the mapper and reach that step unchanged.
     */
    public static rxstub.SingleStep wrapSingle(CachedCardRepository repository, SingleSource single) {
        io.reactivex.rxjava3.core.Single mapped = io.reactivex.rxjava3.core.Single.wrap(single).map(ResponseMapper.INSTANCE);
        return new rxstub.SingleStep(mapped, new ResponseTransformer(repository, 2), 0);
    }

    // Cache key: hex digits of the MD5 digest of the joined parameters.
    public static String md5Key(String... params) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Arrays.toString joins the varargs as a bracketed list, so
            // md5Key("getCouponCategory", "3") digests the text "[getCouponCategory, 3]" and a
            // null argument appears as null; getBytes uses the platform default charset.
            digest.update(Arrays.toString(params).getBytes());
            byte[] bytes = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0..255 before formatting, and no zero
                // padding is added, so 0x0A yields "a" and 0xAB yields "ab"; the resulting key is
                // 16 to 32 characters long.
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // On NoSuchAlgorithmException the failure is only logged and a constant empty string
            // comes back, so every call then yields the same key.
            Logger2.error();
            return "";
        }
    }

    @Override
    public final void addListener(ActivityActionHandler listener) {
        // ArrayList accepts duplicates, so adding the same handler twice stores it twice.
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(ActivityActionHandler listener) {
        synchronized (this.listeners) {
            // remove drops only the first equal entry, so a handler added twice needs two calls;
            // removing one never added changes nothing.
            this.listeners.remove(listener);
        }
    }

    @Override
    public final TokenProvider getTokenProvider() {
        return this.tokenProvider;
    }

    @Override
    public final void clearCache() {
        // Empties the cache at once, so the next call of each cached fetch goes to the API even if
        // its entry had time left.
        this.cache.clear();
    }

    @Override
    public final void close() {
        Disposable subscription = this.subscription;
        // The isDisposed check makes a second close a no-op; after disposal the subject has no
        // subscriber from this class.
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public final io.reactivex.rxjava3.core.Single getUser() {
        Logger2.debug(new Object[0]);
        SingleSource single = this.api.getUserProfile();
        // The profile request passes through two SingleStep stages, QuietCallback 26 in mode 1 and
        // then QuietCallback 27 in mode 0, and only the outer stage goes to ResponseTransformer,
        // so both stages sit inside the transformer's wrapping.
        rxstub.SingleStep mapped = new rxstub.SingleStep(single,
                new app.callbacks.QuietCallback(26), 1);
        rxstub.SingleStep checked = new rxstub.SingleStep(mapped,
                new app.callbacks.QuietCallback(27), 0);
        return new ResponseTransformer(this, 1).apply(checked);
    }

    @Override
    public final SingleSource updateContact(String name, String phone, AddressData address, String idNumber, String eduCardId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The address is split into city, town, village and street for applyTpeLibrary; a null
        // address throws NullPointerException here, before any request is built.
        return transformer.apply(this.api.applyTpeLibrary(name, phone, address.city, address.town, address.village, address.street, idNumber, eduCardId));
    }

    @Override
    public final SingleSource fetchUserLogs(int page, int pageSize) {
        // Standard pattern used by most methods below: a new mode-1 ResponseTransformer wraps the
        // endpoint's SingleSource; page and pageSize are passed on unchecked.
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getUserLogs(page, pageSize));
    }

    @Override
    public final SingleSource addBinding(AddBindingData bindingData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.addBindingItem(bindingData));
    }

    @Override
    public final SingleSource fetchBindingBills(Empty empty) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The Empty argument from the caller is forwarded as the request body as is.
        return transformer.apply(this.api.getBoundBillItem(empty));
    }

    @Override
    public final SingleSource fetchMessageDetails(String messageId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMessageDetails(messageId));
    }

    @Override
    public final SingleSource fetchBillDetails(BillKeyData billKeyData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getPaymentRecordContent(billKeyData));
    }

    @Override
    public final SingleSource fetchTickets() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchTickets());
    }

    @Override
    public final SingleSource applyTpeVillage() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyTpeVillage());
    }

    @Override
    public final SingleSource fetchTPCard(String code) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The code string goes straight to getTpcardInfo with no validation or caching.
        return transformer.apply(this.api.getTpcardInfo(code));
    }

    @Override
    public final SingleSource fetchServiceAgreementDetails(String agreementId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getServiceAgreeDetails(agreementId));
    }

    @Override
    public final SingleSource requestBindingCode() {
        // Returned as the raw endpoint source with no ResponseTransformer, so callers receive the
        // API result unwrapped.
        return this.api.requestBindingCode();
    }

    @Override
    public final SingleSource fetchDisasterReports(String city, String zone) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // City and zone are forwarded unchecked; an unknown pair is left to the endpoint to
        // reject.
        return transformer.apply(this.api.getDisasterReports(city, zone));
    }

    @Override
    public final SingleSource fetchMarketingVendors() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMarketingVendors());
    }

    @Override
    public final SingleSource fetchRemoteConfig() {
        // The key is md5Key of the single string "getRemoteConfig"; the request takes no
        // parameters, so every call shares this one entry.
        String key = md5Key("getRemoteConfig");

        // A hit needs both a present key and a non-null value; the object is cast to BasicResponse
        // and returned through Single.just, so neither the API nor ResponseTransformer runs.
        if (this.cache.containsKey(key) && this.cache.get(key) != null) {
            return io.reactivex.rxjava3.core.Single.just((BasicResponse) this.cache.get(key));
        }

        SingleSource single = this.api.getRemoteConfigs();
        // On a miss the request is wrapped in a SingleStep carrying a CacheStoreAction for this
        // same key in mode 3, then in the mode-1 transformer; the lookup above finds an entry only
        // if one was put under this key within the last 35 seconds.
        CacheStoreAction transformer = new CacheStoreAction(this, key, 3);
        rxstub.SingleStep wrapped = new rxstub.SingleStep(single, transformer, 1);
        return new ResponseTransformer(this, 1).apply(wrapped);
    }

    @Override
    public final SingleSource fetchAttachments(String caseId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The case id is sent wrapped in literal double quotes, so abc becomes "abc"; a null id
        // becomes the quoted text null through string concatenation.
        return transformer.apply(this.api.getAllaTiaAttachments("\"" + caseId + "\""));
    }

    @Override
    public final SingleSource fetchNews() {
        // Same cache path as remote config under md5Key("getNews"), but a hit is cast to
        // NewsResponse and the miss uses CacheStoreAction mode 1.
        String key = md5Key("getNews");

        if (this.cache.containsKey(key) && this.cache.get(key) != null) {
            return io.reactivex.rxjava3.core.Single.just((NewsResponse) this.cache.get(key));
        }

        // Both paging arguments are -1 and results are ordered by priority, descending.
        SingleSource single = this.api.getNewsList(-1, -1, "priority", "desc");
        CacheStoreAction transformer = new CacheStoreAction(this, key, 1);
        rxstub.SingleStep wrapped = new rxstub.SingleStep(single, transformer, 1);
        return new ResponseTransformer(this, 1).apply(wrapped);
    }

    @Override
    public final SingleSource fetchServices() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getGrantedServices());
    }

    @Override
    public final SingleSource bindUserAccount(String orderId, String productName, String amount) {
        // Raw endpoint source again, with no ResponseTransformer around it.
        return this.api.bindUserAccount(orderId, productName, amount);
    }

    @Override
    public final SingleSource fetchCardShortlist() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCardShortlist());
    }

    @Override
    public final SingleSource fetchPayTaipeiAccessToken(AccessTokenRequestData requestData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The access-token request data goes to getPaymentResult, and the result is wrapped like
        // the others.
        return transformer.apply(this.api.getPaymentResult(requestData));
    }

    @Override
    public final SingleSource fetchCoupons(CouponType type) {
        // Routing uses enum position: ordinals 0, 1 and 2 call getMyCoupons, any later ordinal
        // calls getMyCouponHistories, so the fourth constant (ordinal 3) reads histories, and
        // reordering or inserting CouponType constants changes the endpoint; a null type throws
        // NullPointerException here.
        int ordinal = type.ordinal();

        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            ResponseTransformer transformer1 = new ResponseTransformer(this, 1);
            // Both branches pass -1 paging, a null third argument and newest lastUpdateTime first;
            // only the endpoint differs.
            return transformer1.apply(this.api.getMyCoupons(-1, -1, null, "lastUpdateTime", "desc"));
        }

        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyCouponHistories(-1, -1, null, "lastUpdateTime", "desc"));
    }

    @Override
    public final SingleSource fetchLibraryExpireDate() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getLibraryExpireDate());
    }

    @Override
    public final SingleSource fetchMessages(int page, int pageSize) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMessageBox(page, pageSize));
    }

    @Override
    public final SingleSource fetchDeviceInfo() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getDeviceInfo());
    }

    @Override
    public final SingleSource fetchFeedbackCategories() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getFeedbackCategories());
    }

    @Override
    public final SingleSource fetchCouponsType2(int page, int pageSize) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Same endpoint as the first branch of fetchCoupons, but paged by the caller and with "2"
        // instead of null as the third argument.
        return transformer.apply(this.api.getMyCoupons(page, pageSize, "2", "lastUpdateTime", "desc"));
    }

    @Override
    public final SingleSource fetchPwdExpired() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkPasswordExpired());
    }

    @Override
    public final SingleSource fetchSubscriptionMsgList(int page, int pageSize, String startDate, String endDate) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getSubscriptionMessages(page, pageSize, startDate, endDate));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single createCase(CreateCaseRequest request) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Same mode-1 wrapping as createCaseResponse, but against createTempCase and declared as a
        // Single.
        return transformer.apply(this.api.createTempCase(request));
    }

    @Override
    public final SingleSource createCaseResponse(CreateCaseRequest request) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.submitCaseWorkUp(request));
    }

    @Override
    public final SingleSource fetchCouponHistories(int page, int pageSize) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Mirrors fetchCouponsType2 against the history endpoint: caller paging, "2" as the third
        // argument, newest lastUpdateTime first.
        return transformer.apply(this.api.getMyCouponHistories(page, pageSize, "2", "lastUpdateTime", "desc"));
    }

    @Override
    public final SingleSource uploadServices(List services) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The service list is forwarded as given; an empty list is sent as is.
        return transformer.apply(this.api.updateGrantedServices(services));
    }

    @Override
    public final SingleSource fetchMyCase(GetMyCaseRequest request) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyCases(request));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single fetchPaymentItems(String accountId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyPaymentItems(accountId));
    }

    @Override
    public final SingleSource fetchServiceAgreements() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getServiceAgreeData());
    }

    @Override
    public final SingleSource fetchCouponsCount() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyOfferCount());
    }

    @Override
    public final io.reactivex.rxjava3.core.Single fetchCityZones(String city) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCityZones(city));
    }

    @Override
    public final SingleSource fetchHealthPoints(String id) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getHealthPoint(id));
    }

    // Without useCache the cached entry is dropped and the pass object is loaded again.
    @Override
    public final SingleSource fetchPassObject(String objectId, boolean useCache) {
        // The object id is concatenated into one argument before hashing, so id 42 digests
        // "[getPassObjectId42]" and each pass object has its own slot within the 10-entry limit.
        String key = md5Key("getPassObjectId" + objectId);

        if (!useCache) {
            this.cache.remove(key);
        }

        // useCache is tested again here, so a false flag always reaches the API, even if an entry
        // was put back between the removal above and this check.
        if (useCache && this.cache.containsKey(key) && this.cache.get(key) != null) {
            return io.reactivex.rxjava3.core.Single.just((BasicResponse) this.cache.get(key));
        }

        SingleSource single = this.api.getMyGoogleWalletPass(objectId);
        // Miss path uses CacheStoreAction mode 2 with the same per-object key.
        CacheStoreAction transformer = new CacheStoreAction(this, key, 2);
        rxstub.SingleStep wrapped = new rxstub.SingleStep(single, transformer, 1);
        return new ResponseTransformer(this, 1).apply(wrapped);
    }

    @Override
    public final SingleSource fetchCurrentBinding() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCurrentBinding());
    }

    @Override
    public final SingleSource fetchAgreements() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyAgreeData());
    }

    @Override
    public final SingleSource fetchBanners() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getBanners("app"));
    }

    @Override
    public final SingleSource fetchSubscriptionMsgs(int page) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getSubscriptionMessage(page));
    }

    @Override
    public final SingleSource fetchCoupons(int page, int pageSize, String category) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The caller's category goes last, after a fixed sort by convertEndTime descending, so the
        // interface's argument order differs from the endpoint's.
        return transformer.apply(this.api.searchCoupons(page, pageSize, "convertEndTime", "desc", category));
    }

    @Override
    public final SingleSource fetchToken(TokenSignData data) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getGrantToken(data));
    }

    @Override
    public final SingleSource fetchPlatformApplies(String id) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getPlatformApplyData(id));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single addAddress(AddressData address) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Sends the address fields plus isDefault() and usageType; no id is sent, unlike
        // updateAddress.
        return transformer.apply(this.api.addAddress(address.city, address.town, address.village, address.street, address.isDefault(), address.usageType));
    }

    @Override
    public final SingleSource fetchPaymentCategories() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // A new Empty request body is created on every call.
        Empty empty = new Empty();
        return transformer.apply(this.api.getPaymentItemCategories(empty));
    }

    @Override
    public final SingleSource fetchMyTickets(String filter) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyTicketOrders(filter));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single updateAddress(AddressData address) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // address.id is parsed with Integer.parseInt before any request exists, so a null or
        // non-numeric id such as "12a" throws NumberFormatException at call time instead of an
        // error from the returned Single.
        return transformer.apply(this.api.updateAddress(Integer.parseInt(address.id), address.city, address.town, address.village, address.street, address.isDefault(), address.usageType));
    }

    @Override
    public final SingleSource fetchNewsItem(String newsId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getNewsItem(newsId));
    }

    @Override
    public final SingleSource fetchBindingInfo() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getBindingInfo());
    }

    @Override
    public final rxstub.SingleStep uploadPhoto(Photo photo) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The payload is always labelled as a JPEG data URI, whatever getPhotoBase64 returns.
        String base64 = "data:image/jpeg;base64," + photo.getPhotoBase64();
        rxstub.SingleStep result = transformer.apply(this.api.updateHeadShot(base64));
        // Here the QuietCallback 26 stage wraps the transformer's output, the reverse of getUser,
        // where the same stage sits inside the transformer.
        return new rxstub.SingleStep(result, new app.callbacks.QuietCallback(26), 1);
    }

    @Override
    public final SingleSource fetchResetPhoneToken(String phone) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.requestPhoneResetCode(phone));
    }

    @Override
    public final SingleSource fetchResetEmailToken(String email) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.requestEmailResetCode(email));
    }

    @Override
    public final SingleSource fetchPromoStores(String promotionType) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getPromoStore(promotionType));
    }

    @Override
    public final SingleSource fetchPhoto() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getHeadShotUrl());
    }

    @Override
    public final SingleSource fetchCouponCategories(int offerType) {
        // offerType is a separate md5Key argument, so offerType 3 digests "[getCouponCategory, 3]"
        // and each type keeps its own entry.
        String key = md5Key("getCouponCategory", String.valueOf(offerType));

        if (this.cache.containsKey(key) && this.cache.get(key) != null) {
            return io.reactivex.rxjava3.core.Single.just((BasicResponse) this.cache.get(key));
        }

        SingleSource single = this.api.getCategoriesByOfferType(offerType);
        // Miss path uses CacheStoreAction mode 0 with this per-type key.
        CacheStoreAction transformer = new CacheStoreAction(this, key, 0);
        rxstub.SingleStep wrapped = new rxstub.SingleStep(single, transformer, 1);
        return new ResponseTransformer(this, 1).apply(wrapped);
    }

    @Override
    public final SingleSource fetchExternalActions() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyTpeBicycle());
    }

    @Override
    public final SingleSource fetchStores(String categoryId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getStoresByCoupon(categoryId));
    }

    @Override
    public final SingleSource fetchCouponInfo(String couponId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCouponById(couponId));
    }

    @Override
    public final SingleSource searchKeywords(KeywordData keywordData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchBillKeyword(keywordData));
    }

    @Override
    public final SingleSource fetchMyApplications() {
        // Raw endpoint source, no ResponseTransformer.
        return this.api.getMyApplications();
    }

    @Override
    public final SingleSource fetchBillReferenceData(Empty empty) {
        // Reads the cache under md5Key("getBillReferenceData") and casts a hit to
        // PayTaipeiResponse; a miss calls the endpoint through the mode-1 transformer only.
        String key = md5Key("getBillReferenceData");

        if (this.cache.containsKey(key) && this.cache.get(key) != null) {
            return io.reactivex.rxjava3.core.Single.just((PayTaipeiResponse) this.cache.get(key));
        }

        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getBillReferenceData(empty));
    }

    @Override
    public final SingleSource removeApplication(String agreementId) {
        // Raw endpoint source, like requestBindingCode and fetchMyApplications.
        return this.api.removeApplication(agreementId);
    }

    @Override
    public final SingleSource fetchCouponsByStore(String storeId, String category) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCouponsByStore(storeId, category));
    }

    @Override
    public final SingleSource addServiceAgreement(String agreementId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.addServiceAgreement(agreementId));
    }

    @Override
    public final SingleSource submitMyFeedback(int category, String title, String body) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Category is the numeric id the endpoint expects; title and body are sent unchanged.
        return transformer.apply(this.api.createFeedback(category, title, body));
    }

    @Override
    public final SingleSource submitOtherCase(OtherCaseRequest request) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchOtherCase(request));
    }

    @Override
    public final SingleSource deleteMessages(ArrayList tokens) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The token list is forwarded whole; each element is left to the endpoint to resolve.
        return transformer.apply(this.api.deleteMessages(tokens));
    }

    @Override
    public final SingleSource removeAddresses(ArrayList ids) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.removeAddresses(ids));
    }

    @Override
    public final SingleSource queryPaymentBill(PaymentItemData paymentItemData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The PaymentItemData object is passed through unchanged and the bill result is wrapped
        // like the others.
        return transformer.apply(this.api.queryPaymentBill(paymentItemData));
    }

    @Override
    public final SingleSource updatePaymentItems(PaymentItems paymentItems) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.bindPaymentItems(paymentItems));
    }

    @Override
    public final SingleSource fetchMyTpcards() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyTpcards());
    }

    @Override
    public final SingleSource updateMobileBarcode(String barcode) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.updateMobileBarcode(barcode, ""));
    }

    @Override
    public final SingleSource fetchTPCards() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getAvailableTpcards());
    }

    @Override
    public final SingleSource bindVirtualTpcard(String bindingInfo) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.bindVirtualTpcard(bindingInfo));
    }

    @Override
    public final SingleSource validateAgency(String token) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.validateAgency(token));
    }

    @Override
    public final SingleSource checkEasyPayEligible() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkEasyPayEligible());
    }

    @Override
    public final SingleSource bindCustomEasyCard(String filter) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.bindCustomEasyCard(filter));
    }

    @Override
    public final SingleSource checkPassword(String phone) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkPassword(phone));
    }

    @Override
    public final SingleSource markMessageRead(String token) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.markMessageRead(token));
    }

    @Override
    public final SingleSource operateMyTpcard(String athOrder, String tradeToken) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Both order values are forwarded in the given order to operateMyTpcard.
        return transformer.apply(this.api.operateMyTpcard(athOrder, tradeToken));
    }

    @Override
    public final SingleSource requestFreezeCode() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.requestFreezeCode());
    }

    @Override
    public final SingleSource applyTpeGovEmployee() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyTpeGovEmployee());
    }

    @Override
    public final SingleSource resetEmail(String code, String newPassword) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.resetEmail(code, newPassword));
    }

    @Override
    public final SingleSource syncTpeLibrary() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.syncTpeLibrary());
    }

    @Override
    public final SingleSource deleteMessage(String messageId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.deleteMessage(messageId));
    }

    @Override
    public final SingleSource updatePaymentItemAlias(String paymentId, String name) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.resetPassword(paymentId, paymentId, name));
    }

    @Override
    public final SingleSource deleteBinding(DeleteBindingData data) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.deleteBindingItem(data));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single useCoupon(String couponId, String storeId, String couponCode, String accessToken) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.receiveAndUseCoupon(couponId, storeId, couponCode, accessToken));
    }

    @Override
    public final SingleSource loginGalnoVik(GalnoVikAccountData data) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.loginGalnoVik(data));
    }

    @Override
    public final SingleSource searchStores(String activityId, String category, String subCategory, String keyword, int pageIndex, int pageSize, String sort, String order) {
        // The key covers activityId, category, subCategory and keyword, so a null subCategory
        // appears as null in the digested text, e.g. "[searchStores, 7, food, null, tea]".
        String key = md5Key("searchStores", activityId, category, subCategory, keyword);

        if (this.cache.containsKey(key) && this.cache.get(key) != null) {
            // A hit is cast to GetStoresResponse and returned without calling the API.
            return io.reactivex.rxjava3.core.Single.just((GetStoresResponse) this.cache.get(key));
        }

        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchStores(activityId, category, subCategory, keyword, pageIndex, pageSize, sort, order));
    }

    @Override
    public final SingleSource searchCoupons(String location, String coordinate, String category, String subCategory, int pageIndex, int pageSize, String order, String direction) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchCouponsByArea(location, coordinate, category, subCategory, pageIndex, pageSize, order, direction));
    }

    @Override
    public final SingleSource useCouponWithCode(String couponId, String storeId, String couponCode, String accessToken) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // This method calls api.useCoupon, while this class's useCoupon calls
        // api.receiveAndUseCoupon; both pass the same four arguments.
        return transformer.apply(this.api.useCoupon(couponId, storeId, couponCode, accessToken));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single searchPromoStores(String promotionId, String latitude, String longitude) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchPromoStores(promotionId, latitude, longitude));
    }

    @Override
    public final SingleSource fetchPaymentBill(String json) {
        SingleSource single = this.api.freezeAccount(json);
        return new ResponseTransformer(this, 1).apply(single);
    }

    @Override
    public final SingleSource fetchStores(int page, int pageSize) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Unlike the category overload, which calls getStoresByCoupon, this one pages getStores
        // sorted by lastUpdateTime descending.
        return transformer.apply(this.api.getStores(page, pageSize, "lastUpdateTime", "desc"));
    }

    @Override
    public final SingleSource fetchPaymentAccount(String userId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getPaymentAccount(userId));
    }

    @Override
    public final SingleSource submitSurvey(SatisfactionSurveyData surveyData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.saveSatisfactionSurvey(surveyData));
    }

    @Override
    public final SingleSource deleteTempCase(DartRequest dartRequest) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.deleteTempCase(dartRequest));
    }

    @Override
    public final SingleSource fetchDartData(DartRequest dartRequest) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.searchTempCase(dartRequest));
    }

    @Override
    public final SingleSource fetchPaymentAccountByPair(String userId, String paymentData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.updatePaymentAccount(userId, paymentData));
    }

    @Override
    public final SingleSource fetchQRCodeResult(QRCodeData qrCodeData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.scanQrContent(qrCodeData));
    }

    @Override
    public final SingleSource applyGoogleWallet(String token) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyGoogleWalletPass(token));
    }

    @Override
    public final SingleSource useCouponInfo(CouponInfo couponInfo) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Only the coupon's id is sent; a null couponInfo throws NullPointerException before the
        // request is built.
        return transformer.apply(this.api.receiveCoupon(couponInfo.getId()));
    }

    @Override
    public final SingleSource applyVirtualCard(String option, String address, String email, String phone) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyVirtualCard(option, address, email, phone));
    }

    @Override
    public final SingleSource unbindBindings(BindingIdData bindingIdData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Unpacks the id list from BindingIdData and sends that list alone.
        return transformer.apply(this.api.unbindPaymentItems(bindingIdData.getBindingIdList()));
    }

    @Override
    public final SingleSource fetchPaymentRecords(MyPaymentRecordRequest request) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getMyPaymentRecords(request));
    }

    @Override
    public final SingleSource markSubscriptionRead(String id) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.markSubscriptionRead(id));
    }

    @Override
    public final SingleSource checkIdNo(String idNo) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkIdNo(idNo));
    }

    @Override
    public final SingleSource unbindVirtualTpcard() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.unbindVirtualTpcard());
    }

    @Override
    public final SingleSource refreshStatus() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkEocOpen());
    }

    @Override
    public final SingleSource submitStatus() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.applyTpeGovRetire());
    }

    @Override
    public final SingleSource resetPhoneNumber(String athOrderNo, String tradeOrderNo) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.resetPhoneNumber(athOrderNo, tradeOrderNo));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single removeAddress(int addressId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.removeAddress(addressId));
    }

    @Override
    public final SingleSource removeServiceAgreement(String agreementCode) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.removeServiceAgreement(agreementCode));
    }

    @Override
    public final SingleSource refreshHouseholdRegistration() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.refreshHouseholdRegistration());
    }

    @Override
    public final SingleSource agreeEasyPay() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.agreeEasyPay());
    }

    @Override
    public final SingleSource checkTpeLibrary() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.checkTpeLibrary());
    }

    @Override
    public final SingleSource fetchStoresByPromotion(String activityId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getStoresByPromotion(activityId));
    }

    @Override
    public final SingleSource fetchValue(String key) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // This key goes straight to getThirdPartyData and is unrelated to the md5Key cache keys.
        return transformer.apply(this.api.getThirdPartyData(key));
    }

    @Override
    public final SingleSource fetchCount() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getUnreadMessageCount());
    }

    @Override
    public final SingleSource fetchAttachmentFiles(String caseId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // Same quoting of the case id as fetchAttachments, sent to the hash-based attachment
        // endpoint.
        return transformer.apply(this.api.getAllaTiaAttachmentsByHash("\"" + caseId + "\""));
    }

    @Override
    public final SingleSource fetchCityBanners(DeviceData deviceData) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.getCityBanner(deviceData));
    }

    @Override
    public final SingleSource fetchCaseDetails(String caseId) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        // The case id is quoted the same way as in the attachment methods.
        return transformer.apply(this.api.getCaseDetails("\"" + caseId + "\""));
    }

    @Override
    public final SingleSource logout() {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.logout());
    }

    @Override
    public final SingleSource markAllMessagesRead(String type) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.markAllMessagesRead(type));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single resetPassword(String pass, String passAgain, String oldPass) {
        ResponseTransformer transformer = new ResponseTransformer(this, 1);
        return transformer.apply(this.api.resetPassword(pass, passAgain, oldPass));
    }

    /**
     * Exposes the raw CardApi, so calls made through it bypass ResponseTransformer, the cache and
     * the mapper.
     */
    public final CardApi getService() {
        return this.api;
    }

    /**
     * Instance shortcut for wrapSingle with this repository as the transformer owner.
     */
    public final io.reactivex.rxjava3.core.Single wrap(SingleSource single) {
        return wrapSingle(this, single);
    }

    @Override
    public final SingleSource fetchCreditInfo() {
        // Wrapped inline; the result stays a SingleSource, unlike the Single-returning methods
        // that go through request.
        return new ResponseTransformer(this, 1).apply(this.api.getCreditInfo());
    }

    @Override
    public final SingleSource registerScanCallbackUrl() {
        return new ResponseTransformer(this, 1).apply(this.api.registerScanCallbackUrl());
    }

    @Override
    public final SingleSource submitQrCodeOtp(String otp, String responseUrl, String otpUserId, String sessionId) {
        // verifyQrCode takes the response URL before the OTP, so the first two parameters are
        // passed in swapped order relative to this method's signature.
        return new ResponseTransformer(this, 1).apply(this.api.verifyQrCode(responseUrl, otp, otpUserId, sessionId));
    }

    private io.reactivex.rxjava3.core.Single request(SingleSource single) {
        // Applies the mode-1 transformer, then Single.wrap, which returns its argument unchanged
        // when it is already a Single and adapts it otherwise, so the methods below can declare a
        // Single return type.
        return io.reactivex.rxjava3.core.Single.wrap(new ResponseTransformer(this, 1).apply(single));
    }

    @Override
    public final SingleSource fetchServiceAccessToken(String userId) {
        return request(this.api.getServiceAccessToken(userId));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single signContract(String contract, String contractToken) {
        return request(this.api.signContract(contract, contractToken));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single allowConnectAPS(String verifyCode) {
        return request(this.api.allowConnectAPS(verifyCode));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single getPromotionList(int page, int size, String sort, String order) {
        return request(this.api.getPromotionList(page, size, sort, order));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single getCouponToken() {
        return request(this.api.getCouponToken());
    }

    @Override
    public final io.reactivex.rxjava3.core.Single getCouponCategory(String couponToken) {
        return request(this.api.getCouponCategory(couponToken));
    }

    @Override
    public final io.reactivex.rxjava3.core.Single ledgerAccounts() {
        return request(this.api.getLedgerAccounts());
    }

    @Override
    public final io.reactivex.rxjava3.core.Single fetchCertStatus() {
        return request(this.api.getVaccineCertStatus());
    }

    @Override
    public final io.reactivex.rxjava3.core.Single fetchAgreementStatus() {
        return request(this.api.getVaccineAgreementStatus());
    }

    @Override
    public final io.reactivex.rxjava3.core.Single authVaccineData() {
        return request(this.api.authVaccineData());
    }

    @Override
    public final SingleSource unregisterDevice(String deviceId, String deviceInfo, String otp) {
        // Standard mode-1 wrapping; device id, device info and OTP reach the endpoint in the same
        // order they arrive.
        return new ResponseTransformer(this, 1).apply(this.api.unregisterDevice(deviceId, deviceInfo, otp));
    }
}
