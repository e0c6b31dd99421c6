package ke.co.basecode.dataloading.sync

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * SQLite store of sync states, one row per synced item. init opens (and on first run creates) it.
 */
class SyncStatesDatabase private constructor(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE sync_states (name TEXT PRIMARY KEY, state TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DATABASE_NAME = "sync_states.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: SyncStatesDatabase? = null

        fun init(context: Context) {
            instance = SyncStatesDatabase(context).apply { writableDatabase }
        }
    }
}
