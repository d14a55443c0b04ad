/*
 * Keeps a paid flag and a pay-dialog display counter in a private preferences file, using static
 * fields behind a single instance. init must run first: until it sets prefs, reads return false or
 * 0 and writes are silently dropped. checkVip sends a stats report before reading the flag. The
 * sync methods just forward to the setters.
 */
package com.mireria.speedup.captain.pay.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.mireria.speedup.captain.pay.callbacks.StatsReporter;

import kotlin.jvm.internal.Intrinsics;

public final class VipStore {
  public static final VipStore instance = new VipStore();

  private static Context appContext;

  private static SharedPreferences prefs;

  private static int payDialogShowTimes;

  private static boolean vipFlag;

  /**
   * 初始化
   */
  private final void initPrefs(Context context) {
    // The file name and key strings used below must stay unchanged, or values saved earlier are no
    // longer found.
    prefs = context.getSharedPreferences("peyment.xml", Context.MODE_PRIVATE);
  }

  /**
   * 检测VIP
   */
  public final boolean checkVip() {
    // A fixed event is reported on every check before the flag is read. isVip reads the flag
    // without this report.
    StatsReporter.instance.report(102L, 148.0F);
    return isVip();
  }

  /**
   * 设置VIP状态
   */
  public final void setVip(boolean hasPaid) {
    SharedPreferences sharedPreferences = prefs;
    if (sharedPreferences == null) {
      // A write before init is lost, not queued for later.
      return;
    }
    SharedPreferences sharedPreferences2 = prefs;
    if (sharedPreferences2 != null) {
      // apply saves to disk in the background, but the next read already sees the new value.
      sharedPreferences2.edit().putBoolean("key_vip", hasPaid).apply();
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * 对话框展示次数
   */
  public final int getDialogTimes() {
    // Returns the same stored counter as getPayDialogShowTimes.
    return getPayDialogShowTimes();
  }

  /**
   * 对话框展示次数
   */
  public final int getPayDialogShowTimes() {
    SharedPreferences sharedPreferences = prefs;
    if (sharedPreferences == null) {
      return 0;
    }
    SharedPreferences sharedPreferences2 = prefs;
    if (sharedPreferences2 != null) {
      return sharedPreferences2.getInt("key_pay_dialog_show_times", 0);
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final void init(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Repeated calls keep the first preferences, and later contexts are ignored.
    if (prefs != null) {
      return;
    }
    appContext = context;
    if (appContext != null) {
      initPrefs(context);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("nobrkvr");
      throw null;
    }
  }

  /**
   * 是否为付费用户
   */
  public final boolean isVip() {
    SharedPreferences sharedPreferences = prefs;
    if (sharedPreferences == null) {
      return false;
    }
    SharedPreferences sharedPreferences2 = prefs;
    if (sharedPreferences2 != null) {
      return sharedPreferences2.getBoolean("key_vip", false);
    }
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * 对话框展示次数
   */
  public final void setPayDialogShowTimes(int count) {
    SharedPreferences sharedPreferences = prefs;
    if (sharedPreferences == null) {
      return;
    }
    SharedPreferences sharedPreferences2 = prefs;
    if (sharedPreferences2 != null) {
      // The count is stored as given with no increment here. A caller that reads 2 must write 3
      // itself.
      sharedPreferences2.edit().putInt("key_pay_dialog_show_times", count).apply();
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final void syncVip(boolean hasPaid) {
    setVip(hasPaid);
  }

  public final void syncDialogShowTimes(int count) {
    setPayDialogShowTimes(count);
  }

  private VipStore() {}
}
