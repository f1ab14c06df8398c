package app.timing

import track.TrackRecord

interface TimeResolver {
    /**
     * Gives the time, as a Long, to use for the given track record.
     */
    fun resolveTime(track: TrackRecord): Long
}
