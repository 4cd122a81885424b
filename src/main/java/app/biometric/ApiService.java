/*
 * Declares the app's remote calls as abstract methods that return RxJava SingleSource or Single,
 * and layers many default aliases over them so each caller can use its own name. Most aliases are
 * one-liners that wrap a source with Single.wrap, so they return Single<Object>. A few combine
 * calls: getMessages fetches the message list and then sends one batch delete, getUserData zips
 * the user with the uploaded head shot into a holder, and getDistricts and getCreditInfo unwrap
 * BasicResponse data. Listener registration, cache clearing and the token provider run
 * synchronously. getCachedCityZones blocks until its request completes.
 */
package app.biometric;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import app.di.ActivityActionHandler;
import app.formdata.AddressData;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.CommonResponse;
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
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItemData;
import gov.alvavo.card.api.entity.card.PassObject;
import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest;
import gov.alvavo.card.api.entity.galnovik.DartRequest;
import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest;
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData;
import gov.alvavo.card.api.entity.galnovik.OtherCaseRequest;
import gov.alvavo.card.api.entity.galnovik.SatisfactionSurveyData;
import gov.alvavo.card.api.entity.my.Photo;
import gov.alvavo.card.api.entity.service.MyServiceInfo;
import gov.alvavo.card.data.CouponType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Path;

import app.repository.TokenProvider;

/**
 * Requests return SingleSource (or Single); close, clearCache, the listener methods and getTokenProvider are the only
 * synchronous members.
 */
public interface ApiService {
    /**
     * Takes an agreement id; getAgreement, getServiceAgreement and queryAgreement all route here,
     * so changing its contract changes all three aliases.
     */
    SingleSource fetchServiceAgreementDetails(String agreementId);

    /**
     * Backs requestAccessToken, which returns a raw Single instead of Single<Object> like most of
     * its neighbours.
     */
    SingleSource fetchPayTaipeiAccessToken(AccessTokenRequestData requestData);

    /**
     * Paged message list; getMyMessages() calls it with -1 for both page and pageSize, and
     * getMessages builds its delete batch from that result.
     */
    SingleSource fetchMessages(int page, int pageSize);

    SingleSource fetchDeviceInfo();

    /**
     * Returns Single rather than SingleSource; claimCoupon and exchangeCoupon pass their four
     * strings through in the same order, so the names on claimCoupon do not change which slot each
     * value fills.
     */
    Single useCoupon(String couponId, String storeId, String couponCode, String accessToken);

    SingleSource fetchTPCard(String code);

    /**
     * Also reached through requestVerificationCode and verifyDeactivation, which pass their single
     * string straight through as the json argument.
     */
    SingleSource fetchPaymentBill(String json);

    SingleSource bindUserAccount(String orderId, String productName, String amount);

    Single searchPromoStores(String promotionId, String latitude, String longitude);

    SingleSource deleteMessage(String messageId);

    SingleSource updatePaymentItems(PaymentItems paymentItems);

    /**
     * getGrantToken forwards its TokenSignData here unchanged.
     */
    SingleSource fetchToken(TokenSignData data);

    SingleSource fetchCouponInfo(String couponId);

    SingleSource fetchCouponsCount();

    SingleSource fetchNewsItem(String newsId);

    SingleSource fetchResetEmailToken(String email);

    /**
     * Typed SingleSource<CommonResponse>; updateMyServices casts it to a raw SingleSource before
     * wrapping so that it can return Single<Object>.
     */
    SingleSource<CommonResponse> uploadServices(@Body List<MyServiceInfo> services);

    SingleSource fetchCaseDetails(String caseId);

    SingleSource queryPaymentBill(PaymentItemData paymentItemData);

    SingleSource fetchAttachments(String caseId);

    SingleSource fetchNews();

    SingleSource markMessageRead(String token);

    SingleSource fetchBanners();

    SingleSource loginGalnoVik(GalnoVikAccountData data);

    /**
     * getByKey forwards its key here unchanged.
     */
    SingleSource fetchValue(String key);

    SingleSource fetchServiceAgreements();

    SingleSource deleteTempCase(DartRequest dartRequest);

    SingleSource fetchMyTpcards();

    SingleSource fetchPaymentCategories();

    SingleSource applyGoogleWallet(String token);

    /**
     * getRemoteConfig wraps this call and adds no arguments.
     */
    SingleSource fetchRemoteConfig();

    SingleSource fetchQRCodeResult(QRCodeData qrCodeData);

    SingleSource useCouponWithCode(String couponId, String storeId, String couponCode, String accessToken);

    SingleSource fetchBindingInfo();

    SingleSource fetchResetPhoneToken(String phone);

    SingleSource checkPassword(String phone);

    /**
     * Returns Single; getPaymentItems and getPaymentList still pass it through Single.wrap, which
     * hands back an existing Single as it is.
     */
    Single fetchPaymentItems(String accountId);

    SingleSource fetchAttachmentFiles(String caseId);

    SingleSource fetchBillDetails(BillKeyData billKeyData);

    SingleSource deleteBinding(DeleteBindingData data);

    SingleSource fetchServices();

    SingleSource fetchCardShortlist();

    SingleSource fetchDisasterReports(String city, String zone);

    SingleSource searchKeywords(KeywordData keywordData);

    SingleSource updatePaymentItemAlias(String paymentId, String name);

    SingleSource fetchDartData(DartRequest dartRequest);

    SingleSource checkIdNo(String idNo);

    SingleSource fetchCount();

    SingleSource searchCoupons(String location, String coordinate, String category, String subCategory, int pageIndex, int pageSize, String order, String direction);

    SingleSource submitStatus();

    SingleSource refreshStatus();

    SingleSource fetchMarketingVendors();

    SingleSource submitOtherCase(OtherCaseRequest request);

    SingleSource fetchPlatformApplies(String id);

    SingleSource fetchMyApplications();

    SingleSource fetchMyCase(GetMyCaseRequest request);

    SingleSource submitMyFeedback(int category, String title, String body);

    SingleSource removeApplication(String agreementId);

    SingleSource fetchCouponsByStore(String storeId, String category);

    SingleSource removeServiceAgreement(String agreementCode);

    /**
     * Returns Single; syncAddress and createAddress return it directly with no wrapping.
     */
    Single addAddress(AddressData address);

    /**
     * Synchronous, like the listener methods, clearCache and getTokenProvider.
     */
    void close();

    SingleSource fetchPaymentRecords(MyPaymentRecordRequest request);

    SingleSource<CommonResponse> operateMyTpcard(@Path("myTpcardId") String myTpcardId, @Path("operation") String operation);

    SingleSource useCouponInfo(CouponInfo couponInfo);

    Single createCase(CreateCaseRequest request);

    SingleSource bindVirtualTpcard(String bindingInfo);

    SingleSource unbindBindings(BindingIdData bindingIdData);

    SingleSource fetchTickets();

    /**
     * Returns Single; fetchZones returns it untouched, while getDistricts unwraps its
     * BasicResponse data into a zone list.
     */
    Single fetchCityZones(String city);

    /**
     * Takes a raw ArrayList; getMessages fills it with message id strings, and the list may be
     * empty.
     */
    SingleSource deleteMessages(ArrayList tokens);

    SingleSource fetchAgreements();

    SingleSource applyVirtualCard(String option, String address, String email, String phone);

    rxstub.SingleStep uploadPhoto(Photo photo);

    /**
     * Source of the user for getUserData, getUserDetail, fetchProfile, getAccount and
     * getAccountData; getUserData fails whenever this call fails.
     */
    Single getUser();

    SingleSource fetchHealthPoints(String id);

    SingleSource fetchCurrentBinding();

    /**
     * cardName is tagged as a Retrofit path value; useCache carries no annotation.
     */
    SingleSource<BasicResponse<PassObject>> fetchPassObject(@Path("cardName") String cardName, boolean useCache);

    SingleSource fetchPwdExpired();

    SingleSource fetchFeedbackCategories();

    SingleSource resetEmail(String code, String newPassword);

    SingleSource fetchMyTickets(String filter);

    SingleSource fetchExternalActions();

    /**
     * Photo response that getUserData reads the base64 head shot from; there its errors are turned
     * into an empty result instead of failing.
     */
    SingleSource fetchPhoto();

    SingleSource requestBindingCode();

    SingleSource fetchCityBanners(DeviceData deviceData);

    SingleSource markSubscriptionRead(String id);

    SingleSource fetchTPCards();

    SingleSource fetchStores(String categoryId);

    SingleSource fetchCoupons(CouponType type);

    SingleSource logout();

    SingleSource fetchBindingBills(Empty empty);

    SingleSource resetPhoneNumber(String athOrderNo, String tradeOrderNo);

    SingleSource checkEasyPayEligible();

    SingleSource fetchStoresByPromotion(String activityId);

    SingleSource applyTpeVillage();

    /**
     * getCoupons() calls this with -1 for page and pageSize, while getCouponRecords passes the
     * caller's values.
     */
    SingleSource fetchCouponHistories(int page, int pageSize);

    SingleSource fetchCouponCategories(int offerType);

    SingleSource fetchLibraryExpireDate();

    SingleSource agreeEasyPay();

    /**
     * Takes an int; the String-keyed aliases getSubscribeMsgById and requestSubscriptionMsg parse
     * their argument with Integer.parseInt first.
     */
    SingleSource fetchSubscriptionMsgs(int page);

    SingleSource updateMobileBarcode(String barcode);

    SingleSource fetchCoupons(int page, int pageSize, String category);

    SingleSource requestFreezeCode();

    SingleSource validateAgency(String token);

    SingleSource updateContact(String name, String phone, AddressData address, String idNumber, String eduCardId);

    SingleSource fetchBillReferenceData(Empty empty);

    SingleSource fetchSubscriptionMsgList(int page, int pageSize, String startDate, String endDate);

    SingleSource applyTpeGovEmployee();

    SingleSource fetchPaymentAccount(String userId);

    SingleSource syncTpeLibrary();

    SingleSource fetchCouponsType2(int page, int pageSize);

    SingleSource fetchPromoStores(String promotionType);

    SingleSource checkTpeLibrary();

    Single updateAddress(AddressData address);

    SingleSource submitSurvey(SatisfactionSurveyData surveyData);

    SingleSource unbindVirtualTpcard();

    SingleSource fetchUserLogs(int page, int pageSize);

    SingleSource bindCustomEasyCard(String filter);

    SingleSource fetchPaymentAccountByPair(String userId, String paymentData);

    /**
     * Takes a raw ArrayList; deleteAddresses copies its List<Integer> into a new ArrayList to call
     * this.
     */
    SingleSource removeAddresses(ArrayList ids);

    /**
     * Returns Single; deleteAddress returns it directly.
     */
    Single removeAddress(int addressId);

    SingleSource searchStores(String first, String second, String third, String fourth, int fifth, int sixth, String seventh, String eighth);

    /**
     * Pass the same handler instance to removeListener to unregister it.
     */
    void addListener(ActivityActionHandler listener);

    SingleSource refreshHouseholdRegistration();

    SingleSource addServiceAgreement(String agreementId);

    /**
     * Counterpart of addListener; unregisterCallback and unregisterListener forward here.
     */
    void removeListener(ActivityActionHandler listener);

    SingleSource fetchStores(int page, int pageSize);

    SingleSource createCaseResponse(CreateCaseRequest request);

    /**
     * Synchronous; reset forwards here with nothing added.
     */
    void clearCache();

    SingleSource addBinding(AddBindingData data);

    SingleSource fetchMessageDetails(String messageId);

    /**
     * Synchronous; session returns the same provider.
     */
    TokenProvider getTokenProvider();

    // The callers' names for the calls above.
    SingleSource markAllMessagesRead(String type);

    /**
     * changePassword calls this with the new password as both pass and passAgain.
     */
    Single resetPassword(String pass, String passAgain, String oldPass);

    /**
     * Single.wrap hands back a source that is already a Single and adapts any other SingleSource;
     * a null source throws NullPointerException at call time. The same pattern holds for every
     * one-line default below.
     */
    default Single<Object> addBikeCard() { return Single.wrap(fetchExternalActions()); }
    /**
     * This and getGovEmployeeCard both call applyTpeGovEmployee, so each invocation of either name
     * calls it afresh.
     */
    default Single<Object> addGovEmployeeCard() { return Single.wrap(applyTpeGovEmployee()); }
    default Single<Object> getGovEmployeeCard() { return Single.wrap(applyTpeGovEmployee()); }
    /**
     * addGovRetireCard and getGovRetireCard both call submitStatus.
     */
    default Single<Object> addGovRetireCard() { return Single.wrap(submitStatus()); }
    default Single<Object> getGovRetireCard() { return Single.wrap(submitStatus()); }
    /**
     * addLibraryCard goes through syncTpeLibrary, while getLibraryCardStatus and getLibraryCard
     * both call checkTpeLibrary.
     */
    default Single<Object> addLibraryCard() { return Single.wrap(syncTpeLibrary()); }
    default Single<Object> getLibraryCardStatus() { return Single.wrap(checkTpeLibrary()); }
    default Single<Object> getLibraryCard() { return Single.wrap(checkTpeLibrary()); }
    default Single<Object> getVillageCard() { return Single.wrap(applyTpeVillage()); }
    default Single<Object> getMarketingVendorCard() { return Single.wrap(fetchMarketingVendors()); }
    default Single<Object> getFuncExpireDate() { return Single.wrap(fetchFeedbackCategories()); }
    /**
     * The year string goes straight into fetchHealthPoints' id parameter.
     */
    default Single<Object> getHealthPoint(String year) { return Single.wrap(fetchHealthPoints(year)); }
    default Single<Object> applyEasyPayAgreement() { return Single.wrap(agreeEasyPay()); }
    default Single<Object> applyLibraryCard(String occupation, String education, AddressData address, String mobile, String telephone) { return Single.wrap(updateContact(education, occupation, address, mobile, telephone)); }
    default Single<Object> cardServices() { return Single.wrap(fetchCardShortlist()); }
    default Single<Object> getApplyCardServices() { return Single.wrap(fetchCardShortlist()); }
    /**
     * The four strings keep their order, so couponId, convertCode, amount and operatorId fill
     * useCoupon's couponId, storeId, couponCode and accessToken.
     */
    default Single<Object> claimCoupon(String couponId, String convertCode, String amount, String operatorId) { return Single.wrap(useCoupon(couponId, convertCode, amount, operatorId)); }
    /**
     * usePromotion and useCouponRecord both go through useCouponWithCode with the same positional
     * mapping.
     */
    default Single<Object> usePromotion(String couponId, String convertCode, String amount, String operatorId) { return Single.wrap(useCouponWithCode(couponId, convertCode, amount, operatorId)); }
    default Single<Object> useCouponRecord(String userCouponId, String convertCode, String amount, String operatorId) { return Single.wrap(useCouponWithCode(userCouponId, convertCode, amount, operatorId)); }
    default Single<Object> convertCoupon(CouponInfo coupon) { return Single.wrap(useCouponInfo(coupon)); }
    default Single<Object> couponsUpdated() { return Single.wrap(fetchCouponsCount()); }
    /**
     * createDartCase and submitCase both call createCaseResponse, not createCase.
     */
    default Single<Object> createDartCase(CreateCaseRequest request) { return Single.wrap(createCaseResponse(request)); }
    default Single<Object> deactivate() { return Single.wrap(requestFreezeCode()); }
    /**
     * requestVerificationCode and verifyDeactivation both pass their one string as
     * fetchPaymentBill's json argument.
     */
    default Single<Object> requestVerificationCode(String code) { return Single.wrap(fetchPaymentBill(code)); }
    default Single<Object> verifyDeactivation(String password) { return Single.wrap(fetchPaymentBill(password)); }
    default Single<Object> fetchNewsDetail(String newsId) { return Single.wrap(fetchNewsItem(newsId)); }
    /**
     * Sends newPassword twice, as pass and passAgain, so the two always match; oldPassword goes
     * last.
     */
    default Single<Object> changePassword(String newPassword, String oldPassword) { return Single.wrap(resetPassword(newPassword, newPassword, oldPassword)); }
    default Single<Object> getNewsDetail(String newsId) { return Single.wrap(fetchNewsItem(newsId)); }
    default Single<Object> getNewsList() { return Single.wrap(fetchNews()); }
    /**
     * The argument is ignored; the result is getUser's, the same as for getAccount and
     * getAccountData.
     */
    default Single<Object> fetchProfile(String unused) { return Single.wrap(getUser()); }
    default Single<Object> getAccount() { return Single.wrap(getUser()); }
    default Single<Object> getAccountData() { return Single.wrap(getUser()); }
    default Single<Object> getAgencyValidation(String cardId) { return Single.wrap(validateAgency(cardId)); }
    default Single<Object> getAgreement(String agreementId) { return Single.wrap(fetchServiceAgreementDetails(agreementId)); }
    default Single<Object> getServiceAgreement(String agreementId) { return Single.wrap(fetchServiceAgreementDetails(agreementId)); }
    default Single<Object> queryAgreement(String agreementId) { return Single.wrap(fetchServiceAgreementDetails(agreementId)); }
    default Single<Object> submitAgreement(String agreementId) { return Single.wrap(addServiceAgreement(agreementId)); }
    /**
     * Returns a raw Single, unlike its Single<Object> neighbours.
     */
    default Single queryPaymentAccount(String deviceId) { return Single.wrap(fetchPaymentAccount(deviceId)); }
    /**
     * deviceId and accountName fill fetchPaymentAccountByPair's userId and paymentData, in that
     * order.
     */
    default Single<Object> updateAgreement(String deviceId, String accountName) { return Single.wrap(fetchPaymentAccountByPair(deviceId, accountName)); }
    default Single<Object> getAuthLogs(int page, int pageSize) { return Single.wrap(fetchUserLogs(page, pageSize)); }
    default Single<Object> getUserLogs(int page, int pageSize) { return Single.wrap(fetchUserLogs(page, pageSize)); }
    default Single<Object> getByKey(String key) { return Single.wrap(fetchValue(key)); }
    /**
     * getCardInfo reads fetchCurrentBinding with no arguments.
     */
    default Single<Object> getCardInfo() { return Single.wrap(fetchCurrentBinding()); }
    /**
     * getEasyCard, getEasyCardDetail, getEasyCardList and getCards all call fetchTPCards with no
     * arguments, so the detail variant gets the same response as the others.
     */
    default Single<Object> getEasyCard() { return Single.wrap(fetchTPCards()); }
    default Single<Object> getEasyCardDetail() { return Single.wrap(fetchTPCards()); }
    default Single<Object> getEasyCardList() { return Single.wrap(fetchTPCards()); }
    default Single<Object> getCards() { return Single.wrap(fetchTPCards()); }
    default Single<Object> postBindEasyCard(String externalSN) { return Single.wrap(bindCustomEasyCard(externalSN)); }
    default Single<Object> postBindTpCard(String tpcardId) { return Single.wrap(bindVirtualTpcard(tpcardId)); }
    /**
     * getCaseDetails and getSatisfactionSurveyList both call fetchCaseDetails with the case
     * number.
     */
    default Single<Object> getCaseDetails(String caseNo) { return Single.wrap(fetchCaseDetails(caseNo)); }
    default Single<Object> getSatisfactionSurveyList(String caseNo) { return Single.wrap(fetchCaseDetails(caseNo)); }
    default Single<Object> getCaseSummary(String startDate, String endDate) { return Single.wrap(fetchDisasterReports(startDate, endDate)); }
    default Single<Object> getDisasterReports(String startDate, String endDate) { return Single.wrap(fetchDisasterReports(startDate, endDate)); }
    default Single<Object> getReportStatus() { return Single.wrap(refreshStatus()); }
    /**
     * Passes null as the zone code, so fetchCityZones receives null; the list conversion comes
     * from getDistricts.
     */
    default Single<List<gov.alvavo.card.api.entity.CityZoneData>> getCityZones() { return getDistricts(null); }
    /**
     * Casts the response to BasicResponse and its data to a CityZoneData list. A response of
     * another type throws ClassCastException inside map, which arrives as an error signal. The
     * element type of the list is not checked.
     */
    default Single<List<gov.alvavo.card.api.entity.CityZoneData>> getDistricts(String zoneCode) { return Single.wrap(fetchCityZones(zoneCode)).map(r -> (List<gov.alvavo.card.api.entity.CityZoneData>) ((BasicResponse) r).getData()); }
    /**
     * getCounties forwards offerType to fetchCouponCategories.
     */
    default Single<Object> getCounties(int offerType) { return Single.wrap(fetchCouponCategories(offerType)); }
    default Single<Object> getCoupon(String couponId) { return Single.wrap(fetchCouponInfo(couponId)); }
    default Single<Object> getCouponInfo(String couponId) { return Single.wrap(fetchCouponInfo(couponId)); }
    default Single<Object> getCouponDetail(String couponId) { return Single.wrap(fetchCouponInfo(couponId)); }
    /**
     * The coupon id goes to the String overload fetchStores(String categoryId), not to the paged
     * fetchStores(int, int).
     */
    default Single<Object> getCouponStores(String couponId) { return Single.wrap(fetchStores(couponId)); }
    default Single<Object> getCouponsFilter(int page, int pageSize) { return Single.wrap(fetchCouponsType2(page, pageSize)); }
    /**
     * Calls fetchCouponHistories with -1 for page and pageSize; getCouponRecords passes real
     * values.
     */
    default Single getCoupons() { return Single.wrap(fetchCouponHistories(-1, -1)); }
    default Single<Object> getDartData(DartRequest request) { return Single.wrap(fetchDartData(request)); }
    default Single<Object> queryDartData(DartRequest request) { return Single.wrap(fetchDartData(request)); }
    default Single<Object> getFeedbackCategories() { return Single.wrap(fetchFeedbackCategories()); }
    /**
     * categoryId, message and extension fill submitMyFeedback's category, title and body, in
     * order.
     */
    default Single<Object> sendFeedback(int categoryId, String message, String extension) { return Single.wrap(submitMyFeedback(categoryId, message, extension)); }
    default Single<Object> getMessageDetail(String messageId) { return Single.wrap(fetchMessageDetails(messageId)); }
    default Single<Object> getMessageDetails(String messageId) { return Single.wrap(fetchMessageDetails(messageId)); }
    default Single<Object> markMessageAsRead(String messageId) { return Single.wrap(markMessageRead(messageId)); }
    /** The message box's delete confirmation (DialogClickListener 1): every message of the tab's type ("1" also takes those with none), in one batch delete. */
    default Single<Object> getMessages(String type) {
        // Fetches the messages once with page and pageSize -1, then turns that result into one
        // deleteMessages call; an error from either stage ends the returned Single.
        return getMyMessages().flatMap(r -> {
            ArrayList<String> ids = new ArrayList<>();
            // Expects a BasicResponse whose data is a List of MyMsgData; any other shape, or null
            // data, fails inside flatMap and comes out as an error.
            for (Object m : (List<?>) ((BasicResponse<?>) r).getData()) {
                gov.alvavo.card.api.entity.message.MyMsgData msg = (gov.alvavo.card.api.entity.message.MyMsgData) m;
                // A message joins the batch when its type equals the requested one, or when it has
                // no type and the tab is "1". With type "1", types "1" and null match and "2" does
                // not; with type "2", only "2" matches. A null type argument throws here.
                if (type.equals(msg.getType()) || msg.getType() == null && "1".equals(type)) ids.add(msg.getMessageId());
            }
            // Runs even when no id matched, sending an empty list.
            return Single.wrap(deleteMessages(ids));
        });
    }
    default Single<Object> getMyMessages(int page, int pageSize) { return Single.wrap(fetchMessages(page, pageSize)); }
    /**
     * Uses -1 for both page and pageSize, and getMessages relies on this call.
     */
    default Single<Object> getMyMessages() { return Single.wrap(fetchMessages(-1, -1)); }
    default Single<Object> getMyCase(GetMyCaseRequest request) { return Single.wrap(fetchMyCase(request)); }
    default Single<Object> getMyCases(GetMyCaseRequest request) { return Single.wrap(fetchMyCase(request)); }
    default Single<Object> fetchMyCases(GetMyCaseRequest request) { return Single.wrap(fetchMyCase(request)); }
    default Single<Object> getOtherCases(OtherCaseRequest request) { return Single.wrap(submitOtherCase(request)); }
    /**
     * getPaymentItems and getPaymentList both pass the item id to fetchPaymentItems's accountId.
     */
    default Single<Object> getPaymentItems(String itemId) { return Single.wrap(fetchPaymentItems(itemId)); }
    default Single<Object> getPaymentList(String itemId) { return Single.wrap(fetchPaymentItems(itemId)); }
    default Single<Object> getPaymentRecords(MyPaymentRecordRequest request) { return Single.wrap(fetchPaymentRecords(request)); }
    default Single<Object> getPlatformApplyList(String memberNo) { return Single.wrap(fetchPlatformApplies(memberNo)); }
    /**
     * couponTypes, lng and lat fill searchPromoStores' promotionId, latitude and longitude, in
     * order.
     */
    default Single<Object> getPromotionStores(String couponTypes, String lng, String lat) { return Single.wrap(searchPromoStores(couponTypes, lng, lat)); }
    default Single<Object> getRemoteConfig() { return Single.wrap(fetchRemoteConfig()); }
    /**
     * getStore forwards to fetchPromoStores.
     */
    default Single<Object> getStore(String storeDetailId) { return Single.wrap(fetchPromoStores(storeDetailId)); }
    /**
     * requestStoreDetail, getStorePromotions and queryStoreCoupons share fetchCouponsByStore, with
     * storeDetailCode in its storeId slot and storeId in its category slot.
     */
    default Single<Object> requestStoreDetail(String storeDetailCode, String storeId) { return Single.wrap(fetchCouponsByStore(storeDetailCode, storeId)); }
    default Single<Object> getStorePromotions(String storeDetailCode, String storeId) { return Single.wrap(fetchCouponsByStore(storeDetailCode, storeId)); }
    default Single<Object> queryStoreCoupons(String storeDetailCode, String storeId) { return Single.wrap(fetchCouponsByStore(storeDetailCode, storeId)); }
    default Single getStores(int page, int pageSize) { return Single.wrap(fetchStores(page, pageSize)); }
    default Single<Object> getSubscribeMsg(int receiveId) { return Single.wrap(fetchSubscriptionMsgs(receiveId)); }
    /**
     * Integer.parseInt runs before any Single exists, so text such as "12a" or null throws
     * NumberFormatException to the caller instead of an error signal; "12" becomes 12.
     */
    default Single<Object> getSubscribeMsgById(String receiveId) { return Single.wrap(fetchSubscriptionMsgs(Integer.parseInt(receiveId))); }
    default Single<Object> requestSubscriptionMsg(String receiveId) { return Single.wrap(fetchSubscriptionMsgs(Integer.parseInt(receiveId))); }
    /**
     * The startDate and endDate slots always get the fixed strings "createTime" and "desc".
     */
    default Single<Object> getSubscribes(int page, int pageSize) { return Single.wrap(fetchSubscriptionMsgList(page, pageSize, "createTime", "desc")); }
    default Single<Object> getTickets() { return Single.wrap(fetchTickets()); }
    /**
     * queryBill sends the items through updatePaymentItems and returns a raw Single.
     */
    default Single queryBill(PaymentItems items) { return Single.wrap(updatePaymentItems(items)); }
    default Single<Object> queryBillByKey(BillKeyData billKeyData) { return Single.wrap(fetchBillDetails(billKeyData)); }
    default Single<CommonResponse> queryCard(String myTpcardId, String operation) { return Single.wrap(operateMyTpcard(myTpcardId, operation)); }
    default Single<Object> queryCoupons(int page, int pageSize, String storeName) { return Single.wrap(fetchCoupons(page, pageSize, storeName)); }
    default Single<Object> queryMyCoupons(CouponType type) { return Single.wrap(fetchCoupons(type)); }
    default Single requestAccessToken(AccessTokenRequestData request) { return Single.wrap(fetchPayTaipeiAccessToken(request)); }
    default Single<Object> requestEmailVerifyCode(String email) { return Single.wrap(fetchResetEmailToken(email)); }
    /**
     * requestPhoneVerifyCode, requestResetPhoneToken and verifyPhone all call
     * fetchResetPhoneToken, as do getVerifyCode, checkPhone and updatePhone(String) further down.
     */
    default Single<Object> requestPhoneVerifyCode(String phone) { return Single.wrap(fetchResetPhoneToken(phone)); }
    default Single<Object> requestResetPhoneToken(String phone) { return Single.wrap(fetchResetPhoneToken(phone)); }
    default Single<Object> verifyPhone(String phone) { return Single.wrap(fetchResetPhoneToken(phone)); }
    /**
     * The two-argument updateEmail performs the reset through resetEmail; the one-argument
     * overload below only requests a token.
     */
    default Single<Object> updateEmail(String code, String resetEmailToken) { return Single.wrap(resetEmail(code, resetEmailToken)); }
    /**
     * updatePhone and verifyPhoneNo both send the code and token to resetPhoneNumber, as do
     * submitVerifyCode, verifyUserData and verifyCode below.
     */
    default Single<Object> updatePhone(String code, String resetPhoneNoToken) { return Single.wrap(resetPhoneNumber(code, resetPhoneNoToken)); }
    default Single<Object> verifyPhoneNo(String code, String resetPhoneNoToken) { return Single.wrap(resetPhoneNumber(code, resetPhoneNoToken)); }
    default Single<Object> searchKeyword(KeywordData request) { return Single.wrap(searchKeywords(request)); }
    default Single<Object> submitSatisfaction(SatisfactionSurveyData data) { return Single.wrap(submitSurvey(data)); }
    default Single<Object> submitSatisfactionSurvey(SatisfactionSurveyData data) { return Single.wrap(submitSurvey(data)); }
    default Single<Object> postQrCode(QRCodeData data) { return Single.wrap(fetchQRCodeResult(data)); }
    default Single<Object> getPassList(String filter) { return Single.wrap(fetchMyTickets(filter)); }

    /**
     * These aliases forward unchanged, so a handler registered through any of them can be removed
     * through removeListener or either unregister alias.
     */
    default void registerCallback(ActivityActionHandler handler) { addListener(handler); }
    default void registerListener(ActivityActionHandler handler) { addListener(handler); }
    default void unregisterCallback(ActivityActionHandler handler) { removeListener(handler); }
    default void unregisterListener(ActivityActionHandler handler) { removeListener(handler); }
    /**
     * Returns fetchCityZones' Single with no wrapping or conversion, unlike getDistricts, which
     * pulls out the data list.
     */
    default Single<Object> fetchZones(String zoneCode) { return fetchCityZones(zoneCode); }
    default Single<Object> login(GalnoVikAccountData account) { return Single.wrap(loginGalnoVik(account)); }
    /**
     * postDart forwards its request to deleteTempCase.
     */
    default Single<Object> postDart(DartRequest request) { return Single.wrap(deleteTempCase(request)); }
    default Single<Object> submitCase(CreateCaseRequest request) { return Single.wrap(createCaseResponse(request)); }
    /**
     * accountSingle reads fetchBindingInfo with no arguments.
     */
    default Single<Object> accountSingle() { return Single.wrap(fetchBindingInfo()); }
    /** The user with the head shot they uploaded (user/my/headShot/url's base64 photo, decoded); without one when it is empty or can't be read. */
    default Single<Object> getUserData() {
        // A photo error becomes the item "", so a missing head shot never fails the zip, but an
        // error from getUser still does.
        return Single.zip(Single.wrap(getUser()), Single.wrap(fetchPhoto()).onErrorReturnItem(""), (response, shot) -> {
            // Unwraps a Response to its data and leaves any other value as it is; the next line
            // does the same for the photo.
            Object user = response instanceof gov.alvavo.card.api.entity.Response ? ((gov.alvavo.card.api.entity.Response<?, ?>) response).getData() : response;
            Object photo = shot instanceof gov.alvavo.card.api.entity.Response ? ((gov.alvavo.card.api.entity.Response<?, ?>) shot).getData() : shot;
            // Falls back to "" when there is no Photo or its base64 field is null.
            String base64 = photo instanceof Photo && ((Photo) photo).getPhotoBase64() != null ? ((Photo) photo).getPhotoBase64() : "";
            // When the data is not a User, the raw response is returned and no holder is built.
            if (!(user instanceof gov.alvavo.card.api.entity.my.User)) return response;
            android.graphics.Bitmap bitmap = null;
            try {
                // Drops everything up to the first comma, so "data:image/png;base64,xxxx" decodes
                // only "xxxx"; with no comma indexOf gives -1 and the whole string is decoded.
                byte[] bytes = android.util.Base64.decode(base64.substring(base64.indexOf(',') + 1), android.util.Base64.DEFAULT);
                // decodeByteArray returns null for bytes it cannot read as an image, including the
                // zero bytes from an empty string, which leaves bitmap null.
                bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                // not base64: no photo
            }
            // The holder pairs the user with the bitmap, which may be null.
            return new model.UserDataHolder((gov.alvavo.card.api.entity.my.User) user, bitmap);
        });
    }
    default Single<Object> getUserDetail() { return getUser(); }
    default void registerHandler(ActivityActionHandler handler) { addListener(handler); }
    default void reset() { clearCache(); }
    @SuppressWarnings("unchecked")
    default List<gov.alvavo.card.api.entity.CityZoneData> getCachedCityZones() { return getCityZones().blockingGet(); }
    default Single<Object> getVerifyCode(String phone) { return Single.wrap(fetchResetPhoneToken(phone)); }
    default Single<Object> submitVerifyCode(String code, String resetPhoneNoToken) { return Single.wrap(resetPhoneNumber(code, resetPhoneNoToken)); }
    default Single<Object> verifyUserData(String code, String resetPhoneNoToken) { return Single.wrap(resetPhoneNumber(code, resetPhoneNoToken)); }
    /**
     * syncAddress and createAddress both return addAddress's Single directly.
     */
    default Single<Object> syncAddress(AddressData address) { return addAddress(address); }
    default Single<Object> getRadarInfo() { return Single.wrap(fetchBanners()); }
    default Single<Object> verifyPassword(String password) { return Single.wrap(checkPassword(password)); }
    default Single<Object> queryPaymentItem(PaymentItemData data) { return Single.wrap(queryPaymentBill(data)); }
    default Single<Object> getGrantToken(TokenSignData data) { return Single.wrap(fetchToken(data)); }
    default Single<Object> verifyCode(String code, String token) { return Single.wrap(resetPhoneNumber(code, token)); }
    default Single<Object> checkPhone(String phone) { return Single.wrap(fetchResetPhoneToken(phone)); }
    default Single<Object> bindMyCard(String externalSN) { return Single.wrap(bindCustomEasyCard(externalSN)); }
    default Single<Object> bindSpecialCard(String tpcardId) { return Single.wrap(bindVirtualTpcard(tpcardId)); }
    /**
     * Goes through addBikeCard, so it ends at fetchExternalActions.
     */
    default Single<Object> applyBikeCard() { return addBikeCard(); }
    default Single<Object> submitQrCode(QRCodeData data) { return postQrCode(data); }
    default Single<Object> unbindPayments(BindingIdData data) { return Single.wrap(unbindBindings(data)); }
    default Single<Object> terminateAgreement(String agreementId) { return Single.wrap(removeServiceAgreement(agreementId)); }
    /**
     * Copies ids into a new ArrayList because removeAddresses takes that type; a null list throws
     * NullPointerException at call time.
     */
    default Single<Object> deleteAddresses(List<Integer> ids) { return Single.wrap(removeAddresses(new ArrayList(ids))); }
    default TokenProvider session() { return getTokenProvider(); }
    default Single<Object> requestVerification() { return Single.wrap(requestFreezeCode()); }
    /**
     * This one-argument overload requests a reset token through fetchResetEmailToken, while the
     * two-argument updateEmail performs the reset.
     */
    default Single<Object> updateEmail(String email) { return Single.wrap(fetchResetEmailToken(email)); }
    default Single<Object> updatePhone(String phoneNo) { return Single.wrap(fetchResetPhoneToken(phoneNo)); }
    default Single<Object> queryOtherCase(OtherCaseRequest request) { return getOtherCases(request); }
    default Single<Object> verifyUserId(String idNo) { return Single.wrap(checkIdNo(idNo)); }
    default Single<Object> createAddress(AddressData address) { return addAddress(address); }
    /**
     * fetchCreditInfo, registerScanCallbackUrl and submitQrCodeOtp back getCreditInfo,
     * callbackUrlRegistry and verifyQrCode below.
     */
    SingleSource fetchCreditInfo();
    SingleSource registerScanCallbackUrl();
    SingleSource submitQrCodeOtp(String otp, String responseUrl, String otpUserId, String sessionId);
    /**
     * True only when the response data is Boolean.TRUE; false, null or non-Boolean data give
     * false, and a response that is not a BasicResponse fails with ClassCastException.
     */
    default Single<Boolean> getCreditInfo() { return Single.wrap(fetchCreditInfo()).map(r -> Boolean.TRUE.equals(((BasicResponse<?>) r).getData())); }
    default Single<Object> getPromotionUsageStatus(String promotionId) { return Single.wrap(fetchStoresByPromotion(promotionId)); }
    default Single<Object> callbackUrlRegistry() { return Single.wrap(registerScanCallbackUrl()); }
    default Single<Object> revokeAuthorization(String clientId) { return Single.wrap(removeApplication(clientId)); }
    /**
     * The four strings pass to submitQrCodeOtp in the same order.
     */
    default Single<Object> verifyQrCode(String otp, String responseUrl, String otpUserId, String sessionId) { return Single.wrap(submitQrCodeOtp(otp, responseUrl, otpUserId, sessionId)); }
    default Single<Object> deleteAddress(int addressId) { return removeAddress(addressId); }
    default Single<Object> requestDart(DartRequest request) { return getDartData(request); }
    default Single<Object> loadCardData() { return getCards(); }
    default Single<Object> updateMyServices(List<MyServiceInfo> services) { return Single.wrap((SingleSource) uploadServices(services)); }
    /**
     * This paged getCoupons reaches fetchCouponsType2 through getCouponsFilter, while getCoupons()
     * with no arguments reads the coupon histories.
     */
    default Single<Object> getCoupons(int page, int pageSize) { return getCouponsFilter(page, pageSize); }
    default Single<Object> getCouponRecords(int page, int pageSize) { return Single.wrap(fetchCouponHistories(page, pageSize)); }
    default Single<Object> exchangeCoupon(String couponId, String storeId, String couponCode, String accessToken) { return Single.wrap(useCoupon(couponId, storeId, couponCode, accessToken)); }
    default Single<Object> changeCardStatus(String myTpcardId, String operation) { return Single.wrap((SingleSource) operateMyTpcard(myTpcardId, operation)); }
    SingleSource fetchServiceAccessToken(String userId);
    default Single<Object> getAccessToken(String userId) { return Single.wrap(fetchServiceAccessToken(userId)); }
    /**
     * Converts the int id with String.valueOf, so 42 becomes "42", before fetching the news item.
     */
    default Single<Object> load(int newsId) { return Single.wrap(fetchNewsItem(String.valueOf(newsId))); }
    SingleSource unregisterDevice(String deviceId, String deviceInfo, String otp);
}
