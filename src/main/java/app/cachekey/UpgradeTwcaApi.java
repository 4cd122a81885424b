/*
 * Declares the four POST endpoints of the twca upgrade path: contract agreement, twid login, token
 * verification and account apply. Every call after the contract agreement takes a contractToken
 * field, so the caller carries that token through the login, verify and apply steps. The default
 * methods give the agree, login and apply calls other names.
 */
package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.CommonResponse;
import gov.alvavo.card.api.entity.ContractItem;
import gov.alvavo.card.api.entity.RegisterErrorExtraData;
import gov.alvavo.card.api.entity.Response;
import gov.alvavo.card.api.entity.twid.TWIDData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpgradeTwcaApi {
    @POST("api/v1.0.9/registration/upgrade/twca/contract/agree")
    DeferredTask<BasicResponse<ContractItem>> agreeUpgradeTwcaContract();

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/twca/twid/login")
    DeferredTask<Response<TWIDData, RegisterErrorExtraData>> upgradeTwcaTwidLogin(@Field("contractToken") String contractToken, @Field("idNo") String idNo, @Field("phoneNo") String phoneNo);

    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/twca/twid/token/verify")
    DeferredTask<CommonResponse> verifyUpgradeTwcaTwidToken(@Field("contractToken") String contractToken, @Field("token") String token, @Field("verifyNo") String verifyNo);

    /**
     * Unlike RegistrationApi's twca apply, this sends no pass or passAgain fields.
     */
    @FormUrlEncoded
    @POST("api/v1.0.9/registration/upgrade/twca/account/apply")
    DeferredTask<CommonResponse> applyUpgradeTwcaAccount(@Field("contractToken") String contractToken, @Field("birthday") String birthday, @Field("fullName") String fullName, @Field("verifyNo") String verifyNo, @Field("twcaToken") String twcaToken);

    /**
     * upgradeMember forwards its five fields unchanged and in the same order.
     */
    default DeferredTask<CommonResponse> upgradeMember(String contractToken, String birthday, String fullName, String verifyNo, String twcaToken) {
        return applyUpgradeTwcaAccount(contractToken, birthday, fullName, verifyNo, twcaToken);
    }

    /**
     * Agrees to the upgrade twca contract, which is a different endpoint from the one
     * RegistrationApi.getContract calls.
     */
    default DeferredTask<BasicResponse<ContractItem>> getContract() {
        return agreeUpgradeTwcaContract();
    }

    /**
     * verifyTwid performs the login call, not token verification; verifyUpgradeTwcaTwidToken is
     * the token/verify endpoint.
     */
    default DeferredTask<Response<TWIDData, RegisterErrorExtraData>> verifyTwid(String contractToken, String idNo, String phoneNo) {
        return upgradeTwcaTwidLogin(contractToken, idNo, phoneNo);
    }
}
