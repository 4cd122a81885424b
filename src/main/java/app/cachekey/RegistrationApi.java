/*
 * Declares the Retrofit endpoints for account registration, account upgrade and password reset,
 * each returning a DeferredTask for the server's answer. Registration runs on several tracks:
 * basic, ocr idCard, ocr immigrationCard, twca and upgrade ocr idCard. Each track has a
 * contract-agree call plus calls that take a contractToken field, so the caller carries that
 * string from step to step. Form-encoded calls send their @Field values in the form body,
 * recognition-confirm calls send an OCRIdentifyData through the configured converter, and the
 * upgrade ocr idCard calls also put access_token in the URL query. Each default method forwards
 * its arguments to a single endpoint method.
 */
package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.AccountTokenData;
import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.CommonResponse;
import gov.alvavo.card.api.entity.ContractItem;
import gov.alvavo.card.api.entity.OCRIdCardTokenTokenData;
import gov.alvavo.card.api.entity.OCRIdentifyData;
import gov.alvavo.card.api.entity.RegisterErrorExtraData;
import gov.alvavo.card.api.entity.Response;
import gov.alvavo.card.api.entity.fp.GetVerifyCodeData;
import gov.alvavo.card.api.entity.fp.ResetTokenData;
import gov.alvavo.card.api.entity.twid.TWIDData;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RegistrationApi {
    /**
     * Sends all five values as form fields; pass and passAgain both go to the server, and nothing
     * here compares them.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/idCard/account/apply")
    DeferredTask<CommonResponse> applyOcrIdCardAccount(@Field("accountToken") String accountToken, @Field("contractToken") String contractToken, @Field("ocrIdCardToken") String ocrIdCardToken, @Field("pass") String pass, @Field("passAgain") String passAgain);

    /**
     * Last of the three passReset calls: takes attestToken like verifyResetCode, plus resetToken
     * and the new password.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/user/passReset/reset")
    DeferredTask<CommonResponse> resetPassword(@Field("attestToken") String attestToken, @Field("newPass") String newPass, @Field("resetToken") String resetToken);

    /**
     * Middle passReset call: sends attestToken and checkCode and answers with ResetTokenData.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/user/passReset/code/verify")
    DeferredTask<BasicResponse<ResetTokenData>> verifyResetCode(@Field("attestToken") String attestToken, @Field("checkCode") String checkCode);

    /**
     * Basic-track code request; it returns AccountTokenData, and the basic verify and apply calls
     * below each take an accountToken field.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/basic/account/code")
    DeferredTask<BasicResponse<AccountTokenData>> sendBasicAccountCode(@Field("account") String account, @Field("contractToken") String contractToken);

    /**
     * A bare POST with no fields, body or parameters.
     */
    @POST("api/v1.0.9/registration/twca/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeTwcaContract();

    /**
     * The Response type is parameterized with both TWIDData and RegisterErrorExtraData, unlike
     * BasicResponse, which has a single type parameter.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/twca/twid/login")
    DeferredTask<Response<TWIDData, RegisterErrorExtraData>> twcaTwidLogin(@Field("contractToken") String contractToken, @Field("idNo") String idNo, @Field("phoneNo") String phoneNo);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/twca/twid/token/verify")
    DeferredTask<CommonResponse> verifyTwcaTwidToken(@Field("contractToken") String contractToken, @Field("token") String token, @Field("verifyNo") String verifyNo);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/basic/account/apply")
    DeferredTask<CommonResponse> applyBasicAccount(@Field("accountToken") String accountToken, @Field("contractToken") String contractToken, @Field("fullName") String fullName, @Field("pass") String pass, @Field("passAgain") String passAgain);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/basic/account/code/verify")
    DeferredTask<CommonResponse> verifyBasicAccountCode(@Field("accountToken") String accountToken, @Field("code") String code, @Field("contractToken") String contractToken);

    /**
     * First passReset call: only a contactName is sent, and GetVerifyCodeData comes back.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/user/passReset/help")
    DeferredTask<BasicResponse<GetVerifyCodeData>> requestPassResetHelp(@Field("contactName") String contactName);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/idCard/account/code")
    DeferredTask<BasicResponse<AccountTokenData>> sendOcrIdCardAccountCode(@Field("account") String account, @Field("contractToken") String contractToken, @Field("ocrIdCardToken") String ocrIdCardToken);

    /**
     * Not form-encoded: the OCRIdentifyData, the type wrapped in the idCard photo upload's
     * response, is serialized whole as the request body.
     */
    @POST("api/v1.0.9/registration/ocr/idCard/recognition/confirm")
    DeferredTask<Response<OCRIdCardTokenTokenData, RegisterErrorExtraData>> confirmOcrIdCardRecognition(@Body OCRIdentifyData identifyData);

    /**
     * The caller's type string fills the {type} segment, and Retrofit rejects a null path value.
     * updateMyAccount posts to the same path without /code and adds a code field.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/user/my/account/{type}/code")
    DeferredTask<CommonResponse> sendMyAccountTypeCode(@Field("disabledToken") String disabledToken, @Path("type") String type);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/idCard/account/code/verify")
    DeferredTask<CommonResponse> verifyOcrIdCardAccountCode(@Field("accountToken") String accountToken, @Field("code") String code, @Field("contractToken") String contractToken);

    /**
     * Immigration-card apply mirrors the idCard apply field for field, except that
     * ocrImmigrationCardToken replaces ocrIdCardToken.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/immigrationCard/account/apply")
    DeferredTask<CommonResponse> applyOcrImmigrationAccount(@Field("accountToken") String accountToken, @Field("contractToken") String contractToken, @Field("ocrImmigrationCardToken") String ocrImmigrationCardToken, @Field("pass") String pass, @Field("passAgain") String passAgain);

    @FormUrlEncoded
    @POST("api/v1.0.9/user/my/account/{type}")
    DeferredTask<CommonResponse> updateMyAccount(@Field("disabledToken") String disabledToken, @Path("type") String type, @Field("code") String code);

    @POST("api/v1.0.9/registration/ocr/immigrationCard/recognition/confirm")
    DeferredTask<Response<OCRIdCardTokenTokenData, RegisterErrorExtraData>> confirmOcrImmigrationRecognition(@Body OCRIdentifyData identifyData);

    /**
     * access_token goes in the URL query, while contractToken and both photos go in the form body.
     * The photos are base64 text, so the body is about a third larger than the raw image bytes.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/ocr/idCard/photo/upload")
    DeferredTask<BasicResponse<OCRIdentifyData>> uploadUpgradeIdCardPhoto(@Query("access_token") String accessToken, @Field("contractToken") String contractToken, @Field("base64PhotoFront") String base64PhotoFront, @Field("base64PhotoBack") String base64PhotoBack);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/immigrationCard/account/code/verify")
    DeferredTask<CommonResponse> verifyOcrImmigrationAccountCode(@Field("accountToken") String accountToken, @Field("code") String code, @Field("contractToken") String contractToken);

    /**
     * The only contract-agree call here that carries a parameter: access_token, sent as a query
     * string on an otherwise empty POST.
     */
    @POST("api/v1.0.9/registration/upgrade/ocr/idCard/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeUpgradeIdCardContract(@Query("access_token") String accessToken);

    /**
     * Twca apply sends seven fields, including pass and passAgain; UpgradeTwcaApi's apply omits
     * both.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/twca/account/apply")
    DeferredTask<CommonResponse> applyTwcaAccount(@Field("contractToken") String contractToken, @Field("birthday") String birthday, @Field("fullName") String fullName, @Field("pass") String pass, @Field("passAgain") String passAgain, @Field("verifyNo") String verifyNo, @Field("twcaToken") String twcaToken);

    /**
     * Upgrade apply carries only tokens and no password fields, with access_token in the query.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/ocr/idCard/account/apply")
    DeferredTask<CommonResponse> applyUpgradeIdCardAccount(@Query("access_token") String accessToken, @Field("accountToken") String accountToken, @Field("contractToken") String contractToken, @Field("ocrIdCardToken") String ocrIdCardToken);

    @POST("api/v1.0.9/registration/basic/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeBasicContract();

    @POST("api/v1.0.9/registration/ocr/immigrationCard/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeOcrImmigrationContract();

    /**
     * Combines a query parameter and a serialized body in one request.
     */
    @POST("api/v1.0.9/registration/upgrade/ocr/idCard/recognition/confirm")
    DeferredTask<Response<OCRIdCardTokenTokenData, RegisterErrorExtraData>> confirmUpgradeIdCardRecognition(@Query("access_token") String accessToken, @Body OCRIdentifyData identifyData);

    /**
     * Returns AccountTokenData for the upgrade track, the same type the code-sending calls return.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/ocr/idCard/account/check")
    DeferredTask<BasicResponse<AccountTokenData>> checkUpgradeIdCardAccount(@Query("access_token") String accessToken, @Field("contractToken") String contractToken, @Field("ocrIdCardToken") String ocrIdCardToken);

    /**
     * Unlike the upgrade photo upload, this one sends no access_token.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/immigrationCard/photo/upload")
    DeferredTask<BasicResponse<OCRIdentifyData>> uploadOcrImmigrationPhoto(@Field("contractToken") String contractToken, @Field("base64PhotoFront") String base64PhotoFront, @Field("base64PhotoBack") String base64PhotoBack);

    @POST("api/v1.0.9/registration/ocr/idCard/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeOcrIdCardContract();

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/immigrationCard/account/code")
    DeferredTask<BasicResponse<AccountTokenData>> sendOcrImmigrationAccountCode(@Field("account") String account, @Field("contractToken") String contractToken, @Field("ocrImmigrationCardToken") String ocrImmigrationCardToken);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/ocr/idCard/photo/upload")
    DeferredTask<BasicResponse<OCRIdentifyData>> uploadOcrIdCardPhoto(@Field("contractToken") String contractToken, @Field("base64PhotoFront") String base64PhotoFront, @Field("base64PhotoBack") String base64PhotoBack);
    /**
     * getContract agrees to the basic-track contract, not the twca or ocr ones.
     */
    default DeferredTask<BasicResponse<ContractItem>> getContract() { return agreeBasicContract(); }
    /**
     * upgradeIdCard runs the upgrade account check and passes its three arguments through in
     * order.
     */
    default DeferredTask<BasicResponse<AccountTokenData>> upgradeIdCard(String accessToken, String contractToken, String ocrIdCardToken) { return checkUpgradeIdCardAccount(accessToken, contractToken, ocrIdCardToken); }
    /**
     * setPassword applies for an ocr idCard account, so it also needs accountToken, contractToken
     * and ocrIdCardToken.
     */
    default DeferredTask<CommonResponse> setPassword(String accountToken, String contractToken, String ocrIdCardToken, String pass, String passAgain) { return applyOcrIdCardAccount(accountToken, contractToken, ocrIdCardToken, pass, passAgain); }
    /**
     * fetchContract agrees to the twca contract, a different endpoint from the one getContract
     * calls.
     */
    default DeferredTask<BasicResponse<ContractItem>> fetchContract() { return agreeTwcaContract(); }
    /**
     * verifyContactOtp uses the immigrationCard code/verify endpoint, and its argument order
     * matches that method.
     */
    default DeferredTask<CommonResponse> verifyContactOtp(String accountToken, String code, String contractToken) { return verifyOcrImmigrationAccountCode(accountToken, code, contractToken); }

    /**
     * Forwards all five arguments unchanged to the basic account apply call.
     */
    default DeferredTask<CommonResponse> registerBasicAccount(String accountToken, String contractToken, String fullName, String pass, String passAgain) {
        return applyBasicAccount(accountToken, contractToken, fullName, pass, passAgain);
    }

    /**
     * The payload is typed as Object, so any use of the data needs a cast by the caller; state and
     * nonce go as ordinary form fields.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/account/token/exchange")
    DeferredTask<BasicResponse<Object>> exchangeToken(@Field("accountToken") String accountToken, @Field("contractToken") String contractToken, @Field("accountId") String accountId, @Field("state") String state, @Field("nonce") String nonce);

    /**
     * Starts password reset by requesting help for the contact name.
     */
    default DeferredTask<BasicResponse<GetVerifyCodeData>> getVerifyCode(String contactName) {
        return requestPassResetHelp(contactName);
    }
    /**
     * requestContactOtp requests the code on the ocr idCard track and needs an ocrIdCardToken.
     */
    default DeferredTask<BasicResponse<AccountTokenData>> requestContactOtp(String account, String contractToken, String ocrIdCardToken) { return sendOcrIdCardAccountCode(account, contractToken, ocrIdCardToken); }
}
