/*
 * A clickable frame that shows a platform icon and a plus badge, styled by its realm and link
 * state. init inflates the button_realm layout into the frame and saves the original background.
 * It also makes the children non-clickable, so the frame takes every click. Setting realm picks
 * the icon and badge visibility. Setting state toggles the icon's enabled flag, the badge and a
 * red background. While the realm is MIREVIO, state is pinned to ACTIVE.
 */
package com.mirevio.mirevio.broadcast.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.mirevio.mirevio.R
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmState

class RealmButton2 : FrameLayout {

    private lateinit var imgView: AppCompatImageView
    private lateinit var plusView: AppCompatImageView
    /**
     * Read in init before the layout is inflated, so each state change can restore it and clear
     * the red left by NEED_REAUTH.
     */
    private var defaultBackground: Drawable? = null

    var state: RealmState = RealmState.UNLINKED
        set(value) {
            // The MIREVIO realm always stays ACTIVE and skips the view updates below, so assign
            // realm before state, since realm starts as MIREVIO.
            if (realm == Realm.MIREVIO) {
                field = RealmState.ACTIVE
                return
            }

            field = value

            // Reset before the when, so moving from NEED_REAUTH to any other state removes the red
            // background.
            background = defaultBackground
            when (value) {
                RealmState.INACTIVE -> {
                    imgView.isEnabled = false
                    plusView.visibility = View.GONE
                }
                RealmState.ACTIVE -> {
                    imgView.isEnabled = true
                    plusView.visibility = View.GONE
                }
                RealmState.UNLINKED -> {
                    imgView.isEnabled = true
                    plusView.visibility = View.VISIBLE
                }
                RealmState.NEED_REAUTH -> {
                    imgView.isEnabled = true
                    plusView.visibility = View.VISIBLE
                    setBackgroundColor(Color.RED)
                }
            }
        }
    /**
     * A property initializer skips the custom setter, so imgView is not touched before init runs.
     */
    var realm: Realm = Realm.MIREVIO
        set(value) {
            field = value
            val imgRes = when (value) {
                Realm.FACEBOOK -> R.drawable.ic_realm_facebook
                Realm.TWITTER -> R.drawable.ic_realm_twitter
                Realm.YOUTUBE -> R.drawable.ic_realm_google
                Realm.TWITCH -> R.drawable.ic_realm_twitch
                Realm.MIXER -> R.drawable.ic_realm_mixer
                else -> R.drawable.ic_mirevio_sm
            }
            imgView.setImageResource(imgRes)
            // This overrides the badge set by state, so the order matters: with state ACTIVE
            // (badge hidden), then realm FACEBOOK, the badge shows again.
            if (value == Realm.MIREVIO) {
                plusView.visibility = View.GONE
            } else {
                plusView.visibility = View.VISIBLE
            }
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Children never receive touches; the whole button handles clicks
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    private fun init(context: Context) {
        defaultBackground = background
        val v = inflate(context, R.layout.button_realm, this)
        requestDisallowInterceptTouchEvent(false)
        isClickable = true
        imgView = v.findViewById(R.id.img)
        // With the children non-clickable and touches intercepted, presses and clicks register on
        // the frame itself.
        imgView.isClickable = false
        plusView = v.findViewById(R.id.add)
        plusView.isClickable = false
    }
}
