/*
 * Holds one test record as mutable fields with getters and setters, filled either all at once
 * through the full constructor or field by field after the no-argument constructor. The id and
 * testResult use wrapper types, so both can be null: the id before insertion, and testResult when
 * no result is stored.
 */
package gov.alvavo.card.database.dao;

public class TestRecord {

    /**
     * Stays null until the row is inserted, after which the DAO writes the generated row id here.
     */
    private Long id;
    /**
     * This field has three states: true, false, or null when no result is stored.
     */
    private Boolean testResult;
    // 檢驗單位
    private String testingFacility;
    // 報告時間
    private String reportTime;
    // 採檢時間
    private String collectionTime;

    /**
     * The argument order is id, testResult, facility, report time, collection time, matching the
     * column order that TestRecordDao.readEntity passes.
     */
    public TestRecord(Long id, Boolean testResult, String testingFacility, String reportTime, String collectionTime) {
        this.id = id;
        this.testResult = testResult;
        this.testingFacility = testingFacility;
        this.reportTime = reportTime;
        this.collectionTime = collectionTime;
    }

    public TestRecord() {
    }

    public String getCollectionTime() {
        return this.collectionTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getReportTime() {
        return this.reportTime;
    }

    public Boolean getTestResult() {
        return this.testResult;
    }

    public String getTestingFacility() {
        return this.testingFacility;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setTestResult(Boolean testResult) {
        this.testResult = testResult;
    }

    public void setTestingFacility(String testingFacility) {
        this.testingFacility = testingFacility;
    }
}
