/*
 * Room DAO for the fps table, with the BaseDao operations and a purge of rows whose recordTime is
 * below a timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.FpsEntity

@Dao
interface FpsDao : BaseDao<FpsEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: FpsEntity)

    @Delete
    override fun delete(vararg entity: FpsEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: FpsEntity)

    /**
     * start skips that many rows and end caps how many are deleted; for example (0, 0) deletes
     * nothing.
     */
    @Query("DELETE FROM fps WHERE id IN (SELECT id FROM fps LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM fps LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<FpsEntity>

    @Query("DELETE FROM fps WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM fps")
    override fun getAll(): List<FpsEntity>
}
