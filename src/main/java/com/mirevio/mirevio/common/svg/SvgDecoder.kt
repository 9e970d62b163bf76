package com.mirevio.mirevio.common.svg

import com.bumptech.glide.load.b.k
import com.bumptech.glide.load.e
import com.bumptech.glide.load.resource.c_2
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.IOException
import java.io.InputStream

class SvgDecoder : e<InputStream, SVG> {
    override fun getId(): String = javaClass.simpleName
    override fun decode(source: InputStream, width: Int, height: Int): k<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            return c_2(svg)
        } catch (ex: SVGParseException) {
            // Parse errors surface as IOException with the parse error kept as cause; width and
            // height are not used.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
