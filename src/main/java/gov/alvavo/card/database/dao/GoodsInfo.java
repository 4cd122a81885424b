/*
 * Holds a goods name with a count, sum and price, plus a Long eInvoicingId and a Long id, all
 * exposed through plain getters and setters with no checks.
 */
package gov.alvavo.card.database.dao;

public class GoodsInfo {
    private Long id;
    private String goodName;
    /**
     * Count, sum and price are Integer wrappers, so an unset value is null rather than 0, and code
     * that unboxes them must check for null first.
     */
    private Integer count;
    private Integer sum;
    private Integer price;
    /**
     * Accessed through getEInvoicingId and setEInvoicingId; nothing in this class ties it to any
     * other record.
     */
    private Long eInvoicingId;

    public GoodsInfo(Long id, String goodName, Integer count, Integer sum, Integer price, Long eInvoicingId) {
        this.id = id;
        this.goodName = goodName;
        this.count = count;
        this.sum = sum;
        this.price = price;
        this.eInvoicingId = eInvoicingId;
    }

    public GoodsInfo() {
    }

    public Integer getCount() {
        return count;
    }

    public Long getEInvoicingId() {
        return eInvoicingId;
    }

    public String getGoodName() {
        return goodName;
    }

    public Long getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getSum() {
        return sum;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEInvoicingId(Long eInvoicingId) {
        this.eInvoicingId = eInvoicingId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }
}
