/*
 * Keeps per-page, per-key trace entries for SVGA decode and play in memory, reports decode and
 * stop errors at once through the configured tracker, and uploads a page's error entries when the
 * page is destroyed. Decode and play calls share trace(), which stores only the latest entry for
 * each key. When a key that has played frames gets a non-play stage, the key moves to a success
 * set and its entry is dropped. Error reports go out at most once per key. Recording and reporting
 * return early when tracing is turned off in the module config.
 */
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.utils.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

object SvgaTraceService {
    private val TAG = SvgaTraceService::class.java.simpleName
    private val excutor = SvgaExecutor.newExecutor()

    // page -> [key]->[data]
    private val traceData = ConcurrentHashMap<String, ConcurrentHashMap<Key, SvgaTraceData>>()
    /**
     * Keys judged to have played successfully; trace() ignores any later stage for these keys on
     * every page.
     */
    private val successData = mutableSetOf<Key>()
    /**
     * Keys already reported by traceDecodeError or traceStopError; the two methods share it, so a
     * key that failed to decode is not reported again on stop.
     */
    private val errorData = mutableSetOf<Key>()
    private const val event = "/svga_sdk"
    private const val event_page = "/svga_sdk_page"

    private var startTime: Long = 0

    private fun trace(
        page: String,
        init: (SvgaTraceData.() -> Unit),
        key: Key,
        stage: SvgaTraceData.Stage
    ) {
        if (SVGAModule.config.isTrace.not()) return

        // Creates the page's map the first time that page is traced.
        if (traceData.containsKey(page).not()) {
            traceData[page] = ConcurrentHashMap()
        }
        // The stage argument is applied after init, so it overrides any stage that init sets.
        val newTraceData = SvgaTraceData().apply(init).apply { this.stage = stage }
        val oldTraceData = traceData[page]?.get(key)
        // play success
        if ((oldTraceData?.playFrames ?: 0) > 0 && stage != SvgaTraceData.Stage.Play) {
            // remove old
            successData.add(key)
            traceData[page]?.remove(key)
            if (SVGAModule.config.debug) {
                LogUtils.info(
                    TAG,
                    "trace:: page=$page, key=${key}, play success, successDataSize=${successData.size}"
                )
            }
            return
        }

        // Keys that have already succeeded are never stored again.
        if (successData.contains(key)) {
            return
        }
        // A repeated Play that reports 0 frames is raised to 1, so the next non-Play stage for
        // this key counts as success.
        if (oldTraceData != null && oldTraceData.stage == SvgaTraceData.Stage.Play && newTraceData.playFrames == 0) {
            newTraceData.apply {
                playFrames = 1
            }
        }
        // Replaces any earlier entry for the key, so each page holds one entry per key.
        traceData[page]?.put(key, newTraceData)

        if (SVGAModule.config.debug) {
            LogUtils.info(
                TAG,
                "trace:: page=$page, key=${key}, traceData=$newTraceData, dataSize=${traceData[page]?.size}"
            )
        }
    }

    fun traceDecode(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
        trace(page, init, key, SvgaTraceData.Stage.Decode)
    }

    fun tracePlay(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
        trace(page, init, key, SvgaTraceData.Stage.Play)
    }

    fun traceResource(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
    }

    fun traceRequest(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
    }

    fun traceMemory(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
    }

    fun traceDecodeError(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
        if (SVGAModule.config.isTrace.not()) return
        if (errorData.contains(key)) {
            return
        }
        errorData.add(key)
        val data = SvgaTraceData().apply(init).apply { this.stage = SvgaTraceData.Stage.Decode }
        if (SVGAModule.config.debug) {
            LogUtils.error(TAG, "traceDecodeError:: ${data}")
        }
        // Null text fields are sent as empty strings.
        SVGAModule.config.trace.track(event) {
            this["page"] = data.page ?: ""
            this["name"] = data.svgaName ?: ""
            this["decodeSuccess"] = data.decodeSuccess.toString()
            this["error"] = data.error ?: ""
            this["frames"] = data.frames.toString()
            this["playFrames"] = data.playFrames.toString()
            this["stage"] = data.stage.toString()
        }
    }

    fun traceStopError(page: String, key: Key, init: (SvgaTraceData.() -> Unit)) {
        if (SVGAModule.config.isTrace.not()) return
        if (errorData.contains(key)) {
            return
        }
        errorData.add(key)
        val data = SvgaTraceData().apply(init).apply { this.stage = SvgaTraceData.Stage.Stop }
        if (SVGAModule.config.debug) {
            LogUtils.error(TAG, "traceStopError:: ${data}")
        }
        SVGAModule.config.trace.track(event) {
            this["page"] = data.page ?: ""
            this["name"] = data.svgaName ?: ""
            this["decodeSuccess"] = data.decodeSuccess.toString()
            this["error"] = data.error ?: ""
            this["frames"] = data.frames.toString()
            this["playFrames"] = data.playFrames.toString()
            this["stage"] = data.stage.toString()
            // Only stop errors include stack information.
            this["stackInfo"] = data.stackInfo ?: ""
        }
    }

    fun onStartUpdateData(page: String) {
    }

    fun onDestroyUpdateData(page: String) {
        if (SVGAModule.config.isTrace.not()) return
        LogUtils.info(TAG, "onDestroyUpdateData:: ")
        // Nothing is submitted when the page has no recorded entries.
        val pageTraceData = traceData[page] ?: return
        // The upload runs on the executor thread, and other trace calls may still write to this
        // map; ConcurrentHashMap iteration tolerates concurrent changes.
        excutor.submit {
            LogUtils.info(
                TAG,
                "onDestroyUpdateData::page=${page}, size=${pageTraceData.size} start uploader worker"
            )
            for ((key, data) in pageTraceData) {
                // Only entries flagged as errors are uploaded; the others are dropped with the
                // page.
                if (data?.isError == true) {
                    LogUtils.error(TAG, "onDestroyUpdateData:: data=${data}")
                    SVGAModule.config.trace.track(event) {
                        this["page"] = data.page ?: ""
                        this["name"] = data.svgaName ?: ""
                        this["decodeSuccess"] = data.decodeSuccess.toString()
                        this["error"] = data.error ?: ""
                        this["frames"] = data.frames.toString()
                        this["playFrames"] = data.playFrames.toString()
                        this["stage"] = data.stage.toString()
                        this["pageLifeTime"] = (System.currentTimeMillis() - startTime).toString()
                    }
                }
            }
            // The whole page map is removed after the upload, so later traces for this page start
            // with a new map.
            traceData.remove(page)
        }
    }
}
