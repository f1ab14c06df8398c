package app.conversation.dao;

import com.garsavo.database.bean.LastMsgIdBean;

/**
 * Data access for the lastMsg table (implemented by LastMsgIdDao_Impl); insert and getLast are the
 * names the message sync calls.
 */
public interface LastMsgIdDao {
  void saveLastMsgId(LastMsgIdBean lastMsgIdBean);

  LastMsgIdBean getLastMsgId();

  default void insert(LastMsgIdBean lastMsgIdBean) { saveLastMsgId(lastMsgIdBean); }

  default LastMsgIdBean getLast() { return getLastMsgId(); }
}
