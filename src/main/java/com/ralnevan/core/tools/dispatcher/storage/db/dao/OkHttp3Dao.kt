/*
 * Room DAO for the okhttp3 table, shaped like OkHttp2Dao: BaseDao operations, distinct urlPath
 * values, per-path reads and a purge on the start column.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity3

@Dao
interface OkHttp3Dao : BaseDao<OkHttpEntity3> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: OkHttpEntity3)

    @Delete
    override fun delete(vararg entity: OkHttpEntity3)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: OkHttpEntity3)

    @Query("DELETE FROM okhttp3 WHERE id IN (SELECT id FROM okhttp3 LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    /**
     * Offset then count: (0, 30) returns at most 30 rows from the beginning of the table's scan
     * order.
     */
    @Query("SELECT * FROM okhttp3 LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<OkHttpEntity3>

    @Query("SELECT DISTINCT `urlPath` FROM okhttp3")
    fun getUrls(): List<String>

    @Query("SELECT * FROM okhttp3 WHERE urlPath=:url ORDER BY id DESC")
    fun getByUrl(url: String): List<OkHttpEntity3>

    /**
     * Compares the start column, not recordTime, against the timestamp.
     */
    @Query("DELETE FROM okhttp3 WHERE start < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM okhttp3")
    override fun getAll(): List<OkHttpEntity3>
}
