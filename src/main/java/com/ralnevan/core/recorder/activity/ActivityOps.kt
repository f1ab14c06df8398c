/*
 * Lifecycle steps per activity; declaration order drives ActivityRecord's history trimming.
 */
package com.ralnevan.core.recorder.activity

enum class ActivityOps {
    NONE,
    INIT,
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
