/*
 * Stores and reads a page counter with a completion flag in the lastPage table through Room. The
 * constructor prepares one insertion adapter, which saveLastPage runs inside a transaction.
 * getLastPage turns the first row of the table into a LastPageBean, or returns null when no row
 * exists. Both directions convert the boolean flag to and from an integer column.
 */
package app.conversation.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.garsavo.database.bean.LastPageBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastPageDao_Impl implements LastPageDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LastPageBean> __insertionAdapterOfLastPageBean;

  public LastPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastPageBean = new EntityInsertionAdapter<LastPageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lastPage` (`id`,`lastPage`,`isOver`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LastPageBean value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getLastPage());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isOver() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
  }

  @Override
  public void saveLastPage(LastPageBean lastPageBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastPageBean.insert(lastPageBean);
      // If insert throws, this call is skipped, and endTransaction then rolls the insert back
      // instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastPageBean getLastPage() {
    final String _sql = "select * from lastPage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are released in the finally block, so both are returned even
    // when a column lookup throws.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastPage");
      final int _cursorIndexOfIsOver = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOver");
      final LastPageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new LastPageBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setLastPage(_cursor.getInt(_cursorIndexOfLastPage));
        final boolean _tmpIsOver;
        // Any nonzero integer reads back as true, so a stored 1 gives true and a stored 0 gives
        // false.
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver) != 0;
        _result.setOver(_tmpIsOver);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
