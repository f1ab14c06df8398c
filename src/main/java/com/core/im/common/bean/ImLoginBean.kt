package com.core.im.common.bean

import com.core.common.bean.BaseBean

/** What a successful IM login hands to its callback; the callers only need the success itself. */
class ImLoginBean : BaseBean()
