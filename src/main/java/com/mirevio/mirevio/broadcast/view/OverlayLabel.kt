/*
 * Declares a class built from a context, a width and a height, with no body.
 */
package com.mirevio.mirevio.broadcast.view

import android.content.Context

class OverlayLabel(context: Context, width: Int, height: Int)
