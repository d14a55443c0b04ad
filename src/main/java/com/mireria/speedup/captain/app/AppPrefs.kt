/*
 * Keeps the app's persistent settings and counters in one MMKV store opened in multi-process mode,
 * with typed getters and setters that all go through readValue and writeValue. init must run
 * first: until it sets mSP, every getter returns its default and every setter is dropped.
 * Notification and reminder bookkeeping is stored per NotifyType by appending the type name to a
 * key prefix. Daily counts are reset lazily when read more than 24 hours after the last recorded
 * time. Lists such as the process white list are kept as string sets, and the whole set is
 * rewritten on each change.
 */
package com.mireria.speedup.captain.app

import android.content.Context
import android.text.TextUtils
import com.mireria.speedup.captain.base.permission.SettingsResolver
import com.mireria.speedup.captain.helper.NotificationHelper
import com.mireria.speedup.captain.helper.NotificationHelper2
import com.mireria.speedup.captain.model.ReminderType
import com.tencent.mmkv.MMKV

object AppPrefs {
    /**
     * Store keys; the ones used as prefixes get a NotifyType name or a ReminderType value
     * appended, giving one entry per type.
     */
    private val KEY_LAST_CLEAN_TIME = "key_last_clean_time"
    private val KEY_LAST_BOOST_TIME = "key_last_boost_time"
    private val KEY_LAST_COOL_TIME = "key_last_cool_time"
    private val KEY_LAST_BATTERY_OPT_TIME = "key_last_battery_opt_time"
    private val KEY_NOTIFICATION_BLACK = "key_notification_black"
    private val KEY_GPU_NAME = "key_gpu_name"
    private val KEY_GPU_MANUFACTURER = "key_gpu_manufacturer"
    private val KEY_CHECK_INSTALL_APP = "key_check_install_app"
    private val KEY_CHECK_RAM_REALTIME = "key_check_ram_realtime"
    private val KEY_CHECK_RAM_LIMIT_PROGRESS = "key_check_ram_limit_progress"
    private val KEY_PROCESS_WHITE_LIST = "key_process_white_list"
    private val KEY_INSTALL_TIME = "key_install_time"

    private val KEY_CLEAN_JUNK = "key_clean_junk"

    /** 当前页面提醒开关前缀  **/
    private val KEY_REMINDER_SWITCH = "key_reminder_switch"

    /** 通知上一次触发时间  **/
    private val KEY_FUN_TIME = "key_fun_time"

    /** 当天该类型被触发次数  **/
    private val KEY_FUN_COUNT = "key_fun_count"

    private val KEY_TEM_OFF = "key_tem_off"
    private val KEY_BOOST_OFF = "key_boost_off"

    private val KEY_FORCE_STOP_TEXT = "key_force_stop_text"

    /** 页面上一次被检查时间  **/
    private val KEY_REMINDER_TIME = "key_reminder_time"

    /**
     * Prefix for the per-type count of reminders shown; getReminderCount clears it after a 24-hour
     * gap.
     */
    private val KEY_REMINDER_COUNT = "key_reminder_count"

    /**
     * 指定跳转app包名
     */
    private val KEY_SET_PKG_NAME = "key_set_pkg_name"

    private val KEY_POLICE_READED = "key_police_readed"

    /**
     * Null until init runs; before that, readValue returns each caller's default and writeValue
     * does nothing, so nothing set before init is kept.
     */
    private var mSP: MMKV? = null

    private fun setFunCount(report: NotificationHelper2.NotifyType, count: Int) {
        writeValue("$KEY_FUN_COUNT${report.name}", count)
    }

    private fun setReminderCount(report: NotificationHelper2.NotifyType, count: Int) {
        writeValue("$KEY_REMINDER_COUNT${report.name}", count)
    }

    private fun setPkgName(pkgName: String) {
        writeValue(KEY_SET_PKG_NAME, pkgName)
    }

    /**
     * 读取对应类型的值
     * @return 对应 key 的值
     */
    private fun readValue(key: String, defValue: Any?): Any? {
        // The runtime type of defValue picks the typed MMKV getter, so the default must have the
        // stored value's type, e.g. 0L rather than 0 for a Long key; a null or unlisted default
        // yields null.
        val sp = mSP ?: return defValue
        return when (defValue) {
            is String -> sp.getString(key, defValue)
            is Int -> sp.getInt(key, defValue)
            is Float -> sp.getFloat(key, defValue)
            is Long -> sp.getLong(key, defValue)
            is Boolean -> sp.getBoolean(key, defValue)
            is Set<*> -> sp.getStringSet(key, defValue as Set<String>?)
            else -> null
        }
    }

    private fun writeValue(key: String, data: Any?) {
        val sp = mSP ?: return
        // A value of any other type, including null, matches no branch and is not written.
        sp.edit().also {
            when (data) {
                is String -> it.putString(key, data)
                is Int -> it.putInt(key, data)
                is Float -> it.putFloat(key, data)
                is Long -> it.putLong(key, data)
                is Boolean -> it.putBoolean(key, data)
                is Set<*> -> it.putStringSet(key, data as Set<String>)
            }
        }.apply()
    }

    fun setBoostOffTime(millis: Long) {
        writeValue(KEY_BOOST_OFF, millis)
    }

    fun setCheckInstallApp(isCheck: Boolean) {
        writeValue(KEY_CHECK_INSTALL_APP, isCheck)
    }

    fun setCheckRamLimitProgress(limitProgress: Int) {
        writeValue(KEY_CHECK_RAM_LIMIT_PROGRESS, limitProgress)
    }

    fun setCheckRamRealtime(checkRealTime: Boolean) {
        writeValue(KEY_CHECK_RAM_REALTIME, checkRealTime)
    }

    fun setForceStopText(text: String) {
        writeValue(KEY_FORCE_STOP_TEXT, text)
    }

    fun setGpuManufacturer(name: String) {
        writeValue(KEY_GPU_MANUFACTURER, name)
    }

    fun setGpuName(name: String) {
        writeValue(KEY_GPU_NAME, name)
    }

    fun initInstallTime() {
        // Only the first call stores the time; later calls keep it.
        if (getInstallTime() > 0) return
        writeValue(KEY_INSTALL_TIME, System.currentTimeMillis())
    }

    fun setBatteryOptTime(time: Long) {
        writeValue(KEY_LAST_BATTERY_OPT_TIME, time)
    }

    fun setBoostTime(time: Long) {
        writeValue(KEY_LAST_BOOST_TIME, time)
    }

    fun setCleanTime(time: Long) {
        writeValue(KEY_LAST_CLEAN_TIME, time)
    }

    fun setCoolTime(time: Long) {
        writeValue(KEY_LAST_COOL_TIME, time)
    }

    /**
     * Aliases that write the same keys as setBoostTime, setCleanTime and setCoolTime.
     */
    fun setLastBoostTime(time: Long) = setBoostTime(time)
    fun setLastCleanTime(time: Long) = setCleanTime(time)
    fun setLastCoolTime(time: Long) = setCoolTime(time)

    /**
     * 设置上一次提醒时间并使总数加1
     */
    fun recordFunTriggered(type: NotificationHelper2.NotifyType) {
        // getFunCount runs before the new time is written, so if 24 hours have passed since the
        // last trigger the count restarts and this call stores 1; the two notification calls
        // follow the write.
        setFunCount(type, getFunCount(type) + 1)
        val curTime = System.currentTimeMillis()
        writeValue(KEY_FUN_TIME + type.name, curTime)

        // 取消美化大通知
        NotificationHelper2.cancelNotification(VApp.getInstance())
        // 显示新的
        NotificationHelper.show(VApp.getInstance())
    }

    fun setNotificationBlackList(blackList: Set<String>) {
        writeValue(KEY_NOTIFICATION_BLACK, blackList)
    }

    fun markPoliceRead() {
        writeValue(KEY_POLICE_READED, true)
    }

    /**
     * 设置提醒开关
     * @param type 提醒类型
     */
    fun setReminderEnabled(type: ReminderType, enabled: Boolean) {
        // isReminderEnabled defaults to true, so every type reads as enabled until it is set false
        // here.
        writeValue(KEY_REMINDER_SWITCH + type.value, enabled)
    }

    /**
     * 设置上一次提醒时间并使总数加1
     */
    fun recordReminderShown(type: NotificationHelper2.NotifyType) {
        // Same order as recordFunTriggered: the count is read, and possibly reset to 0, before the
        // new time is stored.
        setReminderCount(type, getReminderCount(type) + 1)
        writeValue(KEY_REMINDER_TIME + type.name, System.currentTimeMillis())

        // 取消美化大通知
        NotificationHelper2.cancelNotification(VApp.getInstance())
        // 显示新的
        NotificationHelper.show(VApp.getInstance())
    }

    fun setTemOff(off: Float) {
        writeValue(KEY_TEM_OFF, off)
    }

    /**
     * Keeps a running total: each amount is added to the stored sum, which starts at 0L.
     */
    fun addJunkCleaned(junk: Long) {
        val curJunk = getCleanJunk()
        writeValue(KEY_CLEAN_JUNK, curJunk + junk)
    }

    fun addWhiteListPkg(pkg: String) {
        // The set is copied to a list, changed and turned back into a set, so adding a package
        // that is already present still leaves one entry.
        val mutableList = getWhiteList().toMutableList()
        mutableList.add(pkg)
        writeValue(KEY_PROCESS_WHITE_LIST, mutableList.toSet())
    }

    fun getBoostOffTime() = readValue(KEY_BOOST_OFF, 0L) as Long

    fun getCheckRamLimitProgress() = readValue(KEY_CHECK_RAM_LIMIT_PROGRESS, 81) as Int

    fun isCheckRamRealtime() = readValue(KEY_CHECK_RAM_REALTIME, true) as Boolean

    fun isCheckInstallApp() = readValue(KEY_CHECK_INSTALL_APP, true) as Boolean

    fun getCleanJunk() = readValue(KEY_CLEAN_JUNK, 0L) as Long

    /** 安装时间，单位：天 **/
    fun getInstallDays(): Int {
        // Without a stored install time the default is now, giving 1. Whole days come from integer
        // division and 1 is added, so an install 36 hours ago gives diff 1 and returns 2.
        val installTime = readValue(KEY_INSTALL_TIME, System.currentTimeMillis()) as Long
        val diff = (System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24)
        return diff.toInt() + 1
    }

    fun getForceStopText() = readValue(KEY_FORCE_STOP_TEXT, "") as String

    /**
     * The 24-hour window runs from the last trigger, or from the install time if no trigger is
     * stored. For example, with a last trigger at 10:00 yesterday, the stored count is returned at
     * 09:00 today, and at 10:00 it is overwritten with 0. With neither time stored the base is 0,
     * so the count reads as 0.
     */
    fun getFunCount(report: NotificationHelper2.NotifyType): Int {
        val lastFunTime = getFunTime(report)
        // 如果超过一天，次数归零
        if ((System.currentTimeMillis() - lastFunTime) >= (1000 * 60 * 60 * 24)) {
            writeValue("$KEY_FUN_COUNT${report.name}", 0)
            return 0
        }
        return readValue("$KEY_FUN_COUNT${report.name}", 0) as Int
    }

    fun getGpuManufacturer(): String {
        return readValue(KEY_GPU_MANUFACTURER, "") as String
    }

    fun getGpuName(): String {
        return readValue(KEY_GPU_NAME, "") as String
    }

    fun getInstallTime() = readValue(KEY_INSTALL_TIME, 0L) as Long

    /**
     * 获取上一次触发时间
     * 如果不大于零，则返回安装时间
     */
    fun getFunTime(report: NotificationHelper2.NotifyType): Long {
        val time = readValue(KEY_FUN_TIME + report.name, 0L) as Long
        return if (time > 0) time else getInstallTime()
    }

    fun getNotificationBlackList(): Set<String> {
        return readValue(KEY_NOTIFICATION_BLACK, setOf<String>()) as Set<String>
    }

    fun isPoliceReaded(): Boolean {
        return readValue(KEY_POLICE_READED, false) as Boolean
    }

    fun getWhiteList() = readValue(KEY_PROCESS_WHITE_LIST, setOf<String>()) as Set<String>

    fun getReminderCount(report: NotificationHelper2.NotifyType): Int {
        // Same rolling 24-hour reset as getFunCount, measured from getReminderTime.
        val lastReminderTime = getReminderTime(report)
        // 如果超过一天，次数归零
        if ((System.currentTimeMillis() - lastReminderTime) >= (1000 * 60 * 60 * 24)) {
            writeValue("$KEY_REMINDER_COUNT${report.name}", 0)
            return 0
        }
        return readValue("$KEY_REMINDER_COUNT${report.name}", 0) as Int
    }

    fun isReminderEnabled(type: ReminderType) =
        readValue(KEY_REMINDER_SWITCH + type.value, true) as Boolean

    /**
     * 获取上一次提醒时间
     * 如果不大于零，则返回安装时间
     */
    fun getReminderTime(report: NotificationHelper2.NotifyType): Long {
        val time = readValue(KEY_REMINDER_TIME + report.name, 0L) as Long
        return if (time > 0) time else getInstallTime()
    }

    fun getPkgName(): String {
        // The settings package is looked up through SettingsResolver only while the stored value
        // is empty; the result is then stored, so later calls read it back.
        var pkgName = readValue(KEY_SET_PKG_NAME, "") as String
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = SettingsResolver.INSTANCE.getSettingsPackageName(VApp.getInstance())
            setPkgName(pkgName)
        }
        return pkgName
    }

    /** 温控偏移值 **/
    fun getTemOff() = readValue(KEY_TEM_OFF, 0F) as Float

    private fun migrateSharedPrefs(context: Context, fileName: String, mmkv: MMKV) {
        val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // All entries of the SharedPreferences file with the same name are copied into MMKV. The
        // file is then cleared with commit, which writes synchronously, so later imports find
        // nothing to copy.
        mmkv.importFromSharedPreferences(sp)
        sp.edit().also {
            it.clear()
            it.commit()
        }
    }

    fun init(context: Context) {
        // Repeated calls in the same process return here, so MMKV is initialized and migrated once
        // per process.
        if (mSP != null) {
            return
        }
        MMKV.initialize(context)
        // MULTI_PROCESS_MODE lets several processes of the app share this store; the migration
        // uses the application instance rather than the passed context.
        mSP = MMKV.mmkvWithID("appconfig.xml", MMKV.MULTI_PROCESS_MODE).also {
            migrateSharedPrefs(VApp.getInstance(), "appconfig.xml", it)
        }
    }

    fun removeWhiteListPkg(pkg: String) {
        // Removes the package if it is present; the list built from the set holds at most one
        // copy.
        val mutableList = getWhiteList().toMutableList()
        mutableList.remove(pkg)
        writeValue(KEY_PROCESS_WHITE_LIST, mutableList.toSet())
    }
}
