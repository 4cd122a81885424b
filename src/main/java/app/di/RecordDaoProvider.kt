/*
 * Returns a DAO from the DaoSession that source supplies: gpsCompareRecordDao for kind 0 and
 * vaccineRecordDao for any other kind.
 */
package app.di

import app.config.StatusBarStyler
import gov.alvavo.card.database.dao.DaoSession
import inject.ServiceProvider

class RecordDaoProvider(
    val module: StatusBarStyler,
    val source: ServiceProvider,
    val kind: Int
) : ServiceProvider {

    override fun get(): Any {
        return if (kind == 0) {
            val session = source.get() as DaoSession
            session.gpsCompareRecordDao
        } else {
            val session = source.get() as DaoSession
            session.vaccineRecordDao
        }
    }
}
