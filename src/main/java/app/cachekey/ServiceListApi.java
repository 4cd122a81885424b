/*
 * Reads static JSON lists by relative path: granted services, top services, categories, page tabs,
 * an external-URL whitelist for scanning, and store codes. Each method is a single GET with no
 * body.
 */
package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.service.TPServiceCategory;
import gov.alvavo.card.api.entity.service.TPServiceInfo;
import gov.alvavo.card.api.entity.service.TPServiceTabInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServiceListApi {
    /**
     * The type argument fills the {type} placeholder, so passing "top" requests the same file as
     * listTopServices.
     */
    @GET("data/json/list_app_grant_service_{type}.json")
    DeferredTask<List<TPServiceInfo>> listServicesByType(@Path("type") String type);

    @GET("data/json/list_app_scan_external_url_whitelist.json")
    DeferredTask<List<String>> listScanExternalUrlWhitelist();

    @GET("data/json//list_riding_store_code.json")
    DeferredTask<List<String>> listRidingStoreCodes();

    @GET("data/json/list_app_grant_service_top.json")
    DeferredTask<List<TPServiceInfo>> listTopServices();

    @GET("data/json/list_app_grant_service_category.json")
    DeferredTask<List<TPServiceCategory>> listServiceCategories();

    @GET("data/json/list_app_page_service_tab.json")
    DeferredTask<List<TPServiceTabInfo>> listServiceTabs();
}
