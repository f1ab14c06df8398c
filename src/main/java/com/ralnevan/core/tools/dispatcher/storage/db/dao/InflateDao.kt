/*
 * Room DAO for the inflate table, with the BaseDao operations and a purge that removes every row
 * whose recordTime is below the given timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.InflateEntity

@Dao
interface InflateDao : BaseDao<InflateEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: InflateEntity)

    @Delete
    override fun delete(vararg entity: InflateEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: InflateEntity)

    /**
     * Offset and count, not first and last index: (5, 10) deletes up to 10 rows starting at the
     * sixth in scan order.
     */
    @Query("DELETE FROM inflate WHERE id IN (SELECT id FROM inflate LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM inflate LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<InflateEntity>

    @Query("DELETE FROM inflate WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM inflate")
    override fun getAll(): List<InflateEntity>
}
