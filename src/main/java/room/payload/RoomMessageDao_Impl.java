/*
 * Runs the DAO's two operations on the RoomDatabase given to the constructor. insert writes a
 * RoomMessageBean through a prepared insertion adapter inside its own transaction. countByRoom
 * runs a one-argument COUNT query and reads its single cell.
 */
package room.payload;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the room_message table, the IM message store's kept chat-room messages.
 */
public final class RoomMessageDao_Impl implements RoomMessageDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RoomMessageBean> __insertionAdapterOfRoomMessageBean;

  public RoomMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once with the database, and bind fills the fifteen placeholders in the
    // column order of createQuery.
    this.__insertionAdapterOfRoomMessageBean = new EntityInsertionAdapter<RoomMessageBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unset id 0 into NULL, so SQLite assigns the next one.
        return "INSERT OR ABORT INTO `room_message` (`id`,`msgType`,`senderUid`,`roomId`,`nickname`,`avatar`,`content`,`extra`,`title`,`timestamp`,`count`,`giftName`,`level`,`duration`,`text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RoomMessageBean value) {
        // An id of 0 becomes NULL through nullif and gets a new row id. Any other id, say 7, is
        // written as it is, and if a row 7 already exists, INSERT OR ABORT throws.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getMsgType());
        if (value.getSenderUid() == null) statement.bindNull(3); else statement.bindLong(3, value.getSenderUid());
        bindText(statement, 4, value.getRoomId());
        bindText(statement, 5, value.getNickname());
        bindText(statement, 6, value.getAvatar());
        bindText(statement, 7, value.getContent());
        bindText(statement, 8, value.getExtra());
        bindText(statement, 9, value.getTitle());
        if (value.getTimestamp() == null) statement.bindNull(10); else statement.bindLong(10, value.getTimestamp());
        // msgType, count, level and duration are bound directly, with no null check, unlike the
        // nullable columns around them.
        statement.bindLong(11, value.getCount());
        bindText(statement, 12, value.getGiftName());
        statement.bindLong(13, value.getLevel());
        statement.bindLong(14, value.getDuration());
        bindText(statement, 15, value.getText());
      }
    };
  }

  private static void bindText(SupportSQLiteStatement statement, int index, String text) {
    if (text == null) statement.bindNull(index); else statement.bindString(index, text);
  }

  @Override
  public long insert(RoomMessageBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRoomMessageBean.insertAndReturnId(bean);
      // The insert is committed only when this line runs. If the insert throws, endTransaction
      // rolls it back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByRoom(long roomId) {
    final String _sql = "SELECT COUNT(*) FROM room_message WHERE roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // roomId is a TEXT column (the bean's String?): the number is bound as its text, as the column compares.
    _statement.bindString(1, String.valueOf(roomId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row, holding 0 when nothing matches. For roomId 42, only rows whose
      // roomId text is exactly "42" count, not "042".
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The pooled statement from acquire is released in finally after the cursor closes, so both
      // are freed even when reading throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
