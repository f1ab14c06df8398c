/*
 * Room DAO for the action table. It keeps the BaseDao operations and adds reads and deletes
 * filtered by the type column, a list of distinct types, and a purge by actionTime.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.ActionEntity

@Dao
interface ActionDao : BaseDao<ActionEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: ActionEntity)

    @Delete
    override fun delete(vararg entity: ActionEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: ActionEntity)

    /**
     * LIMIT :start,:end is SQLite's offset,count form, so end is a row count: (10, 20) deletes up
     * to 20 rows after skipping 10. With no ORDER BY, those rows follow the table's scan order.
     */
    @Query("DELETE FROM action WHERE id IN (SELECT id FROM action LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    /**
     * The offset and count apply only among rows of the given type.
     */
    @Query("DELETE FROM action WHERE id IN (SELECT id FROM action WHERE type=:type LIMIT :start,:end)")
    fun deleteByRangeAndType(type: String, start: Int, end: Int)

    @Query("SELECT * FROM action LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<ActionEntity>

    @Query("SELECT * FROM action WHERE type=:type ORDER BY id DESC")
    fun getByType(type: String): List<ActionEntity>

    @Query("SELECT DISTINCT type FROM action")
    fun getTypes(): List<String>

    @Query("SELECT * FROM action WHERE type=:type LIMIT :start,:end")
    fun getByRangeAndType(type: String, start: Int, end: Int): List<ActionEntity>

    @Query("DELETE FROM action WHERE actionTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM action")
    override fun getAll(): List<ActionEntity>
}
