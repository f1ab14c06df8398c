package com.core.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtils {

    /**
     * 生成二维码
     * @param content 二维码内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param marginPx 二维码边距（像素）
     * @return 返回生成的 Bitmap，如果内容为空则返回 null
     */
    @Throws(WriterException::class)
    fun createQrCode(content: String, width: Int, height: Int, marginPx: Int): Bitmap? {
        // Empty content returns null instead of throwing, because the encoder would reject it.
        if (content.isEmpty()) {
            return null
        }

        // 生成二维码矩阵
        val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, null)

        // 裁剪多余的边距
        val resultMatrix = cropWithMargin(bitMatrix, marginPx)

        // 将矩阵转换为 Bitmap 并返回
        return resultMatrix.toBitmap()
    }

    /**
     * 将 BitMatrix 转换为 Bitmap
     * @return 转换后的 Bitmap
     */
    fun BitMatrix.toBitmap(): Bitmap {
        val width = this.width
        val height = this.height
        // ARGB_8888 uses 4 bytes per pixel, so a 500x500 code takes about 1 MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (this.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * 裁剪二维码多余的边距
     * @param matrix 原始二维码矩阵
     * @param margin 需要保留的边距像素数
     * @return 裁剪后的矩阵
     */
    fun cropWithMargin(matrix: BitMatrix, margin: Int): BitMatrix {
        // The enclosing rectangle holds left, top, width and height for the set modules. It may be
        // null when no module is set.
        val rect = matrix.enclosingRectangle
        val qrWidth = rect[2]
        val qrHeight = rect[3]
        // A margin is added on every side. For example, a width of 200 with a margin of 10 gives
        // 220.
        val outputWidth = qrWidth + margin * 2
        val outputHeight = qrHeight + margin * 2
        val result = BitMatrix(outputWidth, outputHeight)
        result.clear() // 初始化矩阵数据

        // 将二维码数据复制到新的矩阵中
        for (x in margin until outputWidth - margin) {
            for (y in margin until outputHeight - margin) {
                // This maps an output cell back to the source. The margin offset is removed and
                // the crop origin is added.
                if (matrix.get(x - margin + rect[0], y - margin + rect[1])) {
                    result.set(x, y)
                }
            }
        }
        return result
    }
}
