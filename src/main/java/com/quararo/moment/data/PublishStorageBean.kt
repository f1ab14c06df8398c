package com.quararo.moment.data

import com.core.common.bean.BaseBean
import com.luck.picture.lib.entity.LocalMedia

/** The publish screen's draft: the typed text, a picked video's path and the picked pictures. */
data class PublishStorageBean(
    var textContent: String? = null,
    var videoPath: String? = null,
    var imageLists: List<LocalMedia>? = null,
) : BaseBean()
