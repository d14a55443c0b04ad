package com.mireria.speedup.captain.helper;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class StorageUtils {
    private static String[] SIZE_UNITS =
            new String[]{"B", "KB", "MB", "GB", "TB"};

    public static long getStorageTotal(Context context, String uuid) {
        UUID storageUuid;
        if (uuid == null) {
            try {
                storageUuid = StorageManager.UUID_DEFAULT;
            } catch (Exception | NoClassDefFoundError | NoSuchFieldError ignore) {
                return -1;
            }
        } else {
            storageUuid = UUID.fromString(uuid);
        }
        final StorageStatsManager stats;
        try {
            stats =
                    context
                            .getSystemService(StorageStatsManager.class);
            return stats.getTotalBytes(storageUuid);
        } catch (IOException ignore) {
            return -1;
        }

}

    public static String formatSize(float size, float k, Context context) {
        int unit = 0;
        while (size > k && unit < 4) {
            size = size / k;
            unit++;
        }
        return String.format(Locale.ENGLISH, " %.2f %s ", size, SIZE_UNITS[unit]);
    }

    private static String getFallbackUsage(Context context) {
        File storage = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(storage.getPath());
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        String usage = formatSize(total - free, 1000, context);
        String totalSize = formatSize(total, 1000, context);
        return "Storage Usage " + usage + "/" + totalSize;
    }

    public static String getStorageUsage(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Method getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
                StorageVolume[] storageVolumes = (StorageVolume[]) getVolumeList.invoke(sm);
                long totalPrimary = 0;
                long totalAll = 0;
                if (storageVolumes != null) {
                    Method getPathFile = null;
                    for (StorageVolume volume : storageVolumes) {
                        if (getPathFile == null) {
                            getPathFile = volume.getClass().getDeclaredMethod("getPathFile");
                        }
                        File path = (File) getPathFile.invoke(volume);
                        long total = path.getTotalSpace();
                        long free = path.getUsableSpace();
                        totalPrimary += total - free;
                        totalAll += total;
                    }

                }
                return "Storage Usage " + formatSize(totalPrimary, 1000, context) + "/" + formatSize(totalAll, 1000, context);
            } catch (Exception ignore) {
                return getFallbackUsage(context);
            }
        }
        try {
            Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List volumes = (List) getVolumes.invoke(sm);
            long totalPrimary = 0;
            long total = 0;

            for (Object volume : volumes) {
                long totalVolume = 0;
                long freeVolume = 0;
                int type = volume.getClass().getField("type").getInt(volume);
                if (type == 1) {
                    // Type 1: total size from the storage stats where available
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String uuid = (String) volume.getClass().getDeclaredMethod("getFsUuid").invoke(volume);
                        totalVolume = getStorageTotal(context, uuid);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        totalVolume = (long) StorageManager.class.getMethod("getPrimaryStorageSize").invoke(sm);
                    }
                    boolean isMounted = (boolean) volume.getClass().getDeclaredMethod("isMountedReadable").invoke(volume);
                    if (isMounted) {
                        File path = (File) volume.getClass().getDeclaredMethod("getPath").invoke(volume);
                        if (totalVolume == 0) {
                            totalVolume = path.getTotalSpace();
                        }
                        freeVolume = path.getFreeSpace();
                        long totalPath = path.getTotalSpace();
                        totalPrimary += totalVolume - freeVolume;

                    }
                } else if (type == 0) {
                    // Type 0: sizes from the mounted path
                    boolean isMounted = (boolean) volume.getClass().getDeclaredMethod("isMountedReadable").invoke(volume);
                    if (isMounted) {
                        File path = (File) volume.getClass().getDeclaredMethod("getPath").invoke(volume);
                        long totalPath = path.getTotalSpace();
                        long freePath = path.getFreeSpace();
                        totalVolume = path.getTotalSpace();
                        totalPrimary += totalPath - freePath;

                    }
                }

                total += totalVolume;
            }
            String usage = formatSize(totalPrimary, 1000, context);
            String totalSize = formatSize(total, 1000, context);
            return "Storage Usage " + usage + "/" + totalSize;
        } catch (Exception ignore) {
            return getFallbackUsage(context);
        }
    }
}
