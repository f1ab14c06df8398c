package app.session

/** A session's state, as a SessionInfo may be built with; nothing reads it yet. */
class SessionState
