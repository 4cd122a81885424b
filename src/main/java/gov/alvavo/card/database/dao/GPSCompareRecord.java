/*
 * Holds a store name, store id, date, record time, case record time and an overlapping time, with
 * a nullable Long id and plain getters and setters. The date and time values are plain strings,
 * and no format is checked here. toGpsCompareData exposes the record as a GpsCompareData view.
 */
package gov.alvavo.card.database.dao;

import app.formdata.GpsCompareData;

public class GPSCompareRecord {

    private Long id;
    private String storeName;
    private String storeId;
    private String date;
    private String recordTime;
    private String caseRecordTime;
    /**
     * A primitive int, so a record built with the no-argument constructor holds 0 here rather than
     * null.
     */
    private int overlappingTime;

    /**
     * The arguments follow the table's column order, which GPSCompareRecordDao.readEntity relies
     * on when it builds records from a cursor.
     */
    public GPSCompareRecord(Long id, String storeName, String storeId, String date, String recordTime, String caseRecordTime, int overlappingTime) {
        this.id = id;
        this.storeName = storeName;
        this.storeId = storeId;
        this.date = date;
        this.recordTime = recordTime;
        this.caseRecordTime = caseRecordTime;
        this.overlappingTime = overlappingTime;
    }

    public GPSCompareRecord() {
    }

    public String getCaseRecordTime() {
        return caseRecordTime;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public int getOverlappingTime() {
        return overlappingTime;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCaseRecordTime(String caseRecordTime) {
        this.caseRecordTime = caseRecordTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOverlappingTime(int overlappingTime) {
        this.overlappingTime = overlappingTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The returned anonymous object reads this record's fields on each getter call instead of
     * copying them, so later setter calls on the record show through the view; the view does not
     * expose the id.
     */
    public GpsCompareData toGpsCompareData() {
        return new GpsCompareData() {
            @Override
            public String getCaseRecordTime() {
                return caseRecordTime;
            }

            @Override
            public String getDate() {
                return date;
            }

            @Override
            public int getOverlappingTime() {
                return overlappingTime;
            }

            @Override
            public String getRecordTime() {
                return recordTime;
            }

            @Override
            public String getStoreId() {
                return storeId;
            }

            @Override
            public String getStoreName() {
                return storeName;
            }

            @Override
            public GPSCompareRecord toContactData() {
                return null;
            }
        };
    }
}
