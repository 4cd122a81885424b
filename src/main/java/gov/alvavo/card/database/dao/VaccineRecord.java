/*
 * A mutable record for one vaccination entry: a nullable Long id, an int number, three strings and
 * two java.util.Date timestamps. It is built either empty and filled through setters, or all at
 * once through the seven-argument constructor. No method checks or derives any value.
 */
package gov.alvavo.card.database.dao;

/** Entity of table "VACCINE_RECORD" (see VaccineRecordDao). */
public class VaccineRecord {
    /**
     * Boxed Long, so it can stay null until a value is assigned; number is a primitive int and
     * defaults to 0 instead.
     */
    private Long id;
    private int number;
    private String address;
    private String name;
    private String location;
    private java.util.Date time;
    private java.util.Date lastUpdateTime;

    public VaccineRecord() {
    }

    /**
     * Arguments are stored in the order given, with no checks. Swapping two of the three String
     * parameters still compiles but puts values in the wrong fields.
     */
    public VaccineRecord(Long id, int number, String address, String name, String location, java.util.Date time, java.util.Date lastUpdateTime) {
        this.id = id;
        this.number = number;
        this.address = address;
        this.name = name;
        this.location = location;
        this.time = time;
        this.lastUpdateTime = lastUpdateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored Date reference itself, so a caller that changes it also changes this
     * record.
     */
    public java.util.Date getTime() {
        return time;
    }

    public void setTime(java.util.Date time) {
        this.time = time;
    }

    public java.util.Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(java.util.Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
