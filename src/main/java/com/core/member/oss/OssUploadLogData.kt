package com.core.member.oss

/** Body of POST members/v1/upload_logs: the uploaded object key and the feedback it belongs to. */
class OssUploadLogData {
    var file_path: String? = null
    var feedback_id: Int? = null
}
