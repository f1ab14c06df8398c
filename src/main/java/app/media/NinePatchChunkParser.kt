package app.media

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads a compiled nine-patch chunk (Res_png_9patch: 4 count bytes, 2 offsets, then the padding
 * left/right/top/bottom as native-order ints).
 */
object NinePatchChunkParser {

    class Chunk(val padding: Rect)

    fun parse(chunk: ByteArray?): Chunk {
        if (chunk == null) return Chunk(Rect())
        val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        // wasDeserialized, numXDivs, numYDivs, numColors, xDivsOffset, yDivsOffset
        buffer.position(4 + 4 + 4)
        val padding = Rect()
        padding.left = buffer.int
        padding.right = buffer.int
        padding.top = buffer.int
        padding.bottom = buffer.int
        return Chunk(padding)
    }
}
