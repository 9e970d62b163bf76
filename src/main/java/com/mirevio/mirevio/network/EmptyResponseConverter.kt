/*
 * Lets a Retrofit call succeed on a body whose declared length is zero. Such a body yields a bare
 * placeholder object instead of reaching the next converter, while every other body goes to the
 * response converter registered after this factory.
 */
package com.mirevio.mirevio.network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * A converter that handles empty body as valid response.
 */
class EmptyResponseConverter private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // Get next converter after this one.
        val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return object : Converter<ResponseBody, Any> {

            @Throws(IOException::class)
            override fun convert(value: ResponseBody): Any? {
                // A contentLength() of -1 means the length is unknown, so such bodies still go to
                // the next converter.
                return if (value.contentLength() != 0L)
                    converter.convert(value)
                else
                    Any() // Empty body -> success
            }
        }
    }

    companion object {

        fun create(): EmptyResponseConverter {
            return EmptyResponseConverter()
        }
    }
}
