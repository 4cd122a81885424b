package app.biometric;

import io.reactivex.rxjava3.core.SingleSource;

import app.di2.ActivityActionHandler;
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

import token.ProvidesTokenData;

/**
 * Requests return SingleSource; close, the action-handler methods and getTokenData are the only
 * synchronous members.
 */
public interface ApiService {
    SingleSource getServiceDetail(String serviceId);

    SingleSource getPayTaipeiAccessToken(AccessTokenRequestData request);

    /**
     * page and size are passed through as given; no bounds are applied here.
     */
    SingleSource getMessageList(int page, int size);

    SingleSource getPayTaipeiDevice();

    /**
     * Four same-typed strings are matched by position only; swapping them still compiles.
     */
    SingleSource updateProfile(String first, String second, String third, String fourth);

    SingleSource getCardInfo(String cardId);

    SingleSource getBillDetail(String billId);

    SingleSource verifyOtp(String first, String second, String third);

    SingleSource changePassword(String first, String second, String third);

    SingleSource deleteMessage(String messageId);

    SingleSource savePaymentItems(PaymentItems items);

    SingleSource signToken(TokenSignData data);

    SingleSource getCouponDetail(String couponId);

    SingleSource getCouponCategories();

    SingleSource getNewsDetail(String newsId);

    SingleSource sendVerificationEmail(String email);

    /**
     * One of few methods with a typed result; most return raw SingleSource, so callers must cast
     * what is emitted.
     */
    SingleSource<CommonResponse> updateMyServices(@Body List<MyServiceInfo> services);

    SingleSource getCaseDetail(String caseId);

    SingleSource addPaymentItem(PaymentItemData data);

    SingleSource getDartCategory(String category);

    SingleSource getAnnouncements();

    SingleSource readMessage(String messageId);

    SingleSource getBanners();

    SingleSource bindGalnoVikAccount(GalnoVikAccountData data);

    SingleSource getBillKey(String key);

    SingleSource getServiceList();

    SingleSource getDartList(DartRequest request);

    SingleSource getCardList();

    SingleSource getPaymentRecords();

    SingleSource getPassDetail(String passId);

    SingleSource getAppVersion();

    SingleSource verifyQrCode(QRCodeData data);

    SingleSource register(String first, String second, String third, String fourth);

    SingleSource getBindingList();

    SingleSource sendSmsCode(String phone);

    SingleSource verifySmsCode(String code);

    SingleSource getPaymentItemDetail(String itemId);

    SingleSource getCaseCategories(String category);

    SingleSource queryBill(BillKeyData data);

    SingleSource deleteBinding(DeleteBindingData data);

    SingleSource getMyServices();

    SingleSource getPaymentItems();

    SingleSource login(String first, String second);

    SingleSource searchPaymentItems(KeywordData data);

    SingleSource resetPassword(String first, String second);

    SingleSource getDartDetail(DartRequest request);

    SingleSource deleteAccount(String reason);

    SingleSource getGalnoVikAccount();

    /**
     * Eight positional parameters; the order of the strings and ints must match the implementation
     * exactly.
     */
    SingleSource searchPlaces(String first, String second, String third, String fourth, int fifth, int sixth, String seventh, String eighth);

    SingleSource getSatisfactionSurvey();

    SingleSource getPoints();

    SingleSource getPointHistory();

    SingleSource getOtherCases(OtherCaseRequest request);

    SingleSource getFamilyMember(String memberId);

    SingleSource getFamilyMembers();

    SingleSource getMyCases(GetMyCaseRequest request);

    SingleSource getCouponList(int page, String first, String second);

    SingleSource removeFamilyMember(String memberId);

    SingleSource bindCard(String first, String second);

    SingleSource unbindCard(String cardId);

    SingleSource saveAddress(AddressData address);

    void close();

    SingleSource getMyPaymentRecords(MyPaymentRecordRequest request);

    /**
     * Both values fill URL path placeholders; Retrofit URL-encodes path values by default.
     */
    SingleSource<CommonResponse> operateCard(@Path("myTpcardId") String myTpcardId, @Path("operation") String operation);

    SingleSource redeemCoupon(CouponInfo coupon);

    SingleSource createCase(CreateCaseRequest request);

    SingleSource getCardQrCode(String cardId);

    SingleSource setDefaultBinding(BindingIdData data);

    SingleSource getCities();

    SingleSource getDistricts(String city);

    SingleSource updateServiceOrder(ArrayList services);

    SingleSource getTermsOfService();

    SingleSource applyCard(String first, String second, String third, String fourth);

    /**
     * Unlike the other requests, this returns a concrete single operator type rather than
     * SingleSource.
     */
    io.reactivex.rxjava3.internal.operators.single.b_2 uploadPhoto(Photo photo);

    SingleSource getUser();

    SingleSource getMemberInfo(String memberId);

    SingleSource getDeviceList();

    /**
     * The result wraps a PassObject inside a BasicResponse.
     */
    SingleSource<BasicResponse<PassObject>> getPass(@Path("cardName") String cardName, boolean flag);

    SingleSource getPrivacyPolicy();

    SingleSource getFaqList();

    SingleSource updateEmail(String first, String second);

    SingleSource getNewsList(String category);

    SingleSource getNewsCategories();

    SingleSource getTokenInfo();

    SingleSource refreshToken();

    SingleSource registerDevice(DeviceData data);

    SingleSource unregisterDevice(String deviceId);

    SingleSource getMyCoupons();

    SingleSource getCouponHistory(String couponId);

    /**
     * Takes the CouponType enum, not a string.
     */
    SingleSource getCouponsByType(CouponType type);

    SingleSource logout();

    SingleSource getPayTaipeiUser(Empty empty);

    SingleSource updatePhone(String first, String second);

    SingleSource getVerifyStatus();

    SingleSource getEventDetail(String eventId);

    SingleSource getEventList();

    SingleSource getPaymentHistory(int page, int size);

    SingleSource getServiceCategory(int categoryId);

    SingleSource getServiceCategories();

    SingleSource getRecommendedServices();

    SingleSource getNotificationSettings(int type);

    SingleSource updateNickname(String nickname);

    SingleSource getPassList(int page, int size, String type);

    SingleSource getEmergencyContacts();

    SingleSource deleteEmergencyContact(String contactId);

    SingleSource createEmergencyContact(String first, String second, AddressData address, String third, String fourth);

    SingleSource getPayTaipeiBills(Empty empty);

    SingleSource getTransactionList(int page, int size, String first, String second);

    SingleSource getCardTypes();

    SingleSource getParkingInfo(String parkingId);

    SingleSource getParkingLots();

    SingleSource getRewardList(int page, int size);

    SingleSource getStoreDetail(String storeId);

    SingleSource getStoreCategories();

    SingleSource updateAddress(AddressData address);

    SingleSource submitSatisfactionSurvey(SatisfactionSurveyData data);

    SingleSource getAddressList();

    SingleSource getUsageRecords(int page, int size);

    SingleSource getVaccineRecord(String recordId);

    SingleSource verifyIdentity(String first, String second);

    SingleSource updateFavoriteServices(ArrayList services);

    SingleSource getStoreList(int page);

    SingleSource searchStores(String first, String second, String third, String fourth, int fifth, int sixth, String seventh, String eighth);

    /**
     * Pass the same handler instance to removeActionHandler to unregister it.
     */
    void addActionHandler(ActivityActionHandler handler);

    SingleSource getLibraryCard();

    SingleSource getLibraryRecords(String cardId);

    void removeActionHandler(ActivityActionHandler handler);

    SingleSource getLoanRecords(int page, int size);

    SingleSource submitCase(CreateCaseRequest request);

    void clearActionHandlers();

    SingleSource addBinding(AddBindingData data);

    SingleSource getTicket(String ticketId);

    /**
     * Returns immediately, not through a SingleSource.
     */
    ProvidesTokenData getTokenData();
}
