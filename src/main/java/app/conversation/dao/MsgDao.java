package app.conversation.dao;

import com.garsavo.database.bean.MsgBean;

import java.util.List;

/**
 * Data access for the msg table (implemented by MsgDao_Impl). The default methods are the names the
 * chat screens call; each hands on to the stored query of the same job.
 */
public interface MsgDao {
  void insertMsgs(List<MsgBean> msgBeans);

  void deleteByConversationId(String conversationId);

  List<MsgBean> getMsgsByConversationId(String conversationId);

  void updateMsgContent(String newContent, String msgId);

  void insertMsg(MsgBean msgBean);

  MsgBean getMsgById(String msgId);

  /** Deletes one message of a conversation. */
  void delete(String conversationId, String msgId);

  default void insert(MsgBean msgBean) { insertMsg(msgBean); }

  default void insertAll(List<MsgBean> msgBeans) { insertMsgs(msgBeans); }

  default MsgBean findById(String msgId) { return getMsgById(msgId); }

  default List<MsgBean> findByConversationId(String conversationId) { return getMsgsByConversationId(conversationId); }

  default List<MsgBean> getMessages(String conversationId) { return getMsgsByConversationId(conversationId); }

  default void updateContent(String newContent, String msgId) { updateMsgContent(newContent, msgId); }

  /** An additional-info update is merged into the message's JSON content, the only payload column. */
  default void updateExtra(String msgId, String content) { updateMsgContent(content, msgId); }

  /**
   * The msg table keeps no read state: the other side's read rank and time travel with the posted
   * ReadMsgBean, so nothing is written here.
   */
  default void updateReadStatus(String conversationId, int rank, String readAt) { }
}
