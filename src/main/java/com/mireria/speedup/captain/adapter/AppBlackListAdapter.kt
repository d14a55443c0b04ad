/*
 * Shows a list of apps, each with an icon, label and switch, and tracks which of them are on the
 * saved notification black list. That set starts as the packages found both in the given list and
 * in the saved black list. Tapping a row moves its package into or out of the set, redraws that
 * row and tells the listener whether the set is now empty. Nothing here writes the set back to
 * prefs; callers read it through selectedPackages.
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
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.helper.AppInfoUtils as AppUtils

class AppBlackListAdapter(pkgs: List<String>) : RecyclerView.Adapter<AppBlackListAdapter.BlackItemHolder>(),
    View.OnClickListener
{
    // Row order and the item count come from this list, which this class never reassigns.
    private var packages: List<String> = pkgs
    // Packages that are currently black-listed. onClick toggles single entries, and setAllChecked
    // either empties it or fills it with every listed package.
    private val blackList: ArrayList<String>
    private var listener: EmptyStateListener? = null
    
    init {
        // Only packages shown in this adapter are kept, so saved entries for apps that are not
        // listed are dropped from the set.
        val savedBlackList = AppPrefs.getNotificationBlackList()
        val filteredList = ArrayList<String>()
        for (pkg in packages) {
            if (savedBlackList.contains(pkg)) {
                filteredList.add(pkg)
            }
        }
        blackList = ArrayList()
        blackList.addAll(filteredList)
    }
    
    // Every row is 52dp tall with 16dp side margins. The last row gets a 16dp bottom margin and
    // all others get 8dp. Position 0 is checked first, so a lone row takes the 8dp case.
    private fun applyItemMargins(holder: BlackItemHolder, position: Int) {
        val height = DensityHelper.dpToPx(52f)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            height
        )
        val margin16 = DensityHelper.dpToPx(16f)
        val margin8 = DensityHelper.dpToPx(8f)
        when (position) {
            0 -> layoutParams.setMargins(margin16, 0, margin16, margin8)
            itemCount - 1 -> layoutParams.setMargins(margin16, 0, margin16, margin16)
            else -> layoutParams.setMargins(margin16, 0, margin16, margin8)
        }
        holder.itemView.layoutParams = layoutParams
    }
    
    // Returns the live set rather than a copy, so later taps change what a caller already holds.
    val selectedPackages: List<String>
        get() = blackList
    
    fun isBlack(pkg: String): Boolean {
        return blackList.contains(pkg)
    }
    
    override fun onBindViewHolder(holder: BlackItemHolder, position: Int) {
        val pkg = packages[position]
        applyItemMargins(holder, position)
        ImageLoader.loadDrawable(holder.iconIv, AppUtils.getAppIcon(pkg))
        holder.nameView.text = AppUtils.getAppLabel(pkg)
        // The switch shows as on when the app is not black-listed.
        holder.switchView.isSelected = !isBlack(pkg)
        // The package name is kept on the tag so onClick can find it without relying on a bound
        // position.
        holder.clickView.tag = pkg
        holder.clickView.setOnClickListener(this)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackItemHolder {
        val view = View.inflate(VApp.getInstance(), R.layout.item_notify_black_list, null)
        return BlackItemHolder(view)
    }
    
    override fun getItemCount(): Int {
        return packages.size
    }
    
    // Passing true empties the set, which turns every switch on. Passing false puts every package
    // into it. The listener is not told about the new empty state from here.
    fun setAllChecked(checked: Boolean) {
        blackList.clear()
        if (!checked) {
            blackList.addAll(packages)
        }
        notifyDataSetChanged()
    }
    
    fun setListener(newListener: EmptyStateListener) {
        listener = newListener
    }
    
    override fun onClick(view: View) {
        val pkg = view.tag as String
        if (isBlack(pkg)) {
            blackList.remove(pkg)
        } else {
            blackList.add(pkg)
        }
        // indexOf finds the row to redraw, and only that row is refreshed.
        notifyItemChanged(packages.indexOf(pkg))
        notifyEmptyState()
    }
    
    // Called after each tap. It passes true when no package is left in the set and false
    // otherwise, and does nothing when no listener is set.
    private fun notifyEmptyState() {
        if (blackList.size == 0) {
            if (listener != null) {
                listener!!.onEmptyStateChanged(true)
            }
        } else if (listener != null) {
            listener!!.onEmptyStateChanged(false)
        }
    }
    
    interface EmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }
    
    class BlackItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clickView: View
        val iconIv: ImageView
        val nameView: TextView
        val switchView: View
        
        init {
            clickView = view.findViewById(R.id.rootLayout)
            iconIv = view.findViewById(R.id.appIconIv)
            nameView = view.findViewById(R.id.appNameText)
            switchView = view.findViewById(R.id.appSwitch)
        }
    }
}
