/*
 * Round-trips one check-in record through a greenDAO session on a database named data.db. The
 * insert returns the generated key, the session's cache is cleared, and the record is loaded again
 * by that key, so every field is checked as read back from the database.
 */
package gov.alvavo.card.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPSCompareRecordDaoTest {
    @Test
    public void checkInRecordIsStoredAndReadBack() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "data.db");
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        GPSCompareRecordDao dao = session.getGPSCompareRecordDao();
        // A null key lets the database generate one; the null case-record time is checked to come
        // back null.
        long id = dao.insert(new GPSCompareRecord(null, "Shop", "S-1", "2026-12-15", "10:00", null, 15));
        // Clearing the identity scope makes load query the table instead of returning the cached
        // inserted object.
        session.clear();
        GPSCompareRecord read = dao.load(id);
        assertEquals("Shop", read.getStoreName());
        assertEquals("S-1", read.getStoreId());
        assertEquals("2026-12-15", read.getDate());
        assertEquals("10:00", read.getRecordTime());
        assertNull(read.getCaseRecordTime());
        assertEquals(15, read.getOverlappingTime());
        // A count of 1 shows that the insert wrote a single row.
        assertEquals(1, dao.count());
        helper.close();
    }
}
