/*
 * A Glide transcoder that takes the SVG produced by SvgDecoder, records it into an Android Picture
 * and hands it back wrapped as a PictureDrawable resource.
 */
package com.mirevio.mirevio.common.svg

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun getId(): String = javaClass.simpleName
    override fun transcode(toTranscode: Resource<SVG>): Resource<PictureDrawable>? {
        val svg = toTranscode.get()
        // A Picture stores drawing commands rather than pixels, and the PictureDrawable replays
        // them each time it is drawn.
        val picture: Picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }
}
