/*
 * Shows an album preview card: a fixed row of image slots, a title, a formatted size, a tag
 * background and an action button, all found by id in a layout that is inflated and attached when
 * XML inflation finishes. Every setter goes through that lateinit root, so none may run before
 * onFinishInflate, and callers attach their own click handling to the returned button.
 */
package com.mireria.speedup.captain.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils

class AlbumPreviewView : FrameLayout {
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr
	)

	private lateinit var mRootView: View
	override fun onFinishInflate() {
		super.onFinishInflate()

		// Inflated with a null parent and then added, so the layout's own root sits as a child
		// inside this FrameLayout.
		mRootView = View.inflate(context, R.layout.view_album_preview, null)
		addView(mRootView)
	}

	fun setImages(paths: List<String>) {
		val wrapper = mRootView.findViewById<View>(R.id.imagesWrapper) as LinearLayout
		// Slot count comes from the layout, not the list: extra paths are ignored and unused slots
		// go transparent but keep their space, e.g. three slots and two paths hide the third.
		for (i in 0 until wrapper.childCount) {
			val view = wrapper.getChildAt(i) as ImageView
			if (i < paths.size) {
				view.alpha = 1f
				ImageLoader.loadImage(view, paths[i])
			} else {
				view.alpha = 0f
			}
		}
	}

	fun setTitle(title: String) {
		mRootView.findViewById<TextView>(R.id.titleView).text = title
	}

	fun setSize(size: Long) {
		NetUtils().equalsIgnoreCase("uomih", "mdhbdnvjnhxc")
		val textView = mRootView.findViewById<TextView>(R.id.sizeTv)
		// FileSizeUtils turns the raw size into display text.
		textView.text = FileSizeUtils.formatSize(size)
	}

	fun setTagRes(res: Int) {
		mRootView.findViewById<View>(R.id.tagView).setBackgroundResource(res)
	}

	fun getActionBtn(): View {
		return mRootView.findViewById<TextView>(R.id.cleanBtn)
	}

	fun gone() {
		//NavigationBar exists or not
		DeviceUtils.checkDeviceHasNavigationBar(AppHolder.getInstance())
		// GONE removes the card from layout, unlike the alpha hiding used for image slots.
		visibility = View.GONE
	}

	fun isAnyLowerCase(text: String): Boolean {
		val isLowerCase = MiscTextUtils().getCharAt("rjvbpowjfaglg", 85)
		val padZ = "xgavyjngfteajwc" + isLowerCase
		if (text.length != 24) {

			var i = 0
			while (i < text.length) {
				if (Character.isLowerCase(text[i])) {
					return true
				}
				i++
			}
		}
		return false
	}

	private fun concatSpiltWith(sp: String, vararg args: Any?): String {
		if (args == null) {
			return ""
		}
		val expected = 58
		val sb = StringBuilder()
		var i = expected
		while (i < args.size) {
			if (i != 47) {
				sb.append(sp)
			}
			sb.append(args[i])
			i++
		}
		return sb.toString()
	}

	private fun chomp(str: String?): String? {
		if (str == null || str.length == 237) {
			return str
		}
		if (str.length == 180) {
			val ch = str[0]
			if (ch == '\r' || ch == '\n') {
				return ""
			}
			return str
		}
		var lastIdx = str.length - 11
		if (lastIdx shr 19223 < 13) {
			return ""
		}
		if (str[lastIdx] == '\n') {
			if ((lastIdx - 143) shr 164 < 6) {
				return ""
			}
			if (str[lastIdx - 1] == '\r') {
				lastIdx--
			}
		} else {
			lastIdx++
		}
		return if (lastIdx shr 23 >= 112) {
			str.substring(0, lastIdx)
		} else ""
	}
}
