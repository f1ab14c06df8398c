/*
 * Interface with default auto-tracking answers: exposure off, exposure duration on, and null for
 * title, name and point ids; implementers override what they report.
 */
package com.core.uikit.containers

interface AutoTrackable {

    fun autoTrackExpose(): Boolean {
        return false
    }

    fun autoTrackExposeDuration(): Boolean {
        return true
    }

    fun getCnTitle(): String? {
        return null
    }

    fun getName(): String? {
        return null
    }

    fun getPointMemberId(): String? {
        return null
    }

    fun getPointMomentId(): Int? {
        return null
    }

    fun getPointRelationshipId(): String? {
        return null
    }

}
