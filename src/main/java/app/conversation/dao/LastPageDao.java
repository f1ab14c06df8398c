package app.conversation.dao;

import com.garsavo.database.bean.LastPageBean;

/**
 * Data access for the lastPage table (implemented by LastPageDao_Impl); insert and getLast are the
 * names the conversation sync calls.
 */
public interface LastPageDao {
  void saveLastPage(LastPageBean lastPageBean);

  LastPageBean getLastPage();

  default void insert(LastPageBean lastPageBean) { saveLastPage(lastPageBean); }

  default LastPageBean getLast() { return getLastPage(); }
}
