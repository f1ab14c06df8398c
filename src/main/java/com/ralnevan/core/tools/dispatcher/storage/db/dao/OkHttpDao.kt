/*
 * Room DAO for the okhttp table, with the BaseDao operations and a purge of rows whose recordTime
 * is below a timestamp; unlike okhttp2 and okhttp3 it has no URL lookups.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity

@Dao
interface OkHttpDao : BaseDao<OkHttpEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: OkHttpEntity)

    @Delete
    override fun delete(vararg entity: OkHttpEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: OkHttpEntity)

    /**
     * start is the offset and end the row count, so (50, 50) deletes up to 50 rows after skipping
     * the first 50.
     */
    @Query("DELETE FROM okhttp WHERE id IN (SELECT id FROM okhttp LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM okhttp LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<OkHttpEntity>

    @Query("DELETE FROM okhttp WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM okhttp")
    override fun getAll(): List<OkHttpEntity>
}
