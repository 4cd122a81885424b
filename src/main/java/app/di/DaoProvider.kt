/*
 * Supplies database objects according to kind. Kind 0 opens "data.db" through DatabaseHelper,
 * using the Context from source, and returns a new DaoSession. Any other kind expects source to
 * yield a DaoSession and returns its testRecordDao.
 */
package app.di

import android.content.Context
import app.config.StatusBarStyler
import database.DatabaseHelper
import gov.alvavo.card.database.dao.DaoMaster
import gov.alvavo.card.database.dao.DaoSession
import inject.ServiceProvider

class DaoProvider(
    val module: StatusBarStyler,
    val source: ServiceProvider,
    val kind: Int
) : ServiceProvider {

    override fun get(): Any {
        return if (kind == 0) {
            val context = source.get() as Context
            val helper = DatabaseHelper(context, "data.db")
            val db = helper.writableDatabase
            DaoMaster(db).newSession()
        } else {
            val session = source.get() as DaoSession
            session.testRecordDao
        }
    }
}
