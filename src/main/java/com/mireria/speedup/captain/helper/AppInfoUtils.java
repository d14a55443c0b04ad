/*
 * Answers questions about installed and archived packages through the system PackageManager,
 * mostly turning a missing package into null, an empty string or 0 instead of an exception. Icons
 * are memoised in a static map keyed by package name, while labels, sizes and times are looked up
 * again on each call. getInstallDateString formats the time from getLastModifiedTime.
 * openAppSettings opens the system app-details screen only after an accessibility permission check
 * and an activity lookup both pass.
 */
package com.mireria.speedup.captain.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import com.cloud.cleanjunksdk.cache.FileSizeUtil;
import com.mireria.speedup.captain.base.permission.PermissionGuide;
import com.mireria.speedup.captain.base.utils.utilcode.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 软件信息的工具类
 *
 */
public final class AppInfoUtils {

	/**
	 * Loaded icons keyed by package name. A null icon is stored as well, and the containsKey check
	 * lets that cached null be returned without another lookup; nothing here removes entries.
	 */
	private static Map<String, Drawable> iconCache = new HashMap<String, Drawable>();


	public static Drawable getAppIcon(String packageName) {
		if (isBlank(packageName)) {
			return null;
		}
		if(iconCache.containsKey(packageName)){
			return iconCache.get(packageName);
		}
		try {
			PackageManager pm = Utils.d().getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			Drawable drawable = info == null ? null : info.applicationInfo.loadIcon(pm);
			iconCache.put(packageName, drawable);
			return drawable;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppLabel(String packageName) {
		if (isBlank(packageName)) {
			return "";
		}
		try {
			PackageManager pm = Utils.d().getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			// A blank name or any exception yields an empty string, but a null PackageInfo yields
			// null, so callers can get either.
			return info == null ? null : info.applicationInfo.loadLabel(pm).toString();
		} catch (Exception ex) {
			return "";
		}
	}

	public static String getArchiveAppLabel(String archiveFilePath) {
		try {
			PackageManager pm = Utils.d().getPackageManager();

			PackageInfo pi = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				ApplicationInfo ai = pi.applicationInfo;
				// The archive is not installed, so its source paths are pointed at the file
				// itself; loadLabel then loads the label from the archive's own resources.
				ai.sourceDir = archiveFilePath;
				ai.publicSourceDir = archiveFilePath;
				return ai.loadLabel(pm).toString();
			}
		} catch (Exception ex) {

		}
		return null;
	}

	public static long getAppSize(String packageName) {
		if (isBlank(packageName)) {
			return 0;
		}
		try {
			PackageManager pm = Utils.d().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
			String sourceDir = appInfo.sourceDir;
			String dataDir = appInfo.dataDir;
			// APK file length plus what FileSizeUtil reports for the data directory; for example,
			// a 20 MB APK and 5 MB of data give 25 MB. File.length() returns 0 for a file it can't
			// read.
			long size = new File(sourceDir).length() + FileSizeUtil.getFileSize(new File(dataDir));
			return size;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Keeps launchable packages only, optionally drops those flagged FLAG_SYSTEM, and leaves out
	 * the caller's own package by a case-insensitive match. An exception during the scan ends it
	 * and returns the names collected so far.
	 */
	public static List<String> getInstalledPackageNames(Context context, boolean excludeSystemPackage) {
		List<String> packNames = new ArrayList<String>();
		try {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> apps = pm.getInstalledPackages(0);
			for (PackageInfo packInfo : apps) {
				if (excludeSystemPackage && ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
					continue;
				}
				if (pm.getLaunchIntentForPackage(packInfo.packageName) == null) {
					continue;
				}
				// 不包含我自己
				if (packInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
					continue;
				}
				packNames.add(packInfo.packageName);
			}
		} catch (Exception e) {

		}

		return packNames;
	}

	public static String getInstallDateString(String packageName) {
		long date = getLastModifiedTime(packageName);
		// A blank or unknown package gives time 0, which formats in the device's default time zone
		// as 1970-01-01, or as 1969-12-31 west of UTC.
		String dateStr = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH).format(new Date(date));
		return dateStr;
	}

	public static long getLastModifiedTime(String packageName) {
		if (isBlank(packageName)) {
			return 0;
		}
		try {
			PackageManager pm = Utils.d().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
			String sourceDir = appInfo.sourceDir;
			// The APK file's modification time stands in for the install time; lastModified()
			// returns 0 when the file is missing or unreadable.
			long lastModifiedTime = new File(sourceDir).lastModified();
			return lastModifiedTime;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getArchivePackageName(String archiveFilePath) {
		PackageManager pm = Utils.d().getPackageManager();
		// An archive that can't be parsed gives null info and so an empty string.
		PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return info.packageName;
		}
		return "";
	}

	private static boolean hasActivityFor(Intent intent) {
		PackageManager packageManager = Utils.d().getPackageManager();
		// MATCH_DEFAULT_ONLY keeps activities that accept CATEGORY_DEFAULT, which are the ones an
		// implicit startActivity can reach.
		List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		return infoList.size() > 0;
	}


	/**
	 * Null, empty and whitespace-only strings count as blank; for example, a tab followed by a
	 * space is blank, but " a " is not.
	 */
	private static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		int len = str.length();
		if (len == 0) {
			return true;
		}
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both guards return silently. Checking hasActivityFor before startActivity avoids
	 * ActivityNotFoundException when no app-details screen can handle the intent.
	 */
	public static void openAppSettings(Activity activity, String pkgName) {
		if (!PermissionGuide.INSTANCE.isPermissionGranted(PermissionGuide.PermissionType.Accessibility, activity)) {
			return;
		}
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.parse("package:" + pkgName);
		i.setData(uri);

		if (!hasActivityFor(i)) {
			return;
		}
		activity.startActivity(i);
	}

}
