/*
 * Persists and reads a single pair of integer values in the lastMsg table through Room. The
 * constructor builds one insertion adapter, and saveLastMsgId reuses it inside a transaction.
 * getLastMsgId maps the first row of the table back into a LastMsgIdBean, or returns null when the
 * table has no rows.
 */
package app.conversation.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.garsavo.database.bean.LastMsgIdBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastMsgIdDao_Impl implements LastMsgIdDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LastMsgIdBean> __insertionAdapterOfLastMsgIdBean;

  public LastMsgIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds each bean's id and lastId as longs into INSERT OR REPLACE, so a row whose
    // key collides with a stored one overwrites it instead of raising a constraint error.
    this.__insertionAdapterOfLastMsgIdBean = new EntityInsertionAdapter<LastMsgIdBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lastMsg` (`id`,`lastId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LastMsgIdBean value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getLastId());
      }
    };
  }

  @Override
  public void saveLastMsgId(LastMsgIdBean lastMsgIdBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastMsgIdBean.insert(lastMsgIdBean);
      // Marking success before endTransaction is what commits the write; if insert throws, this
      // line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastMsgIdBean getLastMsgId() {
    final String _sql = "select * from lastMsg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastId");
      final LastMsgIdBean _result;
      // Only the first row the cursor yields is read, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LastMsgIdBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setLastId(_cursor.getInt(_cursorIndexOfLastId));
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
