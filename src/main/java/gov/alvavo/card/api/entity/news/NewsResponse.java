/*
 * Holds a page of news items with the response envelope and paging data in one class, unlike the
 * coupon responses, which get the envelope and list from BasicResponse. Gson fills every field
 * from the JSON key of the same name, and toString renders all of them for logging.
 */
package gov.alvavo.card.api.entity.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {
    /**
     * count, size, maxPages and page are primitive ints, so any of them missing from the JSON
     * reads as 0.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("size")
    private int size;
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<NewsDataItem> data;
    @SerializedName("reasonPhrase")
    private String reasonPhrase;
    @SerializedName("maxPages")
    private int maxPages;
    @SerializedName("orderColumns")
    private List<String> orderColumns;
    /**
     * Typed as Object, so Gson keeps whatever shape arrives: a JSON object becomes a map, an array
     * a list, a number a Double and a string a String.
     */
    @SerializedName("extra")
    private Object extra;
    @SerializedName("name")
    private String name;
    @SerializedName("page")
    private int page;
    @SerializedName("status")
    private int status;

    public int getCount() {
        return count;
    }

    public int getSize() {
        return size;
    }

    public List<NewsDataItem> getData() {
        return data;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public List<String> getOrderColumns() {
        return orderColumns;
    }

    public Object getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setData(List<NewsDataItem> data) {
        this.data = data;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public void setOrderColumns(List<String> orderColumns) {
        this.orderColumns = orderColumns;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Builds the text in one StringBuilder chain in the order size, data, reasonPhrase,
        // maxPages, orderColumns, extra, name, count, page, status. Lists print through their own
        // toString, which calls each element's toString, and null fields print as null.
        return new StringBuilder("NewsResponse{").append("size = '").append(this.size).append("',data = '").append(this.data).append("',reasonPhrase = '").append(this.reasonPhrase).append("',maxPages = '").append(this.maxPages).append("',orderColumns = '").append(this.orderColumns).append("',extra = '").append(this.extra).append("',name = '").append(this.name).append("',count = '").append(this.count).append("',page = '").append(this.page).append("',status = '").append(this.status).append("'}").toString();
    }
}
