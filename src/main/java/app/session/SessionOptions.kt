package app.session

/** A session's options, as a SessionInfo may be built with; nothing reads it yet. */
class SessionOptions
