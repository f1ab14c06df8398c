// Stand-in for the SVGA fork's DefaultFileDownloader (com.opensource.svgaplayer.load.download): downloads with HttpURLConnection.
package com.opensource.svgaplayer.load.download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DefaultFileDownloader : IFileDownloader {
    override fun download(url: String, target: File): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (connection.responseCode !in 200..299) {
                false
            } else {
                target.parentFile?.mkdirs()
                val tmp = File(target.path + ".tmp")
                connection.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(target)
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        false
    }
}
