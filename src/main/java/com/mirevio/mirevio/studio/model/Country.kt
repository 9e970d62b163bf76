/*
 * Pairs a country code with a display name, which toString returns. Equality and hashing use both
 * fields, so a matching code with a different name is unequal.
 */
package com.mirevio.mirevio.studio.model

class Country(val code: String, val name: String) {
    override fun toString(): String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as Country

        if (code != other.code) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
