package com.mirevio.mirevio.broadcast.model

import android.util.Size

import java.util.Comparator

/**
 * Orders sizes by their pixel count. The areas are multiplied as Long, so large sizes cannot
 * overflow.
 */
class CompareSizesByArea : Comparator<Size> {

    override fun compare(lhs: Size, rhs: Size): Int {
        return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
    }
}
