package com.mirevio.mirevio.broadcast.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView that keeps the aspect ratio given by setAspectRatio, fitting inside the space it
 * is measured with. Until a ratio is set it takes the whole space.
 */
class AutoFitTextureView : TextureView {

    private var ratioWidth = 0
    private var ratioHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Only the ratio of width to height matters: 4x3 and 640x480 give the same size.
     */
    fun setAspectRatio(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // The side that would overflow is shortened. Example: 300x300 with a 4:3 ratio gives
            // 300x225.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
}
