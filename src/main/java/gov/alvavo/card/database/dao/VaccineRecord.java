package gov.alvavo.card.database.dao;

import java.util.Date;

/** One vaccination of the user, stored by VaccineRecordDao. */
public class VaccineRecord {
    private Long id;
    private int number;
    private String address;
    private String name;
    private String location;
    private Date time;
    private Date lastUpdateTime;

    public VaccineRecord(Long id, int number, String address, String name, String location, Date time, Date lastUpdateTime) {
        this.id = id;
        this.number = number;
        this.address = address;
        this.name = name;
        this.location = location;
        this.time = time;
        this.lastUpdateTime = lastUpdateTime;
    }

    public VaccineRecord() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public Date getTime() { return time; }
    public void setTime(Date time) { this.time = time; }
    public Date getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(Date lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
}
