/*
 * A check-in record whose fields MyCodeDataInfoDao reads and writes directly, and which converts
 * itself into the API's MyCodeResponseData.
 */
package gov.alvavo.card.database.dao;

import gov.alvavo.card.api.entity.mycode.MyCodeResponseData;
import java.util.Date;

/** A check-in record of the epidemic-prevention code, kept in table MY_CODE_DATA_INFO. */
public class MyCodeDataInfo {
    public Long id;
    public String logTime;
    public Date logDate;
    public String message;
    public String storeName;
    public String storeNumber;
    public boolean sendGPS;
    public int withPeopleNumber;
    public String leftTime;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public MyCodeResponseData toMyCodeResponseData() {
        // Fills the gaps for the response: a null id becomes -1 and a null leftTime an empty
        // string; the other fields pass through as stored.
        return new MyCodeResponseData(withPeopleNumber, storeNumber, storeName, message, logTime, id == null ? -1 : id, leftTime == null ? "" : leftTime, sendGPS);
    }
}
