/*
 * Lists the packages in pkgs, each with its icon, label and an action button. Pressing the button
 * adds that package to the saved white list, removes it from pkgs and redraws the list. pkgs is
 * the caller's list object, so removals are visible to the caller too.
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
import com.mireria.speedup.captain.app.AppUtils2
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.ui.ImageLoader
import com.mireria.speedup.captain.helper.AppInfoUtils as AppUtils
import com.mireria.speedup.captain.service.IntentBuilder

class ProcessBlackAdapter(private var pkgs: MutableList<String>) : RecyclerView.Adapter<ProcessBlackAdapter.BlackItemHolder>(),
    View.OnClickListener
{
    // Rows are 52dp tall with 16dp side margins. The first row gets a 16dp top and 8dp bottom
    // margin, the last row a 16dp bottom margin, and the others an 8dp bottom margin. With only
    // one row, the first case applies.
    private fun applyItemMargins(holder: BlackItemHolder, position: Int) {
        val height = DensityHelper.dpToPx(52f)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            height
        )
        val margin16 = DensityHelper.dpToPx(16f)
        val margin8 = DensityHelper.dpToPx(8f)
        if (position == 0) {
            layoutParams.setMargins(margin16, margin16, margin16, margin8)
        } else if (position == itemCount - 1) {
            layoutParams.setMargins(margin16, 0, margin16, margin16)
        } else {
            layoutParams.setMargins(margin16, 0, margin16, margin8)
        }
        holder.itemView.layoutParams = layoutParams
    }
    
    override fun onBindViewHolder(holder: BlackItemHolder, position: Int) {
        applyItemMargins(holder, position)
        val pkg = pkgs[position]
        ImageLoader.loadDrawable(holder.iconIv, AppUtils.getAppIcon(pkg))
        holder.nameView.text = AppUtils.getAppLabel(pkg)
        // The position is taken at bind time. Each removal calls notifyDataSetChanged, so all rows
        // rebind and the tags match the new positions. For example, after index 1 of three is
        // removed, the former index 2 rebinds with tag 1.
        holder.removeView.tag = position
        holder.removeView.setOnClickListener(this)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackItemHolder {
        IntentBuilder().join("jtnctd", "eljfmwaa", "yruev")
        val view = View.inflate(VApp.getInstance(), R.layout.item_process_black, null)
        return BlackItemHolder(view)
    }
    
    override fun getItemCount(): Int {
        val s = "aydyzvhynoueojpwom" + IntentBuilder().transform("zktkezsbrplfqsaggqlo")
        return pkgs.size
    }
    
    override fun onClick(view: View) {
        AppUtils2().adjustColor(151, 240)
        val pkg = pkgs[view.tag as Int]
        // The white-list entry is saved first. The in-memory list loses the package next, and the
        // row disappears only once notifyDataSetChanged rebinds.
        AppPrefs.addWhiteListPkg(pkg)
        pkgs.remove(pkg)
        notifyDataSetChanged()
    }
    
    class BlackItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconIv: ImageView = view.findViewById(R.id.appIconIv)
        val nameView: TextView = view.findViewById(R.id.appNameText)
        val removeView: View = view.findViewById(R.id.actionBtn)
    }
}
