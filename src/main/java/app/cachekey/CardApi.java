/*
 * Declares the Retrofit endpoint interface for the card service backend. Every abstract method
 * maps to one HTTP call and returns a DeferredTask typed with the envelope that the reply JSON is
 * decoded into. Each relative path starts with api/v1.0.9, except logout and the dynamic-URL
 * verifyQrCode. Arguments travel in one of three ways, chosen per method: @Field for form-encoded
 * bodies, @Body for objects or lists serialized by the converter, and @Path or @Query for parts of
 * the URL. Endpoints under utils/proxy nest the downstream reply inside ProxyResponseData,
 * ProxyResponse, PayTaipeiResponse or GalnoVikResponse. The two default methods only forward to
 * endpoints, so Retrofit runs them as ordinary Java rather than as requests.
 */
package app.cachekey;

import reactive.DeferredTask;

import com.google.gson.JsonObject;

import gov.alvavo.card.api.entity.BannerData;
import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.BindingInfo;
import gov.alvavo.card.api.entity.CategoryData;
import gov.alvavo.card.api.entity.CityZoneData;
import gov.alvavo.card.api.entity.CommonResponse;
import gov.alvavo.card.api.entity.DeviceInfo;
import gov.alvavo.card.api.entity.HealthPointData;
import gov.alvavo.card.api.entity.MobileBarcodeData;
import gov.alvavo.card.api.entity.PagesResponse;
import gov.alvavo.card.api.entity.ProxyResponse;
import gov.alvavo.card.api.entity.ProxyResponseData;
import gov.alvavo.card.api.entity.PwdIsExpired;
import gov.alvavo.card.api.entity.QRCodeData;
import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.api.entity.ThAuthData;
import gov.alvavo.card.api.entity.TokenSignData;
import gov.alvavo.card.api.entity.UseCouponResponse;
import gov.alvavo.card.api.entity.UserLog;
import gov.alvavo.card.api.entity.bill.PaymentAccountData;
import gov.alvavo.card.api.entity.bill.PaymentItemCategoryData;
import gov.alvavo.card.api.entity.bill.PaymentItems;
import gov.alvavo.card.api.entity.bill.paytaipei.AccessTokenRequestData;
import gov.alvavo.card.api.entity.bill.paytaipei.AddBindingData;
import gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.BillDetails;
import gov.alvavo.card.api.entity.bill.paytaipei.BillKeyData;
import gov.alvavo.card.api.entity.bill.paytaipei.BillReferenceData;
import gov.alvavo.card.api.entity.bill.paytaipei.BindingBillData;
import gov.alvavo.card.api.entity.bill.paytaipei.DeleteBindingData;
import gov.alvavo.card.api.entity.bill.paytaipei.DeviceData;
import gov.alvavo.card.api.entity.bill.paytaipei.Empty;
import gov.alvavo.card.api.entity.bill.paytaipei.GetCityBannerResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.KeywordData;
import gov.alvavo.card.api.entity.bill.paytaipei.KeywordResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.MyBillsResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.MyPaymentRecordRequest;
import gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItemData;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentRecordResponse;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentResultData;
import gov.alvavo.card.api.entity.card.ApplyCardServiceData;
import gov.alvavo.card.api.entity.card.ApplyVCardData;
import gov.alvavo.card.api.entity.card.EasyCardInfo;
import gov.alvavo.card.api.entity.card.ExternalAction;
import gov.alvavo.card.api.entity.card.PassObject;
import gov.alvavo.card.api.entity.card.TPCardInfo;
import gov.alvavo.card.api.entity.cofig.RemoteConfig;
import gov.alvavo.card.api.entity.connect.ThirdPartyAuthCodeResponse;
import gov.alvavo.card.api.entity.connect.ThirdPartyData;
import gov.alvavo.card.api.entity.connect.ThirdPartyOtpResponse;
import gov.alvavo.card.api.entity.coupon.CouponInfo;
import gov.alvavo.card.api.entity.coupon.CouponResponse;
import gov.alvavo.card.api.entity.coupon.CouponsCountData;
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse;
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreResponse;
import gov.alvavo.card.api.entity.feedback.FeedbackCategory;
import gov.alvavo.card.api.entity.galnovik.AttachmentFileData;
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest;
import gov.alvavo.card.api.entity.galnovik.CreateCaseResponse;
import gov.alvavo.card.api.entity.galnovik.DartData;
import gov.alvavo.card.api.entity.galnovik.DartRequest;
import gov.alvavo.card.api.entity.galnovik.DisasterReportCaseItem;
import gov.alvavo.card.api.entity.galnovik.GetMyCaseData;
import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest;
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData;
import gov.alvavo.card.api.entity.galnovik.GalnoVikLoginData;
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse;
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails;
import gov.alvavo.card.api.entity.galnovik.OtherCaseRequest;
import gov.alvavo.card.api.entity.galnovik.SatisfactionSurveyData;
import gov.alvavo.card.api.entity.message.MessageDetails;
import gov.alvavo.card.api.entity.message.MyMsgData;
import gov.alvavo.card.api.entity.my.GrantToken;
import gov.alvavo.card.api.entity.my.Photo;
import gov.alvavo.card.api.entity.my.ResetEmailTokenData;
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData;
import gov.alvavo.card.api.entity.my.User;
import gov.alvavo.card.api.entity.news.NewsDataItem;
import gov.alvavo.card.api.entity.news.NewsResponse;
import gov.alvavo.card.api.entity.platform.PlatformApplyData;
import gov.alvavo.card.api.entity.service.MyAgreementData;
import gov.alvavo.card.api.entity.service.MyServiceInfo;
import gov.alvavo.card.api.entity.service.ServiceAgreementData;
import gov.alvavo.card.api.entity.service.ServiceAgreementDetailsData;
import gov.alvavo.card.api.entity.store.GetStoresResponse;
import gov.alvavo.card.api.entity.store.PromoStoresResponse;
import gov.alvavo.card.api.entity.ticket.MyTicketResponse;
import gov.alvavo.card.api.entity.ticket.TicketResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit2介面
 */
public interface CardApi {

	/* SMS ------------------------------------------------------------ */

	/**
	 * 要求綁定碼
	 */
	@POST("api/v1.0.9/user/my/account/binding/code")
	DeferredTask<CommonResponse> requestBindingCode();

	/**
	 * 綁定號碼
	 * @param deviceId device id of this device
	 * @param deviceInfo device info
	 * @param otp one-time password to bind
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/account/binding")
	DeferredTask<CommonResponse> bindUserAccount(@Field("deviceId") String deviceId, @Field("deviceInfo") String deviceInfo, @Field("code") String otp);

	/**
	 * 要求停用OTP代碼
	 */
	@POST("api/v1.0.9/user/my/account/freeze/code")
	DeferredTask<CommonResponse> requestFreezeCode();

	/**
	 * 停用OTP
	 * @param otp one-time password of this device
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/account/freeze")
	DeferredTask<BasicResponse<String>> freezeAccount(@Field("code") String otp);

	/**
	 * 解除裝置綁定
	 * @param deviceId device id of this device
	 * @param deviceInfo device info
	 * @param otp one-time password to unregister
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/devices/my/unregister")
	DeferredTask<CommonResponse> unregisterDevice(@Field("deviceId") String deviceId, @Field("deviceInfo") String deviceInfo, @Field("code") String otp);

	/* Payment-related ------------------------------------------------ */

	/**
	 * 查詢繳費項目分類
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getItemCategories")
	DeferredTask<PayTaipeiResponse<PaymentItemCategoryData>> getPaymentItemCategories(@Body Empty request);

	/**
	 * 查詢帳單資料
	 * @param bills 查詢帳單參數列表
	 * @return 查詢帳單結果
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/queryBill")
	DeferredTask<PayTaipeiResponse<MyBillsResponse>> queryPaymentBill(@Body PaymentItemData bills);

	/**
	 * 查詢常用帳單資料
	 * @return 常用帳單資料
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getBindingItem")
	DeferredTask<PayTaipeiResponse<BindingBillData>> getBoundBillItem(@Body Empty request);

	/**
	 * 刪除常用帳單資料
	 * @param seqNo 帳單Seq No
	 * @return 常用帳單資料
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/deleteBindingItem")
	DeferredTask<PayTaipeiResponse<BindingBillData>> deleteBindingItem(@Body DeleteBindingData seqNo);

	/**
	 * 新增常用帳單資料
	 * @param bill 帳單資料
	 * @return 常用帳單資料
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/addBindingItem")
	DeferredTask<PayTaipeiResponse<BindingBillData>> addBindingItem(@Body AddBindingData bill);

	/**
	 * 取繳費紀錄內容
	 * @param billRefer KEY帳單參考碼/批次號碼
	 * @return 繳費詳細資料
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getPaymentRecordContent")
	DeferredTask<PayTaipeiResponse<BillDetails>> getPaymentRecordContent(@Body BillKeyData billRefer);

	/**
	 * 取繳費紀錄
	 * @param recordRequest 取繳費紀錄參數
	 * @return 統一繳費紀錄
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getMyPaymentRecord")
	DeferredTask<PayTaipeiResponse<PaymentRecordResponse>> getMyPaymentRecords(@Body MyPaymentRecordRequest recordRequest);

	/**
	 * 查詢刷卡城市溫馨瀏覽
	 * @param IDFA 裝置資料
	 * @return 刷卡城市溫馨瀏覽詳細資料
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getCityBanner")
	DeferredTask<PayTaipeiResponse<GetCityBannerResponse>> getCityBanner(@Body DeviceData IDFA);

	/**
	 * 綁定繳費項目到服務帳號
	 */
	@POST("api/v1.0.9/bill/paytaipei/payment-items/my/bind")
	DeferredTask<BasicResponse<PaymentItems>> bindPaymentItems(@Body PaymentItems items);

	/**
	 * 從服務帳號解除繳費項目的綁定
	 */
	@POST("api/v1.0.9/bill/paytaipei/payment-items/my/unbind")
	DeferredTask<CommonResponse> unbindPaymentItems(@Body List<Integer> items);

	/**
	 * 取得已綁定至服務帳號的繳費項目
	 */
	@GET("api/v1.0.9/bill/paytaipei/payment-items/my")
	DeferredTask<BasicResponse<List<PaymentItems>>> getMyPaymentItems(@Query("itemId") String itemId);

	@POST("api/v1.0.9/utils/proxy/paytaipei/getReferenceData")
	DeferredTask<PayTaipeiResponse<BillReferenceData>> getBillReferenceData(@Body Empty empty);

	/**
	 * The KeywordData argument is serialized as the JSON request body, the same way
	 * queryPaymentBill sends its PaymentItemData. The search result is the KeywordResponse carried
	 * inside the PayTaipeiResponse envelope.
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/keywordsearch")
	DeferredTask<PayTaipeiResponse<KeywordResponse>> searchBillKeyword(@Body KeywordData request);

	/**
	 * This call nests three envelopes: BasicResponse, then ProxyResponseData, then
	 * BasicPayTaipeiResponse carrying PaymentResultData. The two inner types are fully qualified
	 * from the entity.paytaipei package. They are therefore different classes from the imported
	 * bill.paytaipei types with the same simple names, and changing that qualification changes
	 * which classes the JSON is decoded into.
	 */
	@POST("api/v1.0.9/utils/proxy/paytaipei/getPaymentResultByAccessToken")
	DeferredTask<BasicResponse<ProxyResponseData<gov.alvavo.card.api.entity.paytaipei.BasicPayTaipeiResponse<gov.alvavo.card.api.entity.paytaipei.PaymentResultData>>>> getPaymentResult(@Body AccessTokenRequestData request);

	/* Virtual TPCard --------------------------------------------------- */

	/**
	 * 查詢載具服務條款是否已同意
	 */
	@POST("api/v1.0.9/easyPay/isEligible")
	DeferredTask<CommonResponse> checkEasyPayEligible();

	/**
	 * 同意載具服務條款
	 */
	@POST("api/v1.0.9/easyPay/agree")
	DeferredTask<BasicResponse<String>> agreeEasyPay();

	/**
	 * 申請虛擬市民卡
	 * @param deviceId device id of this device
	 * @param deviceInfo device info
	 * @param messageToken message token of this device
	 * @param csrBase64   Base64-encoded certificate signing request
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/virtualtpcard/apply")
	DeferredTask<BasicResponse<ApplyVCardData>> applyVirtualCard(@Field("deviceId") String deviceId, @Field("deviceInfo") String deviceInfo, @Field("messageToken") String messageToken, @Field("csrBase64") String csrBase64);

	/**
	 * 解除虛擬市民卡
	 */
	@GET("api/v1.0.9/virtualtpcard/unbind")
	DeferredTask<CommonResponse> unbindVirtualTpcard();

	/**
	 * 查詢目前綁定悠遊卡
	 */
	@GET("api/v1.0.9/virtualtpcard/binding/current")
	DeferredTask<BasicResponse<EasyCardInfo>> getCurrentBinding();

	/**
	 * 查詢可綁定之市民卡列表
	 */
	@GET("api/v1.0.9/virtualtpcard/binding/my-tpcard/available")
	DeferredTask<BasicResponse<List<TPCardInfo>>> getAvailableTpcards();

	/**
	 * 綁定本人持有市民卡
	 * @param tpcardId 市民卡ID
	 */
	@POST("api/v1.0.9/virtualtpcard/binding/my-tpcard/{tpcardId}/bind")
	DeferredTask<BasicResponse<EasyCardInfo>> bindVirtualTpcard(@Path("tpcardId") String tpcardId);

	/**
	 * 綁定悠遊卡
	 * @param externalSN 悠遊卡實體卡號
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/virtualtpcard/binding/custom-easycard/bind")
	DeferredTask<BasicResponse<EasyCardInfo>> bindCustomEasyCard(@Field("externalSN") String externalSN);

	/* Application-related --------------------------------------------------- */

	/**
	 * 取得市民卡申請歷程列表
	 */
	@GET("api/v1.0.9/applications/my")
	DeferredTask<BasicResponse<List<ThAuthData>>> getMyApplications();

	/**
	 * 取得應用程式申請資料列表
	 * @param memberNo member number
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/servicetaipei/getDataByMemberNo")
	DeferredTask<BasicResponse<List<PlatformApplyData>>> getPlatformApplyData(@Field("memberNo") String memberNo);

	/**
	 * 刪除市民卡歷程資料
	 * @param clientId client id
	 */
	@POST("api/v1.0.9/applications/my/{clientId}/remove")
	DeferredTask<CommonResponse> removeApplication(@Path("clientId") String clientId);

	/* User-related ---------------------------------------------------------- */

	/**
	 * 取得用戶資料
	 */
	@GET("api/v1.0.9/user/my")
	DeferredTask<BasicResponse<User>> getUserProfile();

	/**
	 * 取得用戶登入紀錄
	 * @param page page
	 * @param size size
	 */
	@GET("api/v1.0.9/user/logging")
	DeferredTask<PagesResponse<List<UserLog>>> getUserLogs(@Query("page") int page, @Query("size") int size);

	/**
	 * 更新大頭貼
	 * @param photo Base64-encoded photo file
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/headShot/update")
	DeferredTask<BasicResponse<Photo>> updateHeadShot(@Field("photo") String photo);

	/**
	 * 重設密碼
	 * @param newPassword new password string
	 * @param newPasswordAgain same as newPassword
	 * @param oldPassword old password string
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/pass/reset")
	DeferredTask<CommonResponse> resetPassword(@Field("pass") String newPassword, @Field("passAgain") String newPasswordAgain, @Field("oldPass") String oldPassword);

	/**
	 * 取得大頭貼url
	 */
	@GET("api/v1.0.9/user/my/headShot/url")
	DeferredTask<BasicResponse<Photo>> getHeadShotUrl();

	/**
	 * 檢查密碼有效性
	 * @param password password string
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/pass/check")
	DeferredTask<CommonResponse> checkPassword(@Field("pass") String password);

	/**
	 * 檢查密碼是否過期
	 */
	@POST("api/v1.0.9/user/my/pass/check-expired")
	DeferredTask<BasicResponse<PwdIsExpired>> checkPasswordExpired();

	/**
	 * 檢查身份證號碼
	 * @param idno Taiwan ID number
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/idno/check")
	DeferredTask<CommonResponse> checkIdNo(@Field("idno") String idno);

	/**
	 * 確認使用者有效性
	 */
	@POST("api/v1.0.9/devices/my/binding-info")
	DeferredTask<BasicResponse<BindingInfo>> getBindingInfo();

	/**
	 * 取得登入裝置資訊
	 * @return DeviceInfo
	 */
	@GET("api/v1.0.9/devices/login")
	DeferredTask<BasicResponse<DeviceInfo>> getDeviceInfo();

	/**
	 * 更新載具條碼
	 * @param barcode mobile barcode
	 * @param verifyCode verification code
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/mobile-barcode/update")
	DeferredTask<BasicResponse<MobileBarcodeData>> updateMobileBarcode(@Field("barcode") String barcode, @Field("verifyCode") String verifyCode);

	/**
	 * 新增地址
	 * @param city city
	 * @param town town (district)
	 * @param village village
	 * @param street street
	 * @param priority is priority address
	 * @param usageType usage type
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/address/add")
	DeferredTask<CommonResponse> addAddress(@Field("city") String city, @Field("town") String town, @Field("village") String village, @Field("street") String street, @Field("priority") boolean priority, @Field("usageType") int usageType);

	/**
	 * 更新地址
	 * @param seqNo seqNo of the address to be updated
	 * @param city city
	 * @param town town (district)
	 * @param village village
	 * @param street street
	 * @param priority is priority address
	 * @param usageType usage type
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/address/update/{seq}")
	DeferredTask<CommonResponse> updateAddress(@Path("seq") int seqNo, @Field("city") String city, @Field("town") String town, @Field("village") String village, @Field("street") String street, @Field("priority") boolean priority, @Field("usageType") int usageType);

	/**
	 * 刪除地址
	 * @param seqNo seqNo of the address to be removed
	 */
	@POST("api/v1.0.9/user/my/address/remove/{seq}")
	DeferredTask<CommonResponse> removeAddress(@Path("seq") int seqNo);

	/**
	 * 刪除多個地址
	 * @param seqNoList list of seqNo of addresses to be removed
	 */
	@POST("api/v1.0.9/user/my/address/remove")
	DeferredTask<CommonResponse> removeAddresses(@Body List<Integer> seqNoList);

	/**
	 * 確認戶籍狀態
	 */
	@POST("api/v1.0.9/user/my/household-registration/refresh")
	DeferredTask<CommonResponse> refreshHouseholdRegistration();

	/**
	 * 要求重設信箱代碼
	 * @param email email address
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/email/reset/code")
	DeferredTask<BasicResponse<ResetEmailTokenData>> requestEmailResetCode(@Field("email") String email);

	/**
	 * 更改信箱
	 * @param code one-time password
	 * @param token reset token
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/email/reset")
	DeferredTask<CommonResponse> resetEmail(@Field("code") String code, @Field("resetEmailToken") String token);

	/**
	 * 要求重設手機代碼
	 * @param phoneNumber phone number
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/phoneNo/reset/code")
	DeferredTask<BasicResponse<ResetPhoneTokenData>> requestPhoneResetCode(@Field("phoneNo") String phoneNumber);

	/**
	 * 更改手機號碼
	 * @param code one-time password
	 * @param token reset token
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/phoneNo/reset")
	DeferredTask<CommonResponse> resetPhoneNumber(@Field("code") String code, @Field("resetPhoneNoToken") String token);

	/* TPCard-related --------------------------------------------------- */

	/* 市民卡查詢相關 取得市民卡申請服務客製化資料 */
	@GET("api/v1.0.9/tpcard/my/apply/shortlist")
	DeferredTask<BasicResponse<List<ApplyCardServiceData>>> getCardShortlist();

	/* 市民卡查詢相關 查詢指定市民卡狀態 */
	@GET("api/v1.0.9/tpcard/my/{id}")
	DeferredTask<BasicResponse<TPCardInfo>> getTpcardInfo(@Path("id") String tpcardId);

	/* 市民卡查詢相關 取得申請大眾運輸(他證)優惠記名卡代辦單位及注意事項 */
	@FormUrlEncoded
	@POST("api/v1.0.9/tpcard/my/apply/agency-validation")
	DeferredTask<BasicResponse<com.google.gson.JsonElement>> validateAgency(@Field("cardId") String cardId);

	/**
	 * Lists the user's cards as TPCardInfo entries. getTpcardInfo fetches a single card under the
	 * same tpcard/my prefix, with the ID substituted into its {id} segment.
	 */
	@GET("api/v1.0.9/tpcard/my")
	DeferredTask<BasicResponse<List<TPCardInfo>>> getMyTpcards();

	/**
	 * A POST with no body, fields or parameters. Retrofit sends it with an empty body, and the
	 * reply data is a list of plain strings.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-marketing-vendor")
	DeferredTask<BasicResponse<List<String>>> getMarketingVendors();

	/**
	 * The reply data is left as a raw Gson JsonObject rather than a typed entity. Callers read its
	 * members by name, so a renamed or missing member shows up only at those reads, not at
	 * decoding.
	 */
	@GET("api/v1.0.9/tpcard/my/apply/tpe-library/expire-date")
	DeferredTask<BasicResponse<JsonObject>> getLibraryExpireDate();

	@GET("api/v1.0.9/tpcard/my/{myTpcardId}/{operation} ")
	DeferredTask<CommonResponse> operateMyTpcard(@Path("myTpcardId") String myTpcardId, @Path("operation") String operation);

	/**
	 * Sends no body, fields or parameters. The reply data is a list of strings, the same shape
	 * getMarketingVendors returns.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-village")
	DeferredTask<BasicResponse<List<String>>> applyTpeVillage();

	/**
	 * Form-encoded. Several Java parameter names differ from the field names they are sent as:
	 * edu→education, job→occupation, word→village, address→street, phone→mobile and
	 * telephone→cityCall. Every argument is a String, so two swapped arguments still compile and
	 * send each value under the wrong field. Retrofit leaves out any field whose value is null.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/tpcard/my/apply/tpe-library")
	DeferredTask<CommonResponse> applyTpeLibrary(
		@Field("education") String edu,
		@Field("occupation") String job,
		@Field("city") String city,
		@Field("town") String town,
		@Field("village") String word,
		@Field("street") String address,
		@Field("mobile") String phone,
		@Field("cityCall") String telephone);

	/**
	 * A POST with no input that returns only the CommonResponse status.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-library/sync")
	DeferredTask<CommonResponse> syncTpeLibrary();

	/**
	 * A POST with no input. Unlike syncTpeLibrary, its reply carries a single String in the
	 * BasicResponse data.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-library/check")
	DeferredTask<BasicResponse<String>> checkTpeLibrary();

	/**
	 * No-input application call that returns only a CommonResponse. It differs from
	 * applyTpeGovRetire only in its path.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-gov-employee")
	DeferredTask<CommonResponse> applyTpeGovEmployee();

	/**
	 * Same shape as applyTpeGovEmployee, posted to the retire path instead.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-gov-retire")
	DeferredTask<CommonResponse> applyTpeGovRetire();

	/**
	 * Unlike the other no-input apply calls, this one returns a list of ExternalAction entries as
	 * its data rather than strings or a bare status.
	 */
	@POST("api/v1.0.9/tpcard/my/apply/tpe-bicycle")
	DeferredTask<BasicResponse<List<ExternalAction>>> applyTpeBicycle();

	/* Google Wallet ---------------------------------------------------------- */

	/**
	 * 申請Google錢包卡片
	 * @param cardName card name
	 */
	@POST("api/v1.0.9/taipeipass-app/google-wallet/{cardName}/apply")
	DeferredTask<BasicResponse<String>> applyGoogleWalletPass(@Path("cardName") String cardName);

	/**
	 * 取得Google錢包卡片
	 * @param cardName card name
	 */
	@POST("api/v1.0.9/taipeipass-app/google-wallet/{cardName}/my")
	DeferredTask<BasicResponse<PassObject>> getMyGoogleWalletPass(@Path("cardName") String cardName);
	
	
	/* Subscription ---------------------------------------------------------- */

	/**
	 * 取得訂閱訊息列表
	 * @param page page
	 * @param size size
	 * @param sortFieldName field name to sort by
	 * @param sortOrder sort order
	 */
	@GET("api/v1.0.9/subscription/message/my")
	DeferredTask<PagesResponse<List<SubscriptionMsg>>> getSubscriptionMessages(@Query("page") int page, @Query("size") int size, @Query("sortFieldName") String sortFieldName, @Query("sortOrder") String sortOrder);

	/**
	 * 取得訂閱訊息
	 * @param type receive ID
	 */
	@GET("api/v1.0.9/subscription/message/my/{receiveId}")
	DeferredTask<PagesResponse<SubscriptionMsg>> getSubscriptionMessage(@Path("receiveId") int type);

	/**
	 * 將訂閱訊息設定為已讀
	 * @param messageId message ID
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/subscription/message/my/read")
	DeferredTask<CommonResponse> markSubscriptionRead(@Field("receiveId") String messageId);

	/* Mobile Service Account(MSA) related ----------------------------------- */

	/**
	 * 新增服務條款
	 * @param serviceId service agreement ID
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/service-agreement/my/add")
	DeferredTask<CommonResponse> addServiceAgreement(@Field("serviceAgreementId") String serviceId);

	/**
	 * 取得服務條款之詳細資料
	 * @param serviceId serviceId of the agreement
	 */
	@GET("api/v1.0.9/service-agreement/{serviceAgreementId}")
	DeferredTask<BasicResponse<ServiceAgreementDetailsData>> getServiceAgreeDetails(@Path("serviceAgreementId") String serviceId);

	/**
	 * 取得所有服務條款
	 */
	@GET("api/v1.0.9/service-agreement/list")
	DeferredTask<BasicResponse<List<ServiceAgreementData>>> getServiceAgreeData();

	/**
	 * 移除服務條款
	 * @param serviceId unique service ID
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/service-agreement/my/remove")
	DeferredTask<CommonResponse> removeServiceAgreement(@Field("myServiceAgreementId") String serviceId);

	/**
	 * 取得用戶的服務條款
	 */
	@GET("api/v1.0.9/service-agreement/my")
	DeferredTask<BasicResponse<List<MyAgreementData>>> getMyAgreeData();

	/**
	 * 取得服務清單
	 */
	@GET("api/v1.0.9/taipeipass-app/grant-service/my")
	DeferredTask<BasicResponse<List<MyServiceInfo>>> getGrantedServices();

	/**
	 * 更新服務清單
	 * @param serviceInfo serviceInfo obtained from getGrantedServices()
	 */
	@POST("api/v1.0.9/taipeipass-app/grant-service/my/update")
	DeferredTask<CommonResponse> updateGrantedServices(@Body List<MyServiceInfo> serviceInfo);

	/**
	 * 圍籬內服務前置確認
	 * @param qrCodeData QR code obtained by reading with APP
	 */
	@POST("api/v1.0.9/taipeipass-app/scan/content")
	DeferredTask<BasicResponse<JsonObject>> scanQrContent(@Body QRCodeData qrCodeData);

	/**
	 * 取得公開設定
	 */
	@GET("api/v1.0.9/taipeipass-app/config/public")
	DeferredTask<BasicResponse<List<RemoteConfig>>> getRemoteConfigs();

	/* Message-related ------------------------------------------------------- */

	/**
	 * 取得訊息盒列表
	 * @param page page
	 * @param size size
	 */
	@GET("api/v1.0.9/messageBox/my")
	DeferredTask<BasicResponse<List<MyMsgData>>> getMessageBox(@Query("page") int page, @Query("size") int size);

	/**
	 * 取得訊息詳細資料
	 * @param messageId message ID
	 */
	@GET("api/v1.0.9/messageBox/my/{messageDetailId}")
	DeferredTask<BasicResponse<MessageDetails>> getMessageDetails(@Path("messageDetailId") String messageId);

	/**
	 * 取得新訊息數量
	 */
	@GET("api/v1.0.9/messageBox/my/unread/count")
	DeferredTask<BasicResponse<Integer>> getUnreadMessageCount();

	/**
	 * 將訊息設定為已讀
	 * @param messageId message ID
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/messageBox/my/read")
	DeferredTask<CommonResponse> markMessageRead(@Field("messageId") String messageId);

	/**
	 * 將所有訊息設定為已讀
	 * @param messageId message type
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/messageBox/my/readAll")
	DeferredTask<CommonResponse> markAllMessagesRead(@Field("type") String messageId);

	/**
	 * 刪除訊息
	 * @param messageId message ID
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/messageBox/my/delete")
	DeferredTask<CommonResponse> deleteMessage(@Field("messageId") String messageId);

	/**
	 * 刪除多則訊息 (batch delete)
	 * @param messageIdList list of message IDs
	 */
	@POST("api/v1.0.9/messageBox/my/delete/batch")
	DeferredTask<CommonResponse> deleteMessages(@Body List<String> messageIdList);

	/**
	 * 登出
	 */
	@POST("oauth/logout")
	DeferredTask<CommonResponse> logout();

	/**
	 * 取得授權token
	 * @param tokenSign token signature data
	 */
	@POST("api/v1.0.9/user/my/grant/token")
	DeferredTask<BasicResponse<GrantToken>> getGrantToken(@Body TokenSignData tokenSign);

	/* Feedback-related ------------------------------------------------------ */

	/**
	 * 取得意見類別
	 */
	@GET("api/v1.0.9/feedback/category/list")
	DeferredTask<BasicResponse<List<FeedbackCategory>>> getFeedbackCategories();

	/**
	 * 新增意見
	 * @param categoryId category ID (from key part in getFeedbackCategories())
	 * @param message feedback message
	 * @param extension extension data
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/feedback/create")
	DeferredTask<CommonResponse> createFeedback(@Field("categoryId") int categoryId, @Field("message") String message, @Field("extension") String extension);

	/* News related -------------------------------------------------------- */

	/**
	 * 取得新聞列表
	 * @param page page
	 * @param size size
	 * @param sortFieldName field name to sort by
	 * @param sortOrder sort order
	 */
	@GET("api/v1.0.9/news")
	DeferredTask<NewsResponse> getNewsList(@Query("page") int page, @Query("size") int size, @Query("sortFieldName") String sortFieldName, @Query("sortOrder") String sortOrder);
	/** 取得單則最新消息(新訊息id) */
	@GET("api/v1.0.9/news/{newsId}")
	DeferredTask<BasicResponse<NewsDataItem>> getNewsItem(@Path("newsId") String newsId);

	/**
	 * 取得橫幅列表
	 * @param type banner type
	 */
	@GET("api/v1.0.9/banner/list")
	DeferredTask<BasicResponse<List<BannerData>>> getBanners(@Query("type") String type);

	/* Health Point (healthy taipei) -------------------------------------------------------- */
	/**
	 *  健康存摺查詢 - 查詢帳號點數
	 * @param year 年份
	 */
	@GET("api/v1.0.9/utils/proxy/tpcdmarketing/healthPoint/getPoint")
	DeferredTask<BasicResponse<ProxyResponseData<HealthPointData>>> getHealthPoint(@Query("year") String year);

	// 查詢使用者所屬票夾資料
	@POST("api/v1.0.9/utils/proxy/tpcdmarketing/ticket/searchTicket")
	DeferredTask<ProxyResponse<TicketResponse>> searchTickets();

	/**
	 * Form-encoded with the single field sdType. The reply uses ProxyResponse directly, without
	 * the BasicResponse and ProxyResponseData nesting that getHealthPoint uses for its proxy call.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/tpcdmarketing/ticket/myOrders")
	DeferredTask<ProxyResponse<MyTicketResponse>> getMyTicketOrders(@Field("sdType") String sdType);

	@GET("api/v1.0.9/bill/payment/account")
	DeferredTask<BasicResponse<PaymentAccountData>> getPaymentAccount(@Query("deviceId") String deviceId);

	/**
	 * Posts deviceId and accountName as form fields. The reply has the same PaymentAccountData
	 * type as getPaymentAccount, so one decoder serves both calls. A null argument is left out of
	 * the form body.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/bill/payment/account/update")
	DeferredTask<BasicResponse<PaymentAccountData>> updatePaymentAccount(
		@Field("deviceId") String deviceId,
		@Field("accountName") String accountName);
	/* OTP subscription for 3rd party connect -------------------------------------------------------- */

	// 取得OTP儲存資訊
	@GET("api/v1.0.9/connect/otp")
	DeferredTask<ThirdPartyOtpResponse> getThirdPartyOtp();

	// 驗證otp是否有效
	@FormUrlEncoded
	@POST("api/v1.0.9/connect/otp/verify")
	DeferredTask<ThirdPartyAuthCodeResponse> getAuthCode(@Field("otp") String otp, @Field("clientId") String clientId, @Field("p7") String p7);

	// 查詢第三方服務資訊
	@GET("api/v1.0.9/connect/thirdparty/{clientId}")
	DeferredTask<BasicResponse<ThirdPartyData>> getThirdPartyData(@Path("clientId") String clientId);

	/* Coupon | PromoStore related -------------------------------------------------------- */

	// 取得自己的優惠數量
	@GET("api/v1.0.9/offers/all/my/count")
	DeferredTask<BasicResponse<CouponsCountData>> getMyOfferCount();

	// 條件式搜尋優惠券範圍 GET
	@GET("api/v1.0.9/offers/coupons")
	DeferredTask<CouponResponse> searchCoupons(@Query("page") int page, @Query("size") int size,
		@Query("sortFieldName") String sortFieldName, @Query("sortOrder") String sortOrder,
		@Query("storeName") String storeName);

	// 依分類及地區搜尋優惠券 GET
	@GET("api/v1.0.9/offers/coupons")
	DeferredTask<CouponResponse> searchCouponsByArea(@Query("categoryId") String categoryId, @Query("city") String city,
		@Query("district") String district, @Query("storeDetailId") String storeDetailId,
		@Query("page") int page, @Query("size") int size, @Query("sortFieldName") String sortFieldName,
		@Query("sortOrder") String sortOrder);

	// 取得特定優惠券資訊 GET
	@GET("api/v1.0.9/offers/coupons/{couponId}")
	DeferredTask<BasicResponse<CouponInfo>> getCouponById(@Path("couponId") String couponId);

	// 依商店取得優惠券 GET
	@GET("api/v1.0.9/offers/coupons/searchBy/store")
	DeferredTask<BasicResponse<List<CouponInfo>>> getCouponsByStore(@Query("storeDetailCode") String storeDetailCode, @Query("storeId") String storeId);

	// 取得指定優惠券適用範圍 GET
	@GET("api/v1.0.9/offers/stores/searchBy/Coupon")
	DeferredTask<GetStoresResponse> getStoresByCoupon(@Query("couponId") String couponId);

	//領取優惠券
	@FormUrlEncoded
	@POST("api/v1.0.9/offers/coupons/my/receive/")
	DeferredTask<UseCouponResponse> receiveCoupon(@Field("couponId") String couponId);

	//取得自己票夾
	@GET("api/v1.0.9/offers/coupons/my")
	DeferredTask<MyCouponsResponse> getMyCoupons(@Query("page") int page, @Query("size") int size, @Query("type") String typeUseUnion,
		@Query("sortFieldName") String typeSortFiledName, @Query("sortOrder") String typeSortOrderName);

	//取得已用完之票夾
	@GET("api/v1.0.9/offers/coupons/my/histories")
	DeferredTask<MyCouponsResponse> getMyCouponHistories(@Query("page") int page, @Query("size") int size, @Query("type") String typeUseUnion,
		@Query("sortFieldName") String typeSortFiledName, @Query("sortOrder") String typeSortOrderName);

	//領取後兌換優惠券
	@FormUrlEncoded
	@POST("api/v1.0.9/offers/coupons/my/receiveThenUse")
	DeferredTask<UseCouponResponse> receiveAndUseCoupon(@Field("couponId") String couponId,
		@Field("convertCode") String convertCode,
		@Field("amount") String amount,
		@Field("operatorId") String operatorId);

	//兌換優惠券
	@FormUrlEncoded
	@POST("api/v1.0.9/offers/coupons/my/use/")
	DeferredTask<UseCouponResponse> useCoupon(@Field("userCouponId") String userCouponId, @Field("convertCode") String convertCode,
		@Field("amount") String amount, @Field("operatorId") String operatorId);

	/* Promotion | Places related / Map Services -------------------------------------------------------- */

	//條件式搜尋優惠地點範圍 (STORE) GET
	@GET("api/v1.0.9/offers/stores")
	DeferredTask<GetStoresResponse> searchStores(@Query("categoryId") String categoryId, @Query("city") String city,
		@Query("district") String district, @Query("storeDetailId") String storeDetailId,
		@Query("page") int page, @Query("size") int size, @Query("sortFieldName") String sortFieldName,
		@Query("sortOrder") String sortOrder);

	//分頁取得優惠地點 GET
	@GET("api/v1.0.9/offers/stores")
	DeferredTask<GetStoresResponse> getStores(@Query("page") int page, @Query("size") int size,
		@Query("sortFieldName") String sortFieldName, @Query("sortOrder") String sortOrder);

	//依活動取得優惠地點 GET
	@GET("api/v1.0.9/offers/venues/searchBy/Promotion")
	DeferredTask<GetStoresResponse> getStoresByPromotion(@Query("promotionId") String promotionId);

	//取指定優惠地點詳細資料 GET (固定商店ID)
	@GET("api/v1.0.9/offers/stores/ae41f2aa-a4cc-4950-9f8b-71dbb5360af0")
	DeferredTask<PromoStoresResponse> getPromoStore(@Query("storeDetailId") String storeDetailId);
	//優惠地點分類
	@GET("api/v1.0.9/offers/category/relate-storeDetail/list")
	DeferredTask<BasicResponse<List<CategoryData>>> getCategoriesByOfferType(@Query("offerType") int offerType);

	//條件式搜尋優惠地點範圍 (PROMO) GET
	@GET("api/v1.0.9/utils/proxy/cst/store/search")
	DeferredTask<BasicResponse<ProxyResponseData<SearchPromoStoreResponse>>> searchPromoStores(@Query("couponTypes") String couponTypeList, @Query("lng") String iPromoStorePosition, @Query("lat")String aPromoStorePosition);

	//給縣市查到區域下拉選單 GET
	@GET("api/v1.0.9/utils/twcityzone")
	DeferredTask<BasicResponse<List<CityZoneData>>> getCityZones(@Query("zoneCode") String zoneCode);

	/* Hello Taipei related -------------------------------------------------------- */

	//登入
	@POST("api/v1.0.9/utils/proxy/galnovik/login")
	DeferredTask<BasicResponse<GalnoVikResponse<GalnoVikLoginData>>> loginGalnoVik(@Body GalnoVikAccountData account);

	//取得目前登入使用者案件列表
	@POST("api/v1.0.9/utils/proxy/galnovik/myCaseForApp")
	DeferredTask<BasicResponse<GalnoVikResponse<GetMyCaseData>>> getMyCases(@Body GetMyCaseRequest req);

	//依案件編號取得案件明細
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/galnovik/caseDetail")
	DeferredTask<BasicResponse<GalnoVikResponse<MyCaseDetails>>> getCaseDetails(@Field("hashCaseNo") String caseHash);

	//以市民帳號可以查詢市民權益的案件附件下載
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/galnovik/caseEnAllaTiaFileNo")
	DeferredTask<BasicResponse<GalnoVikResponse<List<AttachmentFileData>>>> getAllaTiaAttachments(@Field("hashCaseNo") String caseHash);
	/**
	 * Same form field ("hashCaseNo") and same return type as getAllaTiaAttachments, but it posts
	 * to caseEnCaseFileNo instead of caseEnAllaTiaFileNo. Type checks cannot tell the two calls
	 * apart, so choose between them by endpoint.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/galnovik/caseEnCaseFileNo")
	DeferredTask<BasicResponse<GalnoVikResponse<List<AttachmentFileData>>>> getAllaTiaAttachmentsByHash(@Field("hashCaseNo") String hashCaseNo);

	//新增案件後續補件
	@POST("api/v1.0.9/utils/proxy/galnovik/caseDataWorkUpByMbr")
	DeferredTask<BasicResponse<GalnoVikResponse<CreateCaseResponse>>> submitCaseWorkUp(@Body CreateCaseRequest req);

	//新增網路版非緊急案件
	@POST("api/v1.0.9/utils/proxy/galnovik/tempCaseCreatByMbr")
	DeferredTask<BasicResponse<GalnoVikResponse<String>>> createTempCase(@Body CreateCaseRequest req);

	//刪除網路版非緊急案件明細
	@POST("api/v1.0.9/utils/proxy/galnovik/tempCaseDelete")
	DeferredTask<BasicResponse<GalnoVikResponse<String>>> deleteTempCase(@Body DartRequest req);

	//依條件查詢網路版單筆非緊急案件
	@POST("api/v1.0.9/utils/proxy/galnovik/tempCaseSearchOne")
	DeferredTask<BasicResponse<GalnoVikResponse<DartData>>> searchTempCase(@Body DartRequest req);

	//依案件編號查詢案件明細
	@POST("api/v1.0.9/utils/proxy/galnovik/caseSearchOne")
	DeferredTask<BasicResponse<GalnoVikResponse<MyCaseDetails>>> searchOtherCase(@Body OtherCaseRequest req);

	//儲存針對案件處理之滿意度調查
	@POST("api/v1.0.9/utils/proxy/galnovik/saveSatisfactionSurvey")
	DeferredTask<BasicResponse<GalnoVikResponse<String>>> saveSatisfactionSurvey(@Body SatisfactionSurveyData data);

	/* Disaster report related-------------------------------------------- */
	//取得災情回報資料
	@GET("api/v1.0.9/utils/proxy/disasterOperationSys/getList")
	DeferredTask<BasicResponse<ProxyResponseData<List<DisasterReportCaseItem>>>> getDisasterReports(@Query("startDate") String startDate, @Query("endDate") String endDate);

	//確認目前EOC開設狀態 value代表是否開設中
	@GET("api/v1.0.9/utils/proxy/disasterOperationSys/checkEocOpen")
	DeferredTask<BasicResponse<ProxyResponseData<Boolean>>> checkEocOpen();

	/* The names that the bill screens call these by. */
	default DeferredTask<PayTaipeiResponse<BindingBillData>> deleteBinding(DeleteBindingData data) {
		// Default methods in a Retrofit interface run as plain Java and build no request of their
		// own. This one only forwards to deleteBindingItem, and the HTTP call happens there.
		return deleteBindingItem(data);
	}

	/**
	 * Forwards to getMyPaymentItems in the same way. itemId becomes that endpoint's itemId query,
	 * and a null itemId leaves the parameter out.
	 */
	default DeferredTask<BasicResponse<List<PaymentItems>>> fetchRecords(String itemId) {
		return getMyPaymentItems(itemId);
	}

	/**
	 * The reply data is a boxed Boolean. If it decodes to null, unboxing it into a boolean throws
	 * NullPointerException, so check it before use.
	 */
	@GET("api/v1.0.9/user/my/credit")
	DeferredTask<BasicResponse<Boolean>> getCreditInfo();

	/**
	 * A POST with no input that returns only the status envelope.
	 */
	@POST("api/v1.0.9/taipeipass-app/scan/callback-url/registry")
	DeferredTask<CommonResponse> registerScanCallbackUrl();

	@FormUrlEncoded
	@POST
	DeferredTask<CommonResponse> verifyQrCode(@retrofit2.http.Url String responseUrl, @Field("otp") String otp, @Field("otpUserId") String otpUserId, @Field("sessionId") String sessionId);

	/**
	 * Posts contract and contractToken as form fields. TaipeiCardServiceApi declares a
	 * signContract with the same two String parameters that returns an RxJava Single instead of a
	 * DeferredTask.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/taipeipass-app/contract/sign")
	DeferredTask<CommonResponse> signContract(@Field("contract") String contract, @Field("contractToken") String contractToken);

	/**
	 * Posts only verifyCode, the same field name that updateMobileBarcode sends alongside barcode.
	 * The reply is just a status.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/user/my/mobile-barcode/aps/allow")
	DeferredTask<CommonResponse> allowConnectAPS(@Field("verifyCode") String verifyCode);

	/**
	 * The sorting query parameters here are named sort and order, not sortFieldName and sortOrder
	 * as in the other paged list calls. The data is typed Object, so callers must check its
	 * runtime type before reading it.
	 */
	@GET("api/v1.0.9/offers/promotions")
	DeferredTask<BasicResponse<Object>> getPromotionList(@Query("page") int page, @Query("size") int size, @Query("sort") String sort, @Query("order") String order);

	/**
	 * The reply data is a single String. getCouponCategory needs a couponToken string as its query
	 * parameter.
	 */
	@GET("api/v1.0.9/offers/coupons/token")
	DeferredTask<BasicResponse<String>> getCouponToken();

	/**
	 * couponToken is sent in the query string, and a null value drops the parameter. The reply
	 * data is an untyped Object, like getPromotionList's.
	 */
	@GET("api/v1.0.9/offers/coupons/category")
	DeferredTask<BasicResponse<Object>> getCouponCategory(@Query("couponToken") String couponToken);

	@GET("api/v1.0.9/utils/proxy/paytaipei/ledgerAccounts")
	DeferredTask<BasicResponse<Object>> getLedgerAccounts();

	/**
	 * The downstream payload sits in ProxyResponseData as an untyped Object, so interpreting it is
	 * left to the caller.
	 */
	@GET("api/v1.0.9/vaccine/cert/status")
	DeferredTask<BasicResponse<ProxyResponseData<Object>>> getVaccineCertStatus();

	/**
	 * Same envelope as getVaccineCertStatus, read from the agreement status path instead.
	 */
	@GET("api/v1.0.9/vaccine/agreement/status")
	DeferredTask<BasicResponse<ProxyResponseData<Object>>> getVaccineAgreementStatus();

	/**
	 * A POST with no input that returns only the status envelope.
	 */
	@POST("api/v1.0.9/vaccine/agreement/auth")
	DeferredTask<CommonResponse> authVaccineData();

	/**
	 * Posts userId as a form field and receives a String as the BasicResponse data. It shares the
	 * utils/proxy/servicetaipei prefix with getPlatformApplyData.
	 */
	@FormUrlEncoded
	@POST("api/v1.0.9/utils/proxy/servicetaipei/getAccessToken")
	DeferredTask<BasicResponse<String>> getServiceAccessToken(@Field("userId") String userId);
}
