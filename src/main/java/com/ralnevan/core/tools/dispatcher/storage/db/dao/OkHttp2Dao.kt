/*
 * Room DAO for the okhttp2 table. It adds a list of distinct urlPath values and a per-path read to
 * the BaseDao operations, and its purge uses the start column.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity2

@Dao
interface OkHttp2Dao : BaseDao<OkHttpEntity2> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: OkHttpEntity2)

    @Delete
    override fun delete(vararg entity: OkHttpEntity2)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: OkHttpEntity2)

    @Query("DELETE FROM okhttp2 WHERE id IN (SELECT id FROM okhttp2 LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM okhttp2 LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<OkHttpEntity2>

    /**
     * Each urlPath appears once; pass one of them to getByUrl to list that path's rows, highest id
     * first.
     */
    @Query("SELECT DISTINCT `urlPath` FROM okhttp2")
    fun getUrls(): List<String>

    @Query("SELECT * FROM okhttp2 WHERE urlPath=:url ORDER BY id DESC")
    fun getByUrl(url: String): List<OkHttpEntity2>

    /**
     * start here is a table column, not the :start range parameter used above; rows whose start is
     * below timestamp are removed.
     */
    @Query("DELETE FROM okhttp2 WHERE start < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM okhttp2")
    override fun getAll(): List<OkHttpEntity2>
}
