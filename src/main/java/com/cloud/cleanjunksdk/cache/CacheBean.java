package com.cloud.cleanjunksdk.cache;

import java.util.ArrayList;

/**
 * One installed app with cache junk: its package, the routes read from table b and the paths
 * found for them, with their total size.
 */
public class CacheBean {
    private String md564Package;
    private String packageName;
    private String appName;
    private String[] routes;
    private String routesS;
    private ArrayList<PathBean> pathBeen = new ArrayList<PathBean>();
    private long size;

    public String getMD564Package() {
        return md564Package;
    }

    public void setMD564Package(String md564Package) {
        this.md564Package = md564Package;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setRoutes(String[] routes) {
        this.routes = routes;
    }

    public String getRoutesS() {
        return routesS;
    }

    public void setRoutesS(String routesS) {
        this.routesS = routesS;
    }

    public ArrayList<PathBean> getPathBeen() {
        return pathBeen;
    }

    public void setPathBeen(ArrayList<PathBean> pathBeen) {
        this.pathBeen = pathBeen;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
