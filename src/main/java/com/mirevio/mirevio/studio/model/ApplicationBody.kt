/*
 * Immutable form payload, built through create. The no-arg constructor gives empty strings and
 * false flags, which Application uses as its default body.
 */
package com.mirevio.mirevio.studio.model

class ApplicationBody private constructor(
		val email: String,
		val country: String,
		val newsletter: Boolean,
		val over13: Boolean,
		val over18: Boolean
) {
	companion object {
		fun create(email: String, country: String,
							 newsletter: Boolean,over13: Boolean, over18: Boolean)
				= ApplicationBody(email, country, newsletter, over13, over18)
	}

	constructor(): this("", "", false, false, false)
}
