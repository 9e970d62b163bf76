/*
 * Extends a chip-entry text view so that autocomplete filtering waits until typing pauses for 350
 * ms, and so that item clicks also reach a second listener after the base handling.
 * performFiltering posts one delayed message holding the text and key code, and handleMessage
 * unpacks it and runs the base filtering. The extra listener is dropped when the view leaves the
 * window.
 */
package com.mirevio.mirevio.broadcast.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView

import com.hootsuite.nachos.NachoTextView

class NachoTextView2 : NachoTextView, Handler.Callback {

    companion object {

        private const val DELAYED_FILTER_MESSAGE = 0x7000

        private const val FILTER_DELAY_MS = 350L
    }

    private val debounceHandler = Handler(this)

    private var clickListener: AdapterView.OnItemClickListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setExtraOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        this.clickListener = listener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        super.onItemClick(parent, view, position, id)
        clickListener?.onItemClick(parent, view, position, id)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickListener = null
    }

    // Debounces filtering so it only runs once typing pauses
    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // Dropping the pending message means only the last call within each 350 ms window is ever
        // filtered; earlier keystrokes are discarded.
        debounceHandler.removeMessages(DELAYED_FILTER_MESSAGE)
        // The pair carries the arguments to handleMessage, which casts obj back to the same pair
        // type.
        val msg = debounceHandler.obtainMessage(DELAYED_FILTER_MESSAGE, text to keyCode)
        debounceHandler.sendMessageDelayed(msg, FILTER_DELAY_MS)
    }

    override fun handleMessage(msg: Message?): Boolean {
        if (msg != null && msg.what == DELAYED_FILTER_MESSAGE) {
            msg.obj.let {
                it as Pair<CharSequence?, Int>
                super.performFiltering(it.first, it.second)
            }
            return true
        }
        return true
    }
}
