/*
 * Room DAO for the function table created by migration2_3. It has the BaseDao operations and a
 * recordTime purge, and every query backquotes the table name.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.FunctionEntity

@Dao
interface FunctionDao : BaseDao<FunctionEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: FunctionEntity)

    @Delete
    override fun delete(vararg entity: FunctionEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: FunctionEntity)

    /**
     * start is the offset and end the count, so (20, 5) deletes up to five rows after skipping
     * twenty, in scan order.
     */
    @Query("DELETE FROM `function` WHERE id IN (SELECT id FROM `function` LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM `function` LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<FunctionEntity>

    @Query("DELETE FROM `function` WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    @Query("SELECT * FROM `function`")
    override fun getAll(): List<FunctionEntity>
}
