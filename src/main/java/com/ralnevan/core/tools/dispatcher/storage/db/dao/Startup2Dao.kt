/*
 * Room DAO for the startup2 table, with the BaseDao operations and a recordTime purge; its getAll
 * is the only one here that sorts.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity2

@Dao
interface Startup2Dao : BaseDao<StartupEntity2> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: StartupEntity2)

    @Delete
    override fun delete(vararg entity: StartupEntity2)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override fun update(vararg entity: StartupEntity2)

    @Query("DELETE FROM startup2 WHERE id IN (SELECT id FROM startup2 LIMIT :start,:end)")
    override fun deleteByRange(start: Int, end: Int)

    @Query("SELECT * FROM startup2 LIMIT :start,:end")
    override fun getByRange(start: Int, end: Int): List<StartupEntity2>

    @Query("DELETE FROM startup2 WHERE recordTime < :timestamp")
    fun deleteBefore(timestamp: Long)

    /**
     * Newest recordTime first, unlike getByRange, which returns rows in scan order.
     */
    @Query("SELECT * FROM startup2 ORDER BY recordTime DESC")
    override fun getAll(): List<StartupEntity2>
}
