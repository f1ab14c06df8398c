/*
 * Converts a block sample to its stored row and back by copying each listed field by name.
 * mapToEntity builds the row for saving, and mapToData rebuilds a sample from a row that was read
 * back. Neither direction checks, converts or drops a value.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.BlockEntity
import com.ralnevan.core.tools.monitor.jobs.block.BlockData

/**
 * Converts between BlockData and its table row BlockEntity.
 */
object BlockMapper {
    /**
     * Named arguments tie each value to its column, so the order in this list does not matter. The
     * id is carried over exactly as the sample holds it.
     */
    fun mapToEntity(data: BlockData) = BlockEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        blockCost = data.blockCost, checkInterval = data.checkInterval, checkTimes = data.checkTimes,
        reason = data.reason, stackInfo = data.stackInfo, anrInfo = data.anrInfo, msgId = data.msgId,
        currentActivityName = data.currentActivityName, currentFragmentName = data.currentFragmentName,
    )

    /**
     * Starts from a new BlockData and overwrites its fields from the row, so id and recordTime are
     * the stored ones, not the defaults a new object gets.
     */
    fun mapToData(entity: BlockEntity) = BlockData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.blockCost = entity.blockCost
        it.checkInterval = entity.checkInterval
        it.checkTimes = entity.checkTimes
        it.reason = entity.reason
        it.stackInfo = entity.stackInfo
        it.anrInfo = entity.anrInfo
        it.msgId = entity.msgId
        it.currentActivityName = entity.currentActivityName
        it.currentFragmentName = entity.currentFragmentName
    }
}
