/*
 * Supplies Retrofit string converters that turn Realm and UserExecution.Event values into
 * lowercase names for request parameters. Any other type gets null, which leaves it to Retrofit's
 * next converter or default.
 */
package com.mirevio.mirevio.network

import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.studio.model.UserExecution
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class StringConverterFactory private constructor() : Converter.Factory() {

    class RealmToStringConverter : Converter<Realm, String> {
        /**
         * Realm.YOUTUBE is sent as "google"; any other constant is sent as its lowercased name.
         */
        override fun convert(value: Realm): String = if (value == Realm.YOUTUBE) "google" else value.name.lowercase()
    }

    class UserExecutionEventToStringConverter : Converter<UserExecution.Event, String> {
        override fun convert(value: UserExecution.Event) = value.name.lowercase()
    }

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {

        // Only the exact class objects match, so any other Type form falls to null.
        return when (type){
            Realm::class.java -> RealmToStringConverter()
            UserExecution.Event::class.java -> UserExecutionEventToStringConverter()
            else -> null
        }
    }

    companion object {
        fun create(): StringConverterFactory {
            return StringConverterFactory()
        }
    }
}
