package com.cloud.cleanjunksdk.cache;

/**
 * One path rule of an app (a row of table e joined with its folder spec in table c), and once
 * measured, the path to clean and its size.
 */
public class PathBean {
    private boolean deep;
    private String routeId;
    private String langnamedesc;
    private int routetype;
    private int cleartime;
    private String dir;
    private String dir1;
    private String dir2;
    private String dir3;
    private boolean hasSpecialCharactor;
    private String specialCharactor;
    private String packageName;
    private String cleanPath;
    private long size;
    private String cacheJunkDesc;

    public void setDeep(boolean deep) {
        this.deep = deep;
    }

    public void setRouteinqueryRoute_id(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteinquery_langnamedesc() {
        return langnamedesc;
    }

    public void setRouteinquery_langnamedesc(String langnamedesc) {
        this.langnamedesc = langnamedesc;
    }

    public int getRouteinquery_routetype() {
        return routetype;
    }

    public void setRouteinquery_routetype(int routetype) {
        this.routetype = routetype;
    }

    public void setCleartime(int cleartime) {
        this.cleartime = cleartime;
    }

    public void setPathquerydir_dir(String dir) {
        this.dir = dir;
    }

    public String getPathquerydir_dir1() {
        return dir1;
    }

    public void setPathquerydir_dir1(String dir1) {
        this.dir1 = dir1;
    }

    public String getPathquerydir_dir2() {
        return dir2;
    }

    public void setPathquerydir_dir2(String dir2) {
        this.dir2 = dir2;
    }

    public String getPathquerydir_dir3() {
        return dir3;
    }

    public void setPathquerydir_dir3(String dir3) {
        this.dir3 = dir3;
    }

    public boolean isHasSpecialCharactor() {
        return hasSpecialCharactor;
    }

    public void setHasSpecialCharactor(boolean hasSpecialCharactor) {
        this.hasSpecialCharactor = hasSpecialCharactor;
    }

    public String getSpecialCharactor() {
        return specialCharactor;
    }

    public void setSpecialCharactor(String specialCharactor) {
        this.specialCharactor = specialCharactor;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCleanPath() {
        return cleanPath;
    }

    public void setCleanPath(String cleanPath) {
        this.cleanPath = cleanPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCacheJunkDesc(String cacheJunkDesc) {
        this.cacheJunkDesc = cacheJunkDesc;
    }
}
