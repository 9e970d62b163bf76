/*
 * Names the three states a Resource load can be in.
 */
package com.mirevio.mirevio.arch

enum class Status() {
    SUCCESS, ERROR, LOADING
}
