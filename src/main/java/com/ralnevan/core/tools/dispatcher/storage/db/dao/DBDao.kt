/*
 * Room DAO for the db table created by migration3_4, with the BaseDao operations and a purge of
 * rows whose recordTime is below a timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.DBEntity

@Dao
interface DBDao : BaseDao<DBEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: DBEntity)

    @Delete
    override fun delete(vararg entity: DBEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: DBEntity)

    /**
     * Offset then count: (100, 10) deletes up to 10 rows after skipping 100. With no ORDER BY,
     * which rows those are follows SQLite's scan order.
     */
    @Query("DELETE FROM db WHERE id IN (SELECT id FROM db LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM db LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<DBEntity>

    @Query("DELETE FROM db WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM db")
    override fun getAll(): List<DBEntity>
}
