package com.quararo.config.bean

import com.core.common.bean.BaseBean

/**
 * Where the H5 bundle zip is served (/v1/device/h5_dist_zip_url).
 */
class H5ZipBean : BaseBean() {
	var url: String? = null
	var local_url: String? = null
	var md5: String? = null
	// "on" or "off" (OfflinePackSwitch): whether the H5 pages load from the downloaded pack.
	var switch: String? = null
}
