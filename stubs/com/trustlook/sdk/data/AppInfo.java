// Stand-in for the Trustlook cloud scan SDK (not served here): an app's scan record
// (package, apk path, md5, risk score), a plain holder.
package com.trustlook.sdk.data;

public final class AppInfo {
    private String packageName;
    private String apkPath;
    private String md5;
    private int score;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
