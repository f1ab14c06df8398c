/*
 * Holds versioned live data for inbox, friend and title display; observeTitle asks the title
 * repository and posts each delivered title with postValue, which can be called from a background
 * thread.
 */
package app.message

import androidx.lifecycle.ViewModel
import app.message.repository.MessageTitleRepository
import com.quabevex.conversation.bean.MessageUIBean
import lifecycle.eventbus.VersionedLiveData

class MessageViewModel : ViewModel() {
  val inboxData = VersionedLiveData<List<MessageUIBean>>()
  val friendsData = VersionedLiveData<List<MessageUIBean>>()
  val titleData = VersionedLiveData<String>()


  fun observeTitle() {
    MessageTitleRepository.fetchTitle { titleData.postValue(it) }
  }
}
