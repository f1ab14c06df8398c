// Stand-in for the SVGA fork's IFileDownloader (com.opensource.svgaplayer.load.download): fetches an animation file.
package com.opensource.svgaplayer.load.download

import java.io.File

interface IFileDownloader {
    /** Saves url to target; false on any failure. */
    fun download(url: String, target: File): Boolean
}
