/*
 * A toolbar that inflates its own layout and forwards back, avatar and drawer-button taps to one
 * ToolBarListener. Callers toggle each control's visibility, the background colour and the avatar
 * image separately. Hiding the whole bar also resets the back button, avatar and background, so
 * they must be turned on again after it is shown.
 */
package vn.briveren.digo.citizens.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout

import de.hdodenhof.circleimageview.CircleImageView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.utils.loadAvatarFromId

class CustomToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned through setListener before any tap reaches the toolbar, because every click
     * handler dereferences it and an unset lateinit throws.
     */
    lateinit var mListener: ToolBarListener

    init {
        val view = View.inflate(context, R.layout.layout_custom_toolbar, this)
        // The back button always reports true for needShowPrev; other values can only come from
        // callers invoking onBackPress directly.
        view.findViewById<Button>(R.id.btnBack).setOnClickListener { mListener.onBackPress(true) }
        view.findViewById<CircleImageView>(R.id.ivAvatar)
            .setOnClickListener { mListener.onAvatarPress() }

        // The drawer button is looked up as nullable, so a layout without btn_menu_left inflates
        // without a click handler for it.
        val btnMenuDrawer: ImageButton? = view.findViewById(R.id.btn_menu_left)
        btnMenuDrawer?.setOnClickListener {
            mListener.onButtonDrawerPress()
        }
    }

    fun setListener(listener: ToolBarListener) {
        mListener = listener
    }

    /**
     * INVISIBLE keeps the toolbar's space in the parent layout. Showing it again restores none of
     * the back button, avatar or background reset below.
     */
    fun show(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.INVISIBLE
        if (!show) {
            showToolbarBackButton(false)
            showAvatar(false)
            setBackgroundToolbar(Color.TRANSPARENT)
        }
    }

    fun showButtonDrawer(show: Boolean) {
        findViewById<ImageButton>(R.id.btn_menu_left).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showToolbarBackButton(show: Boolean) {
        findViewById<Button>(R.id.btnBack).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showAvatar(show: Boolean) {
        findViewById<CircleImageView>(R.id.ivAvatar).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun setBackgroundToolbar(color: Int) {
        setBackgroundColor(color)
    }

    fun updateAvatar(resourceId: Int) {
        findViewById<CircleImageView>(R.id.ivAvatar).setImageResource(resourceId)
    }

    fun updateAvatarLogin(imageId: String) {
        findViewById<CircleImageView>(R.id.ivAvatar).loadAvatarFromId(imageId)
    }

    interface ToolBarListener {
        fun onAvatarPress()
        fun onButtonDrawerPress()
        fun onBackPress(needShowPrev: Boolean)
    }
}
