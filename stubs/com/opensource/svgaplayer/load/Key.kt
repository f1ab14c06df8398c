// Stand-in for the SVGA fork's Key (com.opensource.svgaplayer.load): identifies one animation source (url, asset or file name).
package com.opensource.svgaplayer.load

data class Key(val source: String)
