package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.BasicResponse;
import gov.alvavo.card.api.entity.VersionInfo;
import gov.alvavo.card.api.entity.news.NewsDataItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NewsVersionApi {
    @GET("api/v1.0.9/news/urgent/{priority}")
    DeferredTask<BasicResponse<NewsDataItem>> getUrgentNews(@Path("priority") int priority);

    @GET("api/version")
    Call<VersionInfo> getVersion();

    default Call<VersionInfo> getVersionInfo() { return getVersion(); }

    /** The most urgent news at or above the priority, under the name the main screen's start calls. */
    default DeferredTask<BasicResponse<NewsDataItem>> load(int priority) { return getUrgentNews(priority); }
}
