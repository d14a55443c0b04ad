/*
 * Shows the cached list of installed packages with their sizes, lets the user pick some, and
 * uninstalls the picks one at a time through the system delete screen. After the confirmation
 * dialog, uninstallNextApp starts the first removal and marks the run as active. Every later step
 * is driven by onResume, which runs when the system screen closes. UninstallReceiver records each
 * removed package name, and onResume moves those names into the count, the adapter and the app
 * cache before starting the next queued package. When the queue is empty or no run is active, the
 * summary opens after a delay and the activity finishes.
 */
package com.mireria.speedup.captain.activity.apps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.InstalledAppAdapter
import com.mireria.speedup.captain.app.ActionReceiver
import com.mireria.speedup.captain.app.BaseActivity
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils
import com.mireria.speedup.captain.base.view.EmptyView
import com.mireria.speedup.captain.dialog.TipsDialog
import com.mireria.speedup.captain.helper.AdManager
import com.mireria.speedup.captain.helper.AppCacheManager
import com.mireria.speedup.captain.helper.AppInfoUtils
import com.mireria.speedup.captain.model.InstallAppInfo
import com.mireria.speedup.captain.service.HelpAccessibilityService

/**
 * Activity listing installed apps for bulk uninstall.
 */
class InstalledAppListActivity : BaseActivity(), InstalledAppAdapter.SelectionListener {
    private lateinit var intentFilter: IntentFilter
    private var receiver: UninstallReceiver? = null
    private lateinit var installedPackages: List<String>
    /**
     * Scratch values for UninstallReceiver: the intent rendered as a URI string, the position of
     * its '#', and the package name cut out between them.
     */
    private var currentUri = ""
    private var hashIndex = 0
    private var currentPackage = ""
    private lateinit var appInfos: MutableList<InstallAppInfo>
    /**
     * Filled by UninstallReceiver and cleared at the end of each onResume pass that finds entries,
     * so a removal received while the system screen is on top waits here until this activity
     * resumes.
     */
    private val removedPackages: MutableList<String> = ArrayList()
    private var adapter: InstalledAppAdapter? = null

    /**
     * Queue of packages still to uninstall, consumed from the front; onSelectionChanged replaces
     * it with a fresh list on each adapter change.
     */
    private var selectedApps: MutableList<InstallAppInfo> = ArrayList()

    /**
     * Removals counted during the current run; showUninstallSummary does nothing while this is
     * zero or below.
     */
    private var uninstalledCount = 0

    /**
     * True from the dialog's confirmation until onResume finds the queue empty. While false,
     * received removals still update the list and cache but are not counted.
     */
    private var uninstalling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apps_install)
        bindClickListeners()
        initAppList()
        registerUninstallReceiver()
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.backBtn).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.uninstallBtn).setOnClickListener {
            TipsDialog(this, object : TipsDialog.TipsListener {
                override fun onAction() {
                    uninstallNextApp()
                }
            }).apply {
                setContent(
                    "Delete <font color=\"#FF0019\">${selectedApps.size}</font> Apps?",
                    "Once delete these apps, you can’t\nrecover them again.",
                    "UNINSTALL"
                )
                show()
            }
        }
    }
    
    
    private fun initAppList() {
        loadInstalledApps()
    }
    
    private fun registerUninstallReceiver() {
        initUninstallReceiver()
        // Registered in onCreate and unregistered in onDestroy, so removals are heard for the
        // activity's whole lifetime, including while the system delete screen covers it.
        registerReceiver(receiver, intentFilter)
        registerUninstallReceiverStub()
    }

    private fun registerUninstallReceiverStub() {
    }

    private fun initUninstallReceiver() {
        receiver = UninstallReceiver()
        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; any exception here is ignored.
        try {
            unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.instance.log("InstallApp", "onResume")
        if (removedPackages.size > 0) {
            if (uninstalling) {
                // Each received name counts as one uninstall. For example, two entries after one
                // return add 2.
                uninstalledCount += removedPackages.size
            }
            showTips()
            resetUninstallButton()
            adapter?.removeUninstalled(removedPackages)
            // Before loadInstalledApps has created an adapter, the fallback of 1 keeps the list
            // visible.
            if ((adapter?.itemCount ?: 1) <= 0) {
                hideListView()
            }
            AppCacheManager.instance
                .removePackageNames(removedPackages)
            removedPackages.clear()
        }

        // Trace with three picks A, B, C: confirming starts A and leaves [B, C]. The first return
        // starts B, and the second return starts C. The third return finds the queue empty and
        // ends the run. The first resume after onCreate also lands here with an empty queue, and
        // the summary returns early because the count is 0.
        if (selectedApps.isEmpty() || !uninstalling) {
            uninstalling = false
            HelpAccessibilityService.stop()
            showUninstallSummary()
        } else {
            val next = selectedApps.first()
            startPackageUninstall(next.pkg)
            // The head is dropped only after its delete screen is requested, so an app the user
            // declines is still not retried.
            selectedApps.removeAt(0)
        }
    }

    private fun resetUninstallButton() {
        val tv = findViewById<TextView>(R.id.uninstallBtn)
        tv.text = "UNINSTALL"
        disableUninstallButton()
    }

    /**
     * Show results after uninstall flow finishes.
     */
    private fun showUninstallSummary() {
        if (uninstalledCount <= 0) {
            return
        }
        // After the 1000 ms delay, the block returns early when isFinished reports true, so a
        // closing activity does not launch the summary. Otherwise it builds a title such as "2
        // apps have been uninstalled", then resets the count and closes.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (isFinished()) return@Runnable
            val title = uninstalledCount.toString() + " apps have been uninstalled"
            AppsOverActivity.launcher.launch(this, title)
            AdManager.instance.showRewardAd()
            uninstalledCount = 0
            finish()
        }, 1000)
    }

    private fun hideListView() {
        findViewById<RecyclerView>(R.id.listview).visibility = View.GONE
        showEmptyView()
    }

    private fun showTips() {
        findViewById<FrameLayout>(R.id.tipsRoot).visibility = View.VISIBLE
        hideTips()
    }

    private fun uninstallNextApp() {
        if (selectedApps.isEmpty()) {
            return
        }
        // Sent with true when a run begins; the finish override sends the same action with false.
        ActionReceiver.sender.send(this, "action.uninstall", true)
        // Packages are dropped from the cache in onResume once their removal is received.
        // Reset before any dialog is shown; onResume adds each received removal and the summary
        // reports this number.
        uninstalledCount = 0
        uninstalling = true
        HelpAccessibilityService.setMode(1)
        val next = selectedApps.first()
        startPackageUninstall(next.pkg)
        selectedApps.removeAt(0)
    }

    override fun finish() {
        super.finish()
        ActionReceiver.sender.send(this, "action.uninstall", false)
    }

    /**
     * Broadcast receiver for package removal updates.
     */
    inner class UninstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                // A removal that is part of an update carries EXTRA_REPLACING, and skipping it
                // keeps updated apps out of the list and the count.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return
                }
                currentUri = intent.toUri(0)
                hashIndex = currentUri.indexOf("#")
                // For
                // "package:com.example.app#Intent;action=android.intent.action.PACKAGE_REMOVED;end"
                // this takes the text between the first ':' and '#', giving "com.example.app". A
                // URI without '#' makes substring throw, and the catch drops that broadcast.
                currentPackage = currentUri.substring(currentUri.indexOf(":") + 1, hashIndex)
                DebugLog.instance.log("UninstallReceiver", "0${currentPackage}0")
                removedPackages.add(currentPackage)
            } catch (_: Exception) {
            }
        }
    }

    override fun onSelectionChanged(infos: List<InstallAppInfo>) {
        // Only items whose isSelect flag is set are kept, so the adapter can report its full list.
        selectedApps = ArrayList<InstallAppInfo>().apply {
            infos.forEach {
                if (it.isSelect) {
                    add(it)
                }
            }
        }
        if (selectedApps.isEmpty()) {
            findViewById<TextView>(R.id.uninstallBtn).text = "UNINSTALL"
            findViewById<TextView>(R.id.uninstallBtn).isEnabled = false
        } else {
            // Sums the size field of every selected item and passes it to FileSizeUtils.formatSize
            // for the button label.
            val text = "UNINSTALL (" + FileSizeUtils.formatSize(
                selectedApps.map { it.size }.sum()
            ) + ")"
            findViewById<TextView>(R.id.uninstallBtn).text = text
            findViewById<TextView>(R.id.uninstallBtn).isEnabled = true
        }
    }

    private fun startPackageUninstall(pkg: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        // The flag is needed to start the delete screen as a new task. When that screen closes,
        // this activity resumes and onResume continues the queue.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("package:$pkg")
        startActivity(intent)
    }

    private fun showEmptyView() {
        findViewById<FrameLayout>(R.id.bottomRoot).visibility = View.GONE
        findViewById<EmptyView>(R.id.emptyView).show()
    }

    fun hideTips() {
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            // Hides the tip 3000 ms after showTips made it visible.
            findViewById<FrameLayout>(R.id.tipsRoot).visibility = View.GONE
        }, 3000)
    }

    fun disableUninstallButton() {
        findViewById<TextView>(R.id.uninstallBtn).isEnabled = false
    }

    fun loadInstalledApps() {
        findViewById<EmptyView>(R.id.emptyView).init(R.drawable.ic_empty_recent, "No installed apps")
        // Package sizes are looked up off the main thread. Only the finished list is handed to the
        // adapter back on the UI thread.
        ThreadUtils.runInBackground(Runnable {
            installedPackages = AppCacheManager.instance.packageNames
            appInfos = ArrayList()
            for (pkg in installedPackages) {
                appInfos.add(
                    InstallAppInfo(
                        pkg,
                        AppInfoUtils.getAppSize(pkg)
                    )
                )
            }
            ThreadUtils.runOnUiThread(Runnable {
                // An empty package cache shows the empty view and never creates an adapter, which
                // is why onResume treats a null adapter specially.
                if (installedPackages.isEmpty()) {
                    hideListView()
                    return@Runnable
                }
                findViewById<RecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(this)
                adapter = InstalledAppAdapter(appInfos)
                adapter?.setSelectionListener(this)

                findViewById<RecyclerView>(R.id.listview).adapter = adapter
            })
        })
    }
}
