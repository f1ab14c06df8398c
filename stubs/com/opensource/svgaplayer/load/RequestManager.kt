// Stand-in for the SVGA fork's RequestManager (com.opensource.svgaplayer.load): the per-context entry for loading animations; it keeps its context.
package com.opensource.svgaplayer.load

import android.content.Context

class RequestManager(val context: Context)
