/*
 * Maps DBEntity objects to rows of the SQLite table `db` through Room. The constructor compiles
 * insert, delete and update adapters plus two shared delete statements. Each write method runs
 * inside its own transaction, which commits only when no exception escapes. The two read methods
 * walk a cursor and build one DBEntity per row. Text columns may be NULL, while id, recordTime,
 * version, costTime and resultCount are always bound as numbers.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.DBEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DBDao_Impl
  implements DBDao
{
  /**
   * Room database that every adapter, shared statement and query below runs on; its transaction
   * calls wrap each write.
   */
  private final RoomDatabase __db;
  
  /**
   * Deletes by id alone; other entity fields are not read.
   */
  private final EntityDeletionOrUpdateAdapter<DBEntity> __deletionAdapterOfDBEntity;
  
  private final EntityInsertionAdapter<DBEntity> __insertionAdapterOfDBEntity;
  
  /**
   * Reusable compiled delete statement; deleteBefore acquires it, binds it and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;
  
  /**
   * Shared statement for deleteByRange, used with the same acquire and release steps.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;
  
  /**
   * Rewrites all eleven columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<DBEntity> __updateAdapterOfDBEntity;
  
  /**
   * Builds the adapters and statements; nothing here runs SQL.
   */
  public DBDao_Impl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfDBEntity = new EntityInsertionAdapter<DBEntity>(database)
    {
      // Placeholders 1 to 11 follow the column list of createQuery in order, so a new column needs
      // a change in both.
      public void bind(SupportSQLiteStatement statement, DBEntity entity)
      {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        // Null text goes through bindNull because bindString takes only a non-null value.
        if (entity.getDbName() == null)
        {
          statement.bindNull(3);
        }
        else
        {
          statement.bindString(3, entity.getDbName());
        }
        statement.bindLong(4, entity.getVersion());
        if (entity.getTableName() == null)
        {
          statement.bindNull(5);
        }
        else
        {
          statement.bindString(5, entity.getTableName());
        }
        if (entity.getSql() == null)
        {
          statement.bindNull(6);
        }
        else
        {
          statement.bindString(6, entity.getSql());
        }
        if (entity.getParameters() == null)
        {
          statement.bindNull(7);
        }
        else
        {
          statement.bindString(7, entity.getParameters());
        }
        // costTime is the one floating-point column and is bound as a double.
        statement.bindDouble(8, entity.getCostTime());
        statement.bindLong(9, entity.getResultCount());
        if (entity.getStackInfo() == null)
        {
          statement.bindNull(10);
        }
        else
        {
          statement.bindString(10, entity.getStackInfo());
        }
        if (entity.getExJson() == null)
        {
          statement.bindNull(11);
          // Placeholder 11 is the last, so returning here skips only the non-null bind.
          return;
        }
        statement.bindString(11, entity.getExJson());
      }
      
      public String createQuery()
      {
        // nullif(?, 0) lets an entity with id 0 get a rowid from SQLite, while a nonzero id is
        // kept and replaces the row that already has it.
        return "INSERT OR REPLACE INTO `db` (`id`,`recordTime`,`dbName`,`version`,`tableName`,`sql`,`parameters`,`costTime`,`resultCount`,`stackInfo`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, DBEntity entity)
      {
        statement.bindLong(1, entity.getId());
      }
      
      public String createQuery()
      {
        return "DELETE FROM `db` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, DBEntity entity)
      {
        // Positions 1 to 11 fill the SET list, id included.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        if (entity.getDbName() == null)
        {
          statement.bindNull(3);
        }
        else
        {
          statement.bindString(3, entity.getDbName());
        }
        statement.bindLong(4, entity.getVersion());
        if (entity.getTableName() == null)
        {
          statement.bindNull(5);
        }
        else
        {
          statement.bindString(5, entity.getTableName());
        }
        if (entity.getSql() == null)
        {
          statement.bindNull(6);
        }
        else
        {
          statement.bindString(6, entity.getSql());
        }
        if (entity.getParameters() == null)
        {
          statement.bindNull(7);
        }
        else
        {
          statement.bindString(7, entity.getParameters());
        }
        statement.bindDouble(8, entity.getCostTime());
        statement.bindLong(9, entity.getResultCount());
        if (entity.getStackInfo() == null)
        {
          statement.bindNull(10);
        }
        else
        {
          statement.bindString(10, entity.getStackInfo());
        }
        if (entity.getExJson() == null)
        {
          statement.bindNull(11);
        }
        else
        {
          statement.bindString(11, entity.getExJson());
        }
        // Placeholder 12 is the WHERE id, equal to the value set at position 1. An entity with id
        // 3 rewrites row 3 and keeps its id; if there is no row 3, nothing changes.
        statement.bindLong(12, entity.getId());
      }
      
      public String createQuery()
      {
        // OR ABORT makes a constraint conflict throw, and because update then never reaches
        // setTransactionSuccessful, the whole call rolls back.
        return "UPDATE OR ABORT `db` SET `id` = ?,`recordTime` = ?,`dbName` = ?,`version` = ?,`tableName` = ?,`sql` = ?,`parameters` = ?,`costTime` = ?,`resultCount` = ?,`stackInfo` = ?,`exJson` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // The comparison is strict less-than: with time 500, rows recorded at 499 are removed and
        // those at 500 stay.
        return "DELETE FROM db WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // There is no ORDER BY in the subquery, so the ids chosen follow SQLite's scan order.
        return "DELETE FROM db WHERE id in (SELECT id from db LIMIT ? OFFSET ?)";
      }
    };
  }
  
  /**
   * Removes every given entity in a single transaction. Ids without a row are ignored, and an
   * exception undoes the call's earlier deletes.
   */
  public void delete(DBEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__deletionAdapterOfDBEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      // Commits only when setTransactionSuccessful ran; otherwise rolls back.
      this.__db.endTransaction();
    }
  }
  
  public void deleteBefore(long time)
  {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement returns for reuse even when the delete throws.
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteBefore.acquire();
    statement.bindLong(1, time);
    this.__db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteBefore.release(statement);
    }
  }
  
  public void deleteByRange(int limit, int offset)
  {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByRange.acquire();
    // The first argument is the offset and the second the row count, so they bind in reverse order.
    statement.bindLong(1, offset);
    statement.bindLong(2, limit);
    this.__db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
      // Released last, after the transaction ends, the same way as in deleteBefore.
      this.__preparedStmtOfDeleteByRange.release(statement);
    }
  }
  
  /**
   * Returns every row, highest id first; an empty table gives an empty list.
   */
  public List<DBEntity> getAll()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db ORDER BY id DESC", 0);
    this.__db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are requested.
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      // Column positions are resolved once by name and throw if a column is missing, so rows are
      // read by position in the loop.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int recordTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordTime");
      int dbNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbName");
      int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
      int tableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tableName");
      int sqlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sql");
      int parametersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
      int costTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "costTime");
      int resultCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resultCount");
      int stackInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackInfo");
      int exJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exJson");
      // Pre-sized to the row count so the list never grows during the loop.
      ArrayList<DBEntity> list = new ArrayList<>(cursor.getCount());
      while (true)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          return list;
        }
        // Each row becomes a new DBEntity; NULL text columns come back as null from getString.
        list.add(new DBEntity(cursor.getInt(idIndex), cursor.getLong(recordTimeIndex), cursor.getString(dbNameIndex), cursor.getInt(versionIndex), cursor.getString(tableNameIndex), cursor.getString(sqlIndex), cursor.getString(parametersIndex), cursor.getFloat(costTimeIndex), cursor.getLong(resultCountIndex), cursor.getString(stackInfoIndex), cursor.getString(exJsonIndex)));
      }
    }
    finally
    {
      // The cursor is closed and the query returned to Room's pool even if building an entity
      // throws; the query is not usable after release.
      cursor.close();
      query.release();
    }
  }
  
  /**
   * Reads a window of rows with no ORDER BY, so the order follows SQLite's scan rather than id as
   * in getAll.
   */
  public List<DBEntity> getByRange(int limit, int offset)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM db LIMIT ? OFFSET ?", 2);
    query.bindLong(1, offset);
    query.bindLong(2, limit);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int recordTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordTime");
      int dbNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbName");
      int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
      int tableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tableName");
      int sqlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sql");
      int parametersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
      int costTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "costTime");
      int resultCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resultCount");
      int stackInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackInfo");
      int exJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exJson");
      ArrayList<DBEntity> list = new ArrayList<>(cursor.getCount());
      while (true)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          return list;
        }
        list.add(new DBEntity(cursor.getInt(idIndex), cursor.getLong(recordTimeIndex), cursor.getString(dbNameIndex), cursor.getInt(versionIndex), cursor.getString(tableNameIndex), cursor.getString(sqlIndex), cursor.getString(parametersIndex), cursor.getFloat(costTimeIndex), cursor.getLong(resultCountIndex), cursor.getString(stackInfoIndex), cursor.getString(exJsonIndex)));
      }
    }
    finally
    {
      // Same cleanup as getAll, whether or not the loop completes.
      cursor.close();
      query.release();
    }
  }
  
  /**
   * Every entity is written inside one transaction, so a batch pays for one commit.
   */
  public void insert(DBEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__insertionAdapterOfDBEntity.insert(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  /**
   * Writes each entity onto the row with its id in one transaction. Entities with no matching row
   * are skipped, as handleMultiple's affected-row count is not checked.
   */
  public void update(DBEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__updateAdapterOfDBEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
