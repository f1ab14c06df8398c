/*
 * Maps BlockEntity objects to rows of the SQLite table `block` through Room. The constructor
 * compiles three entity adapters and two shared statements once. delete, insert and update hand
 * entity arrays to an adapter, while deleteBefore and deleteByRange acquire a shared statement,
 * bind it and release it afterwards. Each write runs inside its own transaction, which commits
 * only when no exception escapes. getAll and getByRange read rows back through a cursor and build
 * one new BlockEntity per row.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.BlockEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class BlockDao_Impl
  implements BlockDao
{
  /**
   * Room database that every adapter, shared statement and query in this class runs against; its
   * begin and end transaction calls bracket each write.
   */
  private final RoomDatabase __db;
  
  /**
   * Deletes the row whose id matches an entity; no other field of the entity takes part.
   */
  private final EntityDeletionOrUpdateAdapter<BlockEntity> __deletionAdapterOfBlockEntity;
  
  private final EntityInsertionAdapter<BlockEntity> __insertionAdapterOfBlockEntity;
  
  /**
   * Reusable compiled statement; each use goes acquire, bind, execute, release, as deleteBefore
   * does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;
  
  /**
   * Shared statement for deleteByRange, used with the same acquire and release steps as the one
   * above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;
  
  /**
   * Rewrites all twelve columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BlockEntity> __updateAdapterOfBlockEntity;
  
  /**
   * Only builds the adapters and statements; nothing here executes SQL, so constructing the DAO
   * touches no data.
   */
  public BlockDao_Impl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfBlockEntity = new EntityInsertionAdapter<BlockEntity>(database)
    {
      // Binds the twelve placeholders in the same order as the column list in createQuery, so
      // adding a column means changing both together.
      public void bind(SupportSQLiteStatement statement, BlockEntity entity)
      {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        statement.bindLong(3, entity.getBlockCost());
        statement.bindLong(4, entity.getCheckInterval());
        statement.bindLong(5, entity.getCheckTimes());
        // Text columns may be null, so each one goes through bindNull rather than handing null to
        // bindString, which needs a non-null value.
        if (entity.getReason() == null)
        {
          statement.bindNull(6);
        }
        else
        {
          statement.bindString(6, entity.getReason());
        }
        if (entity.getStackInfo() == null)
        {
          statement.bindNull(7);
        }
        else
        {
          statement.bindString(7, entity.getStackInfo());
        }
        if (entity.getAnrInfo() == null)
        {
          statement.bindNull(8);
        }
        else
        {
          statement.bindString(8, entity.getAnrInfo());
        }
        if (entity.getMsgId() == null)
        {
          statement.bindNull(9);
        }
        else
        {
          statement.bindString(9, entity.getMsgId());
        }
        if (entity.getCurrentActivityName() == null)
        {
          statement.bindNull(10);
        }
        else
        {
          statement.bindString(10, entity.getCurrentActivityName());
        }
        if (entity.getCurrentFragmentName() == null)
        {
          statement.bindNull(11);
        }
        else
        {
          statement.bindString(11, entity.getCurrentFragmentName());
        }
        if (entity.getExJson() == null)
        {
          statement.bindNull(12);
          // exJson is the last placeholder, so returning here skips only the non-null bind below.
          return;
        }
        statement.bindString(12, entity.getExJson());
      }
      
      public String createQuery()
      {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; any nonzero
        // id is inserted as given and replaces the row that already has it.
        return "INSERT OR REPLACE INTO `block` (`id`,`recordTime`,`blockCost`,`checkInterval`,`checkTimes`,`reason`,`stackInfo`,`anrInfo`,`msgId`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, BlockEntity entity)
      {
        // The id is the only placeholder in the delete statement.
        statement.bindLong(1, entity.getId());
      }
      
      public String createQuery()
      {
        return "DELETE FROM `block` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, BlockEntity entity)
      {
        // Positions 1 to 12 fill the SET list in column order, id included.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        statement.bindLong(3, entity.getBlockCost());
        statement.bindLong(4, entity.getCheckInterval());
        statement.bindLong(5, entity.getCheckTimes());
        if (entity.getReason() == null)
        {
          statement.bindNull(6);
        }
        else
        {
          statement.bindString(6, entity.getReason());
        }
        if (entity.getStackInfo() == null)
        {
          statement.bindNull(7);
        }
        else
        {
          statement.bindString(7, entity.getStackInfo());
        }
        if (entity.getAnrInfo() == null)
        {
          statement.bindNull(8);
        }
        else
        {
          statement.bindString(8, entity.getAnrInfo());
        }
        if (entity.getMsgId() == null)
        {
          statement.bindNull(9);
        }
        else
        {
          statement.bindString(9, entity.getMsgId());
        }
        if (entity.getCurrentActivityName() == null)
        {
          statement.bindNull(10);
        }
        else
        {
          statement.bindString(10, entity.getCurrentActivityName());
        }
        if (entity.getCurrentFragmentName() == null)
        {
          statement.bindNull(11);
        }
        else
        {
          statement.bindString(11, entity.getCurrentFragmentName());
        }
        if (entity.getExJson() == null)
        {
          statement.bindNull(12);
        }
        else
        {
          statement.bindString(12, entity.getExJson());
        }
        // Position 13 fills the WHERE clause with the same id as position 1, so the row keeps its
        // id. An entity with id 7 rewrites row 7, and if no row 7 exists nothing changes.
        statement.bindLong(13, entity.getId());
      }
      
      public String createQuery()
      {
        // With OR ABORT a constraint conflict throws. This leaves the enclosing transaction in
        // update unmarked, so earlier entities of that call roll back.
        return "UPDATE OR ABORT `block` SET `id` = ?,`recordTime` = ?,`blockCost` = ?,`checkInterval` = ?,`checkTimes` = ?,`reason` = ?,`stackInfo` = ?,`anrInfo` = ?,`msgId` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // The comparison is strict: with time 1000, a row recorded at 999 is removed and one
        // recorded at 1000 stays.
        return "DELETE FROM block WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(database)
    {
      public String createQuery()
      {
        // The subquery has no ORDER BY, so which ids fall inside the window follows SQLite's scan
        // order rather than any column value.
        return "DELETE FROM block WHERE id in (SELECT id from block LIMIT ? OFFSET ?)";
      }
    };
  }
  
  /**
   * Deletes every given entity inside one transaction. An entity whose id has no row deletes
   * nothing, and an exception undoes the deletes already done in this call.
   */
  public void delete(BlockEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__deletionAdapterOfBlockEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise everything
      // since beginTransaction is rolled back.
      this.__db.endTransaction();
    }
  }
  
  public void deleteBefore(long time)
  {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
    // The first argument is the start offset and the second the row count; the count feeds LIMIT
    // and the offset feeds OFFSET, so offset 0 and count 100 delete the first 100 rows the subquery yields.
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByRange.acquire();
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
      // The transaction ends before the statement is released, as in deleteBefore; the statement
      // must not be touched after release.
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByRange.release(statement);
    }
  }
  
  /**
   * Returns every row ordered by id from highest to lowest, so with generated ids the newest
   * insert comes first; an empty table yields an empty list.
   */
  public List<BlockEntity> getAll()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM block ORDER BY id DESC", 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      // Column positions are looked up once by name, throwing if a column is missing, so the loop
      // below reads each row by position.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int recordTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordTime");
      int blockCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockCost");
      int checkIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkInterval");
      int checkTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkTimes");
      int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
      int stackInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackInfo");
      int anrInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anrInfo");
      int msgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
      int activityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentActivityName");
      int fragmentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentFragmentName");
      int exJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exJson");
      // getCount sizes the list up front, so adding rows never grows it.
      ArrayList<BlockEntity> list = new ArrayList<>(cursor.getCount());
      while (true)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          return list;
        }
        // getString returns null for NULL text columns, so fields that were bound with bindNull
        // come back as null here.
        list.add(new BlockEntity(cursor.getInt(idIndex), cursor.getLong(recordTimeIndex), cursor.getLong(blockCostIndex), cursor.getLong(checkIntervalIndex), cursor.getLong(checkTimesIndex), cursor.getString(reasonIndex), cursor.getString(stackInfoIndex), cursor.getString(anrInfoIndex), cursor.getString(msgIdIndex), cursor.getString(activityNameIndex), cursor.getString(fragmentNameIndex), cursor.getString(exJsonIndex)));
      }
    }
    finally
    {
      // The finally closes the cursor and returns the query object to Room's pool even if building
      // an entity throws; the query must not be used after release.
      cursor.close();
      query.release();
    }
  }
  
  /**
   * Reads a window of rows with no ORDER BY, so unlike getAll the rows follow SQLite's scan order
   * and may differ from id order.
   */
  public List<BlockEntity> getByRange(int limit, int offset)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM block LIMIT ? OFFSET ?", 2);
    query.bindLong(1, offset);
    query.bindLong(2, limit);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.__db, query, false, null);
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int recordTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordTime");
      int blockCostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockCost");
      int checkIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkInterval");
      int checkTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkTimes");
      int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
      int stackInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackInfo");
      int anrInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anrInfo");
      int msgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "msgId");
      int activityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentActivityName");
      int fragmentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentFragmentName");
      int exJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exJson");
      ArrayList<BlockEntity> list = new ArrayList<>(cursor.getCount());
      while (true)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          return list;
        }
        list.add(new BlockEntity(cursor.getInt(idIndex), cursor.getLong(recordTimeIndex), cursor.getLong(blockCostIndex), cursor.getLong(checkIntervalIndex), cursor.getLong(checkTimesIndex), cursor.getString(reasonIndex), cursor.getString(stackInfoIndex), cursor.getString(anrInfoIndex), cursor.getString(msgIdIndex), cursor.getString(activityNameIndex), cursor.getString(fragmentNameIndex), cursor.getString(exJsonIndex)));
      }
    }
    finally
    {
      // Same cleanup as getAll: the cursor is closed and the query released whatever happens in
      // the loop.
      cursor.close();
      query.release();
    }
  }
  
  /**
   * All entities are written in a single transaction, so a batch costs one commit rather than one
   * per row.
   */
  public void insert(BlockEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // On a failed insert the exception ends the transaction
      // without marking it successful, so no entity from this call is stored.
      this.__insertionAdapterOfBlockEntity.insert(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  /**
   * Writes each entity onto the row with the same id inside one transaction. Entities without a
   * matching row are skipped silently, since the affected-row count from handleMultiple is
   * discarded.
   */
  public void update(BlockEntity... entities)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__updateAdapterOfBlockEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
