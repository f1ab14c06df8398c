/*
 * Copies an activity's load and render costs, and whether it was the first render, between
 * RenderData and its stored row.
 */
package com.ralnevan.core.tools.dispatcher.storage.mapper

import com.ralnevan.core.tools.dispatcher.storage.entity.RenderEntity
import com.ralnevan.core.tools.monitor.jobs.activity.render.RenderData

/**
 * Converts between RenderData and its table row RenderEntity.
 */
object RenderMapper {
    /**
     * The three BaseData fields and the four render fields are passed by name, so their order here
     * does not matter.
     */
    fun mapToEntity(data: RenderData) = RenderEntity(
        id = data.id, recordTime = data.recordTime, exJson = data.exJson,
        activityName = data.activityName, loadCost = data.loadCost, renderCost = data.renderCost,
        isFirstRender = data.isFirstRender,
    )

    /**
     * A new RenderData starts with isFirstRender true and recordTime set to now. The row
     * overwrites both, so a stored false stays false.
     */
    fun mapToData(entity: RenderEntity) = RenderData().also {
        it.id = entity.id
        it.recordTime = entity.recordTime
        it.exJson = entity.exJson
        it.activityName = entity.activityName
        it.loadCost = entity.loadCost
        it.renderCost = entity.renderCost
        it.isFirstRender = entity.isFirstRender
    }
}
