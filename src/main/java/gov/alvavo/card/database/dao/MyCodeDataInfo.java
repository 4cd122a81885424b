package gov.alvavo.card.database.dao;

import java.util.Date;

import gov.alvavo.card.api.entity.mycode.MyCodeResponseData;

/** A stored check-in record of the epidemic-prevention code: the store, the time and who came along. */
public class MyCodeDataInfo {
    private Long id;
    private String logTime;
    private String message;
    private String storeName;
    private String storeNumber;
    private boolean sendGPS;
    private int withPeopleNumber;
    private Date logDate;
    private String leftTime;

    public MyCodeDataInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getLogTime() { return logTime; }
    public void setLogTime(String logTime) { this.logTime = logTime; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getStoreNumber() { return storeNumber; }
    public void setStoreNumber(String storeNumber) { this.storeNumber = storeNumber; }
    public boolean getSendGPS() { return sendGPS; }
    public void setSendGPS(boolean sendGPS) { this.sendGPS = sendGPS; }
    public int getWithPeopleNumber() { return withPeopleNumber; }
    public void setWithPeopleNumber(int withPeopleNumber) { this.withPeopleNumber = withPeopleNumber; }
    public Date getLogDate() { return logDate; }
    public void setLogDate(Date logDate) { this.logDate = logDate; }
    public String getLeftTime() { return leftTime; }
    public void setLeftTime(String leftTime) { this.leftTime = leftTime; }

    public MyCodeResponseData toMyCodeResponseData() {
        return new MyCodeResponseData(withPeopleNumber, storeNumber == null ? "" : storeNumber, storeName == null ? "" : storeName,
                message, logTime == null ? "" : logTime, id == null ? -1L : id, leftTime == null ? "" : leftTime, sendGPS);
    }
}
