/*
 * Fetches the error-code list as static JSON; fetchCards returns the same error-code request as
 * fetchErrorCodes.
 */
package app.cachekey;

import reactive.DeferredTask;

import app.galnovik.model.ErrorMessage;

import java.util.List;

import retrofit2.http.GET;

public interface ErrorCodeApi {
    @GET("data/json/errorcode.json")
    DeferredTask<List<ErrorMessage>> fetchErrorCodes();

    default DeferredTask<List<ErrorMessage>> fetchCards() {
        return fetchErrorCodes();
    }
}
