/*
 * Room DAO for the block table, with the BaseDao reads, writes and offset/count range methods plus
 * a purge of rows older than a given anrTime.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.BlockEntity

@Dao
interface BlockDao : BaseDao<BlockEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: BlockEntity)

    @Delete
    override fun delete(vararg entity: BlockEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: BlockEntity)

    /**
     * start is the offset and end the row count, so (0, 50) removes at most the first 50 rows in
     * scan order.
     */
    @Query("DELETE FROM block WHERE id IN (SELECT id FROM block LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM block LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<BlockEntity>

    /**
     * Compares anrTime, not recordTime as most other tables here do.
     */
    @Query("DELETE FROM block WHERE anrTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM block")
    override fun getAll(): List<BlockEntity>
}
