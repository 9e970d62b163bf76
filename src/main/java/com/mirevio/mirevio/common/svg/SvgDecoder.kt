/*
 * A Glide decoder that parses an input stream into an AndroidSVG document and wraps it in a
 * SimpleResource; SVG parse errors are rethrown as IOException, with the parse error kept as the
 * cause.
 */
package com.mirevio.mirevio.common.svg

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    override fun getId(): String = javaClass.simpleName
    /**
     * The requested width and height are not used; the SVG is parsed as the stream describes it.
     */
    override fun decode(source: InputStream, width: Int, height: Int): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
