package storage

import app.util.JsonUtils
import com.quararo.moment.data.PublishStorageBean

/** The moment publish screen's draft, kept as JSON in the signed-in user's store until it is published or dropped. */
object PublishStorageHelper {

    private const val KEY = "moment_publish_draft"

    fun save(bean: PublishStorageBean?) = ConfigStore.mainStore.putString(KEY, bean?.let { JsonUtils.toJson(it) })

    fun load(): PublishStorageBean? = JsonUtils.fromJson(ConfigStore.mainStore.getString(KEY), PublishStorageBean::class.java)

    fun clear() = ConfigStore.mainStore.remove(KEY)
}
