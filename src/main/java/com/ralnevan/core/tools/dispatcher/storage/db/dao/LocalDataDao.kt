/*
 * Room DAO for local_data. It does not extend BaseDao: reads are ordered by id and capped by a
 * limit that defaults to 100, and update, delete and the bulk deletes return the number of rows
 * affected.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity

@Dao
interface LocalDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: LocalDataEntity)

    @Update
    fun update(entities: List<LocalDataEntity>): Int

    @Delete
    fun delete(entities: List<LocalDataEntity>): Int

    /**
     * Filters on record_time, the snake_case column created by migration6_7, and returns how many
     * rows were removed.
     */
    @Query("DELETE FROM local_data WHERE record_time < :timestamp")
    fun cleanup(timestamp: Long): Int

    @Query("DELETE FROM local_data WHERE type = :type")
    fun deleteByType(type: String): Int

    /**
     * There is no offset, so repeated calls return the same lowest-id rows until those rows change
     * status or are deleted.
     */
    @Query("SELECT * FROM local_data WHERE status = :status ORDER BY id LIMIT :limit")
    fun getByStatus(status: Int, limit: Int = 100): List<LocalDataEntity>

    @Query("SELECT * FROM local_data ORDER BY id LIMIT :limit")
    fun getAll(limit: Int = 100): List<LocalDataEntity>

    @Query("SELECT * FROM local_data WHERE type = :type ORDER BY id LIMIT :limit")
    fun get(type: String, limit: Int = 100): List<LocalDataEntity>
}
