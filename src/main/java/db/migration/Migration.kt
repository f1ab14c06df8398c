/*
 * Base for one schema step from startVersion to endVersion, run by migrate.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(val startVersion: Int, val endVersion: Int) {
	open abstract fun migrate(supportDatabase: SupportSQLiteDatabase)
}
