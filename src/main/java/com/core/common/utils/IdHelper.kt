package com.core.common.utils

/**
 * The id of a relationship between two members: the two ids in ascending order joined by "_",
 * so both sides get the same id. Null when either id is missing.
 */
object IdHelper {

    val instance: IdHelper get() = this

    @JvmStatic
    fun relationshipId(firstId: String?, secondId: String?): String? {
        if (firstId.isNullOrBlank() || secondId.isNullOrBlank()) return null
        return if (firstId <= secondId) "${firstId}_$secondId" else "${secondId}_$firstId"
    }

    @JvmStatic fun getRelationshipId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun buildRelationshipId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun relationId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun getRelationId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun idRelationship(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun buildPairId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun combineIds(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun inviteBetween(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
    @JvmStatic fun generateId(firstId: String?, secondId: String?): String? = relationshipId(firstId, secondId)
}
