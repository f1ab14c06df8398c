/*
 * Room DAO for the event table created by migration4_5, with the BaseDao operations and a purge of
 * rows whose recordTime is below a timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.EventEntity

@Dao
interface EventDao : BaseDao<EventEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: EventEntity)

    @Delete
    override fun delete(vararg entity: EventEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: EventEntity)

    @Query("DELETE FROM event WHERE id IN (SELECT id FROM event LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    /**
     * Passing the same start and end here and then to deleteByRange hits the same rows only if the
     * table is unchanged in between, since neither query orders its rows.
     */
    @Query("SELECT * FROM event LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<EventEntity>

    @Query("DELETE FROM event WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM event")
    override fun getAll(): List<EventEntity>
}
