package app.message

import androidx.lifecycle.j0_2
import app.message.repository.MessageTitleRepository
import com.garsavo.bean.MessageUIBean
import lifecycle.eventbus.VersionedLiveData

class MessageViewModel : j0_2() {
  val inboxData = VersionedLiveData<List<MessageUIBean>>()
  val friendsData = VersionedLiveData<List<MessageUIBean>>()
  val titleData = VersionedLiveData<String>()


  fun observeTitle() {
    // Each call starts a new fetch; the title is posted whenever the callback fires.
    MessageTitleRepository.fetchTitle { titleData.l(it) }
  }
}
