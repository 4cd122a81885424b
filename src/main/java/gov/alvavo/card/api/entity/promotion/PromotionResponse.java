/*
 * Holds one page of a paged promotion listing parsed by Gson. The "data" array becomes a list of
 * PromotionItem, while page, size, maxPages and count describe where that page sits in the full
 * result. orderColumns carries the column names reported for sorting, and status with reasonPhrase
 * reports the outcome alongside the page. Every field is filled only from the JSON key named in
 * its annotation, and the setters store values without any check between them.
 */
package gov.alvavo.card.api.entity.promotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionResponse {
    /**
     * The paging numbers are plain ints, so any of them whose key is missing or null stays 0 and
     * cannot be told apart from a real 0 sent by the server.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<PromotionItem> data;

    @SerializedName("maxPages")
    private int maxPages;

    @SerializedName("name")
    private String name;

    /**
     * Same rule as data: null when absent, and an empty list for [].
     */
    @SerializedName("orderColumns")
    private List<String> orderColumns;

    @SerializedName("page")
    private int page;

    @SerializedName("reasonPhrase")
    private String reasonPhrase;

    @SerializedName("size")
    private int size;

    @SerializedName("status")
    private int status;

    public int getCount() {
        return count;
    }

    public List<PromotionItem> getData() {
        return data;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public String getName() {
        return name;
    }

    public List<String> getOrderColumns() {
        return orderColumns;
    }

    public int getPage() {
        return page;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getData().
     */
    public void setData(List<PromotionItem> data) {
        this.data = data;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderColumns(List<String> orderColumns) {
        this.orderColumns = orderColumns;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each element's own toString.
        return "PromotionResponse{" + 
			"size = '" + size + '\'' + 
			",data = '" + data + '\'' + 
			",reasonPhrase = '" + reasonPhrase + '\'' + 
			",maxPages = '" + maxPages + '\'' + 
			",orderColumns = '" + orderColumns + '\'' + 
			",name = '" + name + '\'' + 
			",count = '" + count + '\'' + 
			",page = '" + page + '\'' + 
			",status = '" + status + '\'' + 
			"}";
    }
}
