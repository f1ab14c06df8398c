package imtypes

/**
 * The kind of system notification an IM message carries; none is told apart yet.
 */
enum class NotificationType { UNDEFINED }
