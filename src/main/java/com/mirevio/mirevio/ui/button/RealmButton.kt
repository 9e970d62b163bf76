/*
 * Draws a realm icon with an optional plus badge, with the realm chosen once at construction from
 * a styled attribute. Every constructor calls init, which inflates the layout, finds both image
 * views, picks the realm and icon, and starts with the deactivated look. Setting state then
 * enables or greys the icon and shows or hides the badge, and toggleActivate flips between two
 * states. The frame intercepts all touches, so its children never receive them.
 */
package com.mirevio.mirevio.ui.button

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.mirevio.mirevio.R
import com.mirevio.mirevio.auth.model.Realm

/**
 * Custom UI component to display Realm with states
 */
class RealmButton : FrameLayout {

    enum class State {
        ACTIVATED, DEACTIVATED, UNAVAILABLE
    }

    /**
     * Both views are assigned in init, which every constructor runs, and the state setter reads
     * them.
     */
    private lateinit var imgView: AppCompatImageView
    private lateinit var plusView: AppCompatImageView

    private var realm: Realm = Realm.MIREVIO

    /**
     * The initializer stores DEACTIVATED without running the setter, so init applies the matching
     * look itself.
     */
    var state: State = State.DEACTIVATED
        set(value) {
            field = value
            when (value) {
                State.DEACTIVATED -> {
                    imgView.isEnabled = false
                    plusView.visibility = View.GONE
                }
                // Unavailable keeps the icon enabled but shows the plus badge, while activated
                // hides the badge.
                State.UNAVAILABLE -> {
                    imgView.isEnabled = true
                    plusView.visibility = View.VISIBLE
                }
                State.ACTIVATED -> {
                    imgView.isEnabled = true
                    plusView.visibility = View.GONE
                }
            }
        }

    constructor(context: Context) : super(context) {
        init(context, null, -1)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, -1)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val view = View.inflate(context, R.layout.button_realm, this)

        requestDisallowInterceptTouchEvent(false)

        imgView = view.findViewById(R.id.img)
        // The image views take no clicks, and with onInterceptTouchEvent this means taps land on
        // the frame.
        imgView.isClickable = false

        plusView = view.findViewById(R.id.add)
        plusView.isClickable = false

        //Setup for custom options
        val value: Int
        if (attrs != null) {
            var a: TypedArray? = null
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.RealmButton, defStyle, 0)
                // Reads the first styleable attribute as the realm number; when it is absent the
                // default 1 selects Mirevio.
                value = a!!.getInteger(0, 1)
            } finally {
                // This runs in finally so the TypedArray is released even if reading throws, and
                // the safe call covers a failed obtain.
                a?.recycle()
            }
        } else {
            value = 1
        }

        val realmImage: Int

        // Numbers 0 to 6 map to a realm; any other value falls back to Mirevio.
        when (value) {
            0 -> realm = Realm.PERISCOPE
            1 -> realm = Realm.MIREVIO
            2 -> realm = Realm.FACEBOOK
            3 -> realm = Realm.YOUTUBE
            4 -> realm = Realm.TWITCH
            5 -> realm = Realm.TWITTER
            6 -> realm = Realm.MIXER
            else -> realm = Realm.MIREVIO
        }

        // The when covers every Realm, so a new realm needs an icon here. MUSICLY and UNKNOWN
        // share the Mirevio icon, although the number mapping never yields them.
        realmImage = when(realm){
            Realm.PERISCOPE -> R.drawable.ic_realm_periscope
            Realm.MIREVIO, Realm.MUSICLY, Realm.UNKNOWN -> R.drawable.ic_mirevio_sm
            Realm.FACEBOOK -> R.drawable.ic_realm_facebook
            Realm.YOUTUBE -> R.drawable.ic_realm_google
            Realm.TWITCH -> R.drawable.ic_realm_twitch
            Realm.TWITTER -> R.drawable.ic_realm_twitter
            Realm.MIXER -> R.drawable.ic_realm_mixer
        }

        imgView.setImageResource(realmImage)
        plusView.visibility = View.GONE
        imgView.isEnabled = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true claims every touch sequence for this frame, so the frame's own touch
        // handling and click listeners get the events instead of its children.
        return true
    }

    /**
     * Switches only between DEACTIVATED and ACTIVATED; UNAVAILABLE is left as it is, and the
     * Mirevio realm never changes state.
     */
    fun toggleActivate() {
        //Can't activate Mirevio
        if (realm == Realm.MIREVIO) return
        if (state == State.DEACTIVATED) {
            state = State.ACTIVATED
        } else if (state == State.ACTIVATED) {
            state = State.DEACTIVATED
        }
    }
}
