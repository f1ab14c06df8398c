/*
 * Room DAO for the render table, with the BaseDao operations and a purge that removes every row
 * whose recordTime is below the given timestamp.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.RenderEntity

@Dao
interface RenderDao : BaseDao<RenderEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: RenderEntity)

    @Delete
    override fun delete(vararg entity: RenderEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: RenderEntity)

    /**
     * Offset and count form: (3, 7) deletes up to seven rows after skipping three, in whatever
     * order SQLite scans the table.
     */
    @Query("DELETE FROM render WHERE id IN (SELECT id FROM render LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM render LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<RenderEntity>

    @Query("DELETE FROM render WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM render")
    override fun getAll(): List<RenderEntity>
}
