/*
 * Reports storage, not RAM: it gives total and available bytes of the file system holding the data
 * directory, read through StatFs.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context
import android.os.Environment
import android.os.StatFs

import java.io.File

import org.json.JSONObject

class MemoryCollector : ICollector {
    /**
     * 获取可用内存
     */
    private fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize: Long = stat.blockSizeLong
        val availableBlocks: Long = stat.availableBlocksLong
        // Bytes are blocks times block size. For example, 1,000,000 available blocks of 4,096
        // bytes give 4,096,000,000. Available blocks count only those free for applications.
        return availableBlocks * blockSize
    }

    /**
     * 获取内存总量
     */
    private fun getTotalInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize: Long = stat.blockSizeLong
        val totalBlocks: Long = stat.blockCountLong
        return totalBlocks * blockSize
    }


    override fun collect(context: Context, collectData: JSONObject) {
        // Each helper makes its own StatFs, so the two figures come from separate reads.
        collectData.put(ICollector.MEMORY_DATA.TOTAL_MEM_SIZE, getTotalInternalMemorySize())
        collectData.put(ICollector.MEMORY_DATA.AVAILABLE_MEM_SIZE, getAvailableInternalMemorySize())
    }

}
