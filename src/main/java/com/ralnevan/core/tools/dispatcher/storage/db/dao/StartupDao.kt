/*
 * Room DAO for the startup table, with the BaseDao operations and a purge that removes every row
 * whose recordTime is below the given timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity

@Dao
interface StartupDao : BaseDao<StartupEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: StartupEntity)

    @Delete
    override fun delete(vararg entity: StartupEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: StartupEntity)

    /**
     * start is the offset and end the row count, so (0, 100) removes at most the first 100 rows in
     * scan order.
     */
    @Query("DELETE FROM startup WHERE id IN (SELECT id FROM startup LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM startup LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<StartupEntity>

    @Query("DELETE FROM startup WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM startup")
    override fun getAll(): List<StartupEntity>
}
