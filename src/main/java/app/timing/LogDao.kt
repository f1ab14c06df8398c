package app.timing

import track.TrackRecord

interface LogDao {
    /**
     * Stores the given track record (a log line) and returns its row id.
     */
    fun insert(track: TrackRecord): Long
}
