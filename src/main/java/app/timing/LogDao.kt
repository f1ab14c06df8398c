package app.timing

import androidx.room.Dao
import androidx.room.Insert
import track.TrackRecord

@Dao
interface LogDao {
    /**
     * Stores the given track record (a log line) and returns its row id.
     */
    @Insert
    fun insert(track: TrackRecord): Long
}
