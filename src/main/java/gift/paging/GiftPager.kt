/*
 * Reorders a gift list into pages of eight for a grid that is filled two items per column, across
 * four columns. The result keeps the row-by-row order the list had: input offsets 0–3 form the top
 * row of each page and offsets 4–7 the bottom row. Null entries and the slots past the end of the
 * list are padded with empty Gift objects. The output therefore always holds a multiple of eight
 * items. A null or empty input returns an empty list.
 */
package gift.paging

import app.log.SharedLogger
import com.core.common.bean.gift.Gift
import java.util.LinkedList

/**
 * 礼物分页列表工具
 */
object GiftPager {

    /**
     * 把礼物列表根据8个一页排序，如果不足8的补空位
     */
    fun sortGiftList(inputGifts: List<Gift?>?): LinkedList<Gift> {
        val out: LinkedList<Gift> = LinkedList<Gift>()
        if (inputGifts.isNullOrEmpty()) {
            return out
        }
        // The page count is size / 8 rounded up: 8 gifts give 1 page, 9 give 2. The modulo branch
        // below only adds the extra page for a partial one.
        var pageCount = inputGifts.size / 8
        if (inputGifts.size % 8 == 0) {
            pageCount = inputGifts.size / 8
        } else {
            pageCount += 1
        }
        SharedLogger.debug("Utils", "sortGiftList :: pageCount = $pageCount")
        for (i in 0..<pageCount) {
            // 每页按两行四列，逐列交错取出上下两个礼物
            val pageStart = i * 8
            if (pageStart + 0 < inputGifts.size) {
                // A null entry inside the list is padded with an empty Gift, so the page keeps 8
                // slots.
                out.add(inputGifts.get(pageStart) ?: Gift())
            } else {
                out.add(Gift())
            }
            // Each page emits input offsets 0,4,1,5,2,6,3,7 in that order, one column at a time.
            // For example, with 10 gifts, page two emits index 8, an empty slot, index 9, then
            // five more empty slots: 16 items in total.
            val row2Col1 = pageStart + 4
            if (row2Col1 < inputGifts.size) {
                out.add(inputGifts.get(row2Col1) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row1Col2 = pageStart + 1
            if (row1Col2 < inputGifts.size) {
                out.add(inputGifts.get(row1Col2) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row2Col2 = pageStart + 5
            if (row2Col2 < inputGifts.size) {
                out.add(inputGifts.get(row2Col2) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row1Col3 = pageStart + 2
            if (row1Col3 < inputGifts.size) {
                out.add(inputGifts.get(row1Col3) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row2Col3 = pageStart + 6
            if (row2Col3 < inputGifts.size) {
                out.add(inputGifts.get(row2Col3) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row1Col4 = pageStart + 3
            if (row1Col4 < inputGifts.size) {
                out.add(inputGifts.get(row1Col4) ?: Gift())
            } else {
                out.add(Gift())
            }
            val row2Col4 = pageStart + 7
            if (row2Col4 < inputGifts.size) {
                out.add(inputGifts.get(row2Col4) ?: Gift())
            } else {
                out.add(Gift())
            }
        }
        return out
    }
}
