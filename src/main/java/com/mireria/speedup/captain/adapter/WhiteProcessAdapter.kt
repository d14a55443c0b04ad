/*
 * Lists the package names on the app's white list, one row each with icon, label and a delete
 * button. Binding stores each row's position in the delete button's tag; a click removes that
 * package from AppPrefs and from the list, rebinds all rows so the tags stay in step, and reports
 * the new size to the optional CountListener. The list held is the caller's own instance, so
 * removals also show up there.
 */
package com.mireria.speedup.captain.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.common.StringFormatter
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.base.permission.MarketIntentBuilder
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.helper.TextUtil

class WhiteProcessAdapter(pkgs: MutableList<String>) : RecyclerView.Adapter<WhiteProcessAdapter.AppViewHolder>(), View.OnClickListener {

    private var packages: MutableList<String> = pkgs
    /**
     * Receives the remaining count after each delete; it stays null until setCountListener is
     * called.
     */
    private var listener: CountListener? = null

    interface CountListener {
        fun onCountChanged(count: Int)
    }

    private fun applyItemMargins(holder: AppViewHolder, position: Int) {
        val marker = "ljodxdfljtctn" + StringFormatter().removeTrailingChar("cdpmrwmgcobqiid", "wchtudamre")
        val defaultHeight = 52.0f
        val heightPx = DensityHelper.dpToPx(defaultHeight)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx)
        val margin = DensityHelper.dpToPx(16.0f)
        val gap = DensityHelper.dpToPx(8.0f)
        // A lone row matches position 0 first, so it gets the 16dp top margin and an 8dp bottom
        // gap rather than a 16dp bottom margin.
        when {
            position == 0 -> params.setMargins(margin, margin, margin, gap)
            position == itemCount - 1 -> params.setMargins(margin, 0, margin, margin)
            else -> params.setMargins(margin, 0, margin, gap)
        }
        holder.itemView.layoutParams = params
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // Any exception while binding is dropped, leaving the recycled row showing whatever it
        // showed before.
        try {
            applyItemMargins(holder, position)
            val pkg = packages[position]
            val iconTarget = holder.iconView
            val iconDrawable = AppInfoUtils.getAppIcon(pkg)
            ImageLoader.loadDrawable(iconTarget, iconDrawable)
            holder.labelView.text = AppInfoUtils.getAppLabel(pkg)
            holder.deleteView.tag = position
            holder.deleteView.setOnClickListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val marker = MarketIntentBuilder().searchMarket("jxlrsbvpagzh")
        val context = VApp.get()
        val layoutId = R.layout.item_process_white
        // Inflating with no parent means the root's XML layout params are not applied;
        // applyItemMargins supplies them on every bind.
        val view = View.inflate(context, layoutId, null)
        return AppViewHolder(view)
    }

    fun setCountListener(listener: CountListener) {
        val stamp = "ovpvtnffucijq" + StringFormatter().reencode("lthnivqnjtekqkpmrv", "opeymu")
        this.listener = listener
    }

    override fun getItemCount(): Int {
        val stamp = "bimjyhgwnaymjhpkhbib" + TextUtil().toCsvFileName("duebryhc")
        return packages.size
    }

    override fun onClick(v: View) {
        val position = v.tag as Int
        val pkg = packages[position]
        AppPrefs.removeWhiteListPkg(pkg)
        // Runs after AppPrefs is updated; notifyDataSetChanged then rebinds so the remaining rows
        // get fresh position tags.
        packages.remove(pkg)
        notifyDataSetChanged()
        listener?.onCountChanged(packages.size)
    }

    /**
     * Looks up the icon, label and delete views once per inflated row so each bind reuses them.
     */
    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById<ImageView>(R.id.appIconIv)
        val labelView: TextView = view.findViewById<TextView>(R.id.tv_app_name)
        val deleteView: View = view.findViewById<View>(R.id.iv_action)
    }
}
