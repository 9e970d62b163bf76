package com.mirevio.mirevio.common.svg

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.b.k
import com.bumptech.glide.load.resource.c_2
import com.bumptech.glide.load.resource.e.c
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : c<SVG, PictureDrawable> {
    override fun getId(): String = javaClass.simpleName
    override fun transcode(toTranscode: k<SVG>): k<PictureDrawable>? {
        val svg = toTranscode.b()
        // The whole SVG is recorded once into a Picture, which PictureDrawable replays on each
        // draw instead of holding a bitmap.
        val picture: Picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return c_2(drawable)
    }
}
