package database

import android.content.Context
import gov.alvavo.card.database.dao.DaoMaster
import org.greenrobot.greendao.database.Database

/**
 * Opens the app's database. An upgrade keeps the stored rows and adds the tables that the newer
 * schema has and the older one lacked.
 */
class DatabaseHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        DaoMaster.createAllTables(db, true)
    }
}
