/*
 * Shared contract that each per-table @Dao interface re-declares with its own SQL. insert
 * overwrites a row whose primary key already exists, and the range methods take an offset and a
 * row count.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: T)

    @Delete
    fun delete(vararg entity: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: T)

    fun getByRange(start: Int, end: Int): List<T>

    fun deleteByRange(start: Int, end: Int)

    fun getAll(): List<T>
}
