package app.formdata;

import gov.alvavo.card.database.dao.GPSCompareRecord;

/** A place and time that a user's record is compared against; unknown times are empty, no overlap is 0. */
public interface GpsCompareData {
    default String getCaseRecordTime() { return ""; }

    String getDate();

    default int getOverlappingTime() { return 0; }

    default String getRecordTime() { return ""; }

    String getStoreId();

    String getStoreName();

    GPSCompareRecord toContactData();
}
