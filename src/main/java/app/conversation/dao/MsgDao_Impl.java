/*
 * Stores, reads, updates and deletes rows of the msg table through Room. The constructor builds
 * one insertion adapter and two shared statements, and the write methods reuse them. Each write
 * method checks that it is not inside a suspending transaction, then runs its statement in its own
 * transaction. The two readers map every column of the matching rows into MsgBean objects: one
 * returns a whole conversation ordered newest first, and the other returns a single message by id.
 * Null strings are bound as SQL NULL throughout.
 */
package app.conversation.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garsavo.database.bean.MsgBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MsgDao_Impl implements MsgDao {
  public final RoomDatabase __db;

  /**
   * Shared by insertMsg and insertMsgs, so single and batch inserts use the same INSERT OR REPLACE
   * text and the same column binding.
   */
  public final EntityInsertionAdapter<MsgBean> __insertionAdapterOfMsgBean;

  /**
   * Compiled once, handed out by acquire and taken back by release; each use binds its parameter
   * before executing.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByConversationId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMsgContent;

  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgBean = new EntityInsertionAdapter<MsgBean>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the listed column order, and bind must use the same
        // positions: msg_id is 1, created_at is 6 and encryption_type is 12.
        return "INSERT OR REPLACE INTO `msg` (`msg_id`,`seq_id`,`msg_source`,`conversation_id`,`send_uid`,`created_at`,`sub_type`,`content`,`msg_preview`,`intimacy_level`,`intimacy_value`,`encryption_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MsgBean value) {
        // Each String column is checked for null first because bindString throws on a null value;
        // the primitive columns are bound directly as longs.
        if (value.getMsg_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMsg_id());
        }
        statement.bindLong(2, value.getSeq_id());
        if (value.getMsg_source() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMsg_source());
        }
        if (value.getConversation_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getConversation_id());
        }
        if (value.getSend_uid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSend_uid());
        }
        statement.bindLong(6, value.getCreated_at());
        if (value.getSub_type() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSub_type());
        }
        if (value.getContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getContent());
        }
        if (value.getMsg_preview() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMsg_preview());
        }
        statement.bindLong(10, value.getIntimacy_level());
        statement.bindLong(11, value.getIntimacy_value());
        if (value.getEncryption_type() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEncryption_type());
        }
      }
    };
    this.__preparedStmtOfDeleteByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from msg where conversation_id=?";
        return _query;
      }
    };
    // Parameter 1 is the new content and parameter 2 the msg_id, which is the order
    // updateMsgContent binds them in.
    this.__preparedStmtOfUpdateMsgContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update msg set content = ? where msg_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMsgs(List<MsgBean> msgBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception on any element rolls
      // back the rows already inserted from that list.
      __insertionAdapterOfMsgBean.insert(msgBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByConversationId(String conversationId) {
    // The assert runs before the statement is acquired, so a call from the wrong context fails
    // without holding the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationId.acquire();
    // A null id is bound as NULL, and conversation_id=NULL is never true in SQL, so such a call
    // deletes no rows.
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement to its shared holder even when the transaction
      // throws, so a later call can acquire it again.
      __preparedStmtOfDeleteByConversationId.release(_stmt);
    }
  }

  @Override
  public List<MsgBean> getMsgsByConversationId(String conversationId) {
    // Rows come back newest first by created_at; a conversation with no rows yields an empty list,
    // never null.
    final String _sql = "SELECT * FROM msg where conversation_id=? order by created_at desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once before the loop, and a missing column throws here
      // before any row is mapped.
      final int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfSeqId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfMsgSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfSendUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_uid");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfSubType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgPreview = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_preview");
      final int _cursorIndexOfIntimacyLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_level");
      final int _cursorIndexOfIntimacyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_value");
      final int _cursorIndexOfEncryptionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      // Presizing to the row count avoids regrowth while rows are added; for example, 40 matching
      // rows give a list with capacity 40.
      final List<MsgBean> _result = new ArrayList<MsgBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and an empty
      // result skips the loop.
      while(_cursor.moveToNext()) {
        final MsgBean _item;
        _item = new MsgBean();
        final String _tmpMsg_id;
        // A stored NULL maps to a null field, which keeps it distinct from an empty string.
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsg_id = null;
        } else {
          _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        }
        _item.setMsg_id(_tmpMsg_id);
        final int _tmpSeq_id;
        // seq_id and intimacy_level are read through getInt, while created_at and intimacy_value
        // use getLong and keep the full 64-bit range they were bound with.
        _tmpSeq_id = _cursor.getInt(_cursorIndexOfSeqId);
        _item.setSeq_id(_tmpSeq_id);
        final String _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getString(_cursorIndexOfMsgSource);
        }
        _item.setMsg_source(_tmpMsg_source);
        final String _tmpConversation_id;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversation_id = null;
        } else {
          _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
        }
        _item.setConversation_id(_tmpConversation_id);
        final String _tmpSend_uid;
        if (_cursor.isNull(_cursorIndexOfSendUid)) {
          _tmpSend_uid = null;
        } else {
          _tmpSend_uid = _cursor.getString(_cursorIndexOfSendUid);
        }
        _item.setSend_uid(_tmpSend_uid);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpSub_type;
        if (_cursor.isNull(_cursorIndexOfSubType)) {
          _tmpSub_type = null;
        } else {
          _tmpSub_type = _cursor.getString(_cursorIndexOfSubType);
        }
        _item.setSub_type(_tmpSub_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpMsg_preview;
        if (_cursor.isNull(_cursorIndexOfMsgPreview)) {
          _tmpMsg_preview = null;
        } else {
          _tmpMsg_preview = _cursor.getString(_cursorIndexOfMsgPreview);
        }
        _item.setMsg_preview(_tmpMsg_preview);
        final int _tmpIntimacy_level;
        _tmpIntimacy_level = _cursor.getInt(_cursorIndexOfIntimacyLevel);
        _item.setIntimacy_level(_tmpIntimacy_level);
        final long _tmpIntimacy_value;
        _tmpIntimacy_value = _cursor.getLong(_cursorIndexOfIntimacyValue);
        _item.setIntimacy_value(_tmpIntimacy_value);
        final String _tmpEncryption_type;
        if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
          _tmpEncryption_type = null;
        } else {
          _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
        }
        _item.setEncryption_type(_tmpEncryption_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Replaces only the content column of rows whose msg_id matches; when nothing matches, including
   * when msgId is null, nothing changes and no error is raised.
   */
  @Override
  public void updateMsgContent(String newContent, String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgContent.acquire();
    if (newContent == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newContent);
    }
    if (msgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, msgId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // As in deleteByConversationId, the statement goes back to its holder whether or not the
      // update succeeded.
      __preparedStmtOfUpdateMsgContent.release(_stmt);
    }
  }

  @Override
  public void insertMsg(MsgBean msgBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, saving a bean whose key matches a stored row overwrites that row
      // instead of failing.
      __insertionAdapterOfMsgBean.insert(msgBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MsgBean getMsgById(String msgId) {
    // Returns the first matching row, or null when none matches; a null msgId always yields null
    // because msg_id =NULL never matches.
    final String _sql = "SELECT * FROM msg WHERE msg_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (msgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfSeqId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfMsgSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfSendUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "send_uid");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfSubType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgPreview = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg_preview");
      final int _cursorIndexOfIntimacyLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_level");
      final int _cursorIndexOfIntimacyValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_value");
      final int _cursorIndexOfEncryptionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final MsgBean _result;
      // moveToFirst is false for an empty result, and that is what selects the null return.
      if(_cursor.moveToFirst()) {
        _result = new MsgBean();
        final String _tmpMsg_id;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsg_id = null;
        } else {
          _tmpMsg_id = _cursor.getString(_cursorIndexOfMsgId);
        }
        _result.setMsg_id(_tmpMsg_id);
        final int _tmpSeq_id;
        _tmpSeq_id = _cursor.getInt(_cursorIndexOfSeqId);
        _result.setSeq_id(_tmpSeq_id);
        final String _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getString(_cursorIndexOfMsgSource);
        }
        _result.setMsg_source(_tmpMsg_source);
        final String _tmpConversation_id;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversation_id = null;
        } else {
          _tmpConversation_id = _cursor.getString(_cursorIndexOfConversationId);
        }
        _result.setConversation_id(_tmpConversation_id);
        final String _tmpSend_uid;
        if (_cursor.isNull(_cursorIndexOfSendUid)) {
          _tmpSend_uid = null;
        } else {
          _tmpSend_uid = _cursor.getString(_cursorIndexOfSendUid);
        }
        _result.setSend_uid(_tmpSend_uid);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreated_at(_tmpCreated_at);
        final String _tmpSub_type;
        if (_cursor.isNull(_cursorIndexOfSubType)) {
          _tmpSub_type = null;
        } else {
          _tmpSub_type = _cursor.getString(_cursorIndexOfSubType);
        }
        _result.setSub_type(_tmpSub_type);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpMsg_preview;
        if (_cursor.isNull(_cursorIndexOfMsgPreview)) {
          _tmpMsg_preview = null;
        } else {
          _tmpMsg_preview = _cursor.getString(_cursorIndexOfMsgPreview);
        }
        _result.setMsg_preview(_tmpMsg_preview);
        final int _tmpIntimacy_level;
        _tmpIntimacy_level = _cursor.getInt(_cursorIndexOfIntimacyLevel);
        _result.setIntimacy_level(_tmpIntimacy_level);
        final long _tmpIntimacy_value;
        _tmpIntimacy_value = _cursor.getLong(_cursorIndexOfIntimacyValue);
        _result.setIntimacy_value(_tmpIntimacy_value);
        final String _tmpEncryption_type;
        if (_cursor.isNull(_cursorIndexOfEncryptionType)) {
          _tmpEncryption_type = null;
        } else {
          _tmpEncryption_type = _cursor.getString(_cursorIndexOfEncryptionType);
        }
        _result.setEncryption_type(_tmpEncryption_type);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(String conversationId, String msgId) {
    __db.assertNotSuspendingTransaction();
    // Unlike the two shared statements, this statement is compiled afresh on each call and closed
    // afterwards, so nothing carries over between calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement("delete from msg where conversation_id=? and msg_id=?");
    // Both conditions must match, so only the given message within the given conversation is
    // removed; a null for either argument matches no rows.
    if (conversationId == null) _stmt.bindNull(1); else _stmt.bindString(1, conversationId);
    if (msgId == null) _stmt.bindNull(2); else _stmt.bindString(2, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The nested finally blocks close the statement even if endTransaction throws, and an
      // IOException from close is ignored so it does not propagate out of the method.
      try {
        __db.endTransaction();
      } finally {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * Returns an empty list, since every column is bound and read directly without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
