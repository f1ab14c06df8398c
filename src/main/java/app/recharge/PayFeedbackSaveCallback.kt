/*
 * Serializes a successfully fetched pay feedback config to JSON and stores it in ConfigStore under
 * save_feedback_config. A failure stores nothing.
 */
package app.recharge

import app.util.JsonUtils
import com.core.common.bean.member.PayFeedbackConfigBean
import storage.ConfigStore

object PayFeedbackSaveCallback : (Boolean, PayFeedbackConfigBean?) -> Unit {

    override fun invoke(success: Boolean, bean: PayFeedbackConfigBean?) {
        if (success) {
            val json = JsonUtils.toJson(bean)
            ConfigStore.getInstance().putString("save_feedback_config", json)
        }
    }
}
