/*
 * Scans a caller-supplied list of package names for cache junk on an AsyncTask, using a SQLite
 * rules database to turn each package into folder paths and then measuring those folders on
 * storage. doInBackground runs the stages in order: hash the names, look up route ids, expand
 * routes into path rows, resolve folder ids to hex names, match and size folders under the storage
 * roots, attach localized descriptions, then scan Android/data for tmp, temp, log and cache
 * entries. Packages that drop out at the route, path or size stage gather in one shared
 * noCacheBeans list, and only those get the Android/data scan. Finished packages go out through
 * publishProgress to callback.onCacheJunkEmitOne, and onPostExecute reports completion. Errors are
 * passed to callback.error with a numeric code unless silent is set.
 */
package com.cloud.cleanjunksdk.cacheforone;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.cleanjunksdk.ad.AdSwitch;
import com.cloud.cleanjunksdk.cache.SpecialPathMatcher;
import com.cloud.cleanjunksdk.task.CacheSpecificCallback;
import com.cloud.cleanjunksdk.task.CleanTaskImpl;
import com.cloud.cleanjunksdk.tools.SqlListBuilder;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Runs with no input parameters, publishes one CacheBeanForOne per progress step, and returns true
 * only after every stage has run; it returns false when there are no package beans, the database
 * cannot be opened, or no package has routes.
 */
public final class CacheJunkScanTask extends AsyncTask<Void, CacheBeanForOne, Boolean> {
    /**
     * Always replaced by the constructor's list; createPackageBeans walks it in order, so the
     * order of emitted beans follows this list.
     */
    private ArrayList<String> packageNames = new ArrayList<>();
    /**
     * Opened in doInBackground and read through this field by lookupDescription, while the other
     * stages receive it as a parameter; getLanguageFallbacks therefore only works while it is
     * open. Both closing sites check isOpen, so the second close is skipped.
     */
    public SQLiteDatabase database;
    /**
     * When true, every catch block suppresses both callback.error and the stack trace, so a
     * failure only shows up as missing paths, empty descriptions or an empty result.
     */
    public boolean silent;
    /**
     * Receives error codes, each emitted bean and the completion signal; it is called without a
     * null check, so it has to be non-null.
     */
    private CacheSpecificCallback callback;

    /**
     * Builds "language-country" from the app configuration locale, for example language "pt" with
     * country "BR" gives "pt-BR"; an empty country gives just the language, and a missing app
     * context or empty language gives "en". Callers then pass the tag through
     * LanguageKeyMapper.toLanguageKey before choosing fallbacks.
     */
    private static String getLocaleTag() {
        Locale locale; String language; String country;
        if (CleanTaskImpl.getAppContext() != null) {
            locale = CleanTaskImpl.getAppContext().getResources().getConfiguration().locale;
            language = locale.getLanguage();
            country = locale.getCountry();
            if (!TextUtils.isEmpty(language)) {
                if (!TextUtils.isEmpty(country)) {
                    language += "-" + country;
                }
                return language;
            }
        }
        language = "en";
        return language;
    }

    /**
     * The list is stored as a reference, so changes made to it before the task executes change
     * which packages are scanned.
     */
    public CacheJunkScanTask(CacheSpecificCallback cacheSpecificCallback, ArrayList<String> arrayList) {
        this.callback = cacheSpecificCallback;
        this.packageNames = arrayList;
    }

    /**
     * Finds the entry for the first matching code in a language list, takes the first value of
     * that entry as a group id, and returns column b of table a for that id. For the list "xx:5,9"
     * and codes {"xx"}, findLanguageRow yields {"5","9"} and the query runs with id "5". Returns
     * "" when the id is empty, not above zero, has no row, or its column is NULL.
     */
    private String lookupDescription(String languageList, String[] localeCodes) {
        String[] pair = findLanguageRow(this.database, languageList, localeCodes);
        String groupRef;
        try {
            groupRef = pair[0];
            // A non-numeric id makes Integer.valueOf throw; the outer catch reports it with code
            // 206 and the method returns "".
            if (TextUtils.isEmpty(groupRef) || !((Integer.valueOf(groupRef.trim())) > 0)) {
                return "";
            }
            Cursor groupCursor = null;
            try {
                groupCursor = this.database.rawQuery("select b from a where a = ? ", new String[]{groupRef});
                // Only the first row is read; the assignment to groupRef merely carries the text
                // out as the return value.
                return groupCursor != null && groupCursor.moveToFirst() && !groupCursor.isNull(0)
                        ? (groupRef = groupCursor.getString(0)) : "";
            } catch (Exception e) {
                // After this inner catch reports 8003, control falls through to the final return
                // of "".
                if (!this.silent) {
                    this.callback.error(8003, e);
                    e.printStackTrace();
                }
            } finally {
                if (groupCursor != null) {
                    groupCursor.close();
                }
            }
        } catch (Exception e) {
            if (!this.silent) {
                this.callback.error(206, e);
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * For each bean, one query joins table e with table c over the bean's comma-separated route
     * ids and turns every usable row into a PathBean that carries the bean's package name. Beans
     * that gain at least one PathBean are returned; the rest are appended to noCacheBeans. As a
     * side effect, parsePathQuery adds every first- and second-level folder id to
     * outPackageSubdirs with a null value, which loadPathNames fills in later.
     */
    private ArrayList<CacheBeanForOne> loadPathBeans(SQLiteDatabase db, ArrayList<CacheBeanForOne> beans, HashMap<String, String> outPackageSubdirs, ArrayList<CacheBeanForOne> noCacheBeans) {
        ArrayList<CacheBeanForOne> result = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            CacheBeanForOne bean = beans.get(i);
            ArrayList<PathBean> pathBeans = new ArrayList<>();

            Cursor cursor = null;
            try {
                // Result columns as used below: 0 clear time, 1 route id, 2 language field, 3 path
                // query, 4 read but unused, 5 route type, 6 level.
                cursor = db.rawQuery("select e.e,e.c,e.g,c.b,e.f,e.b,e.d from e inner join c on e.c = c.a where e.a in (" + bean.getRoutesS() + ")", null);

                while (cursor.moveToNext()) {
                    // The deep flag is true only when the level column equals 2.
                    boolean supportedLevel = (cursor.getInt(6) == 2);
                    String langDisplayName = cursor.getString(2);

                    cursor.getInt(4);
                    int routeKind = cursor.getInt(5);
                    int clearTimeValue = cursor.getInt(0);

                    String dirQuery = cursor.getString(3);
                    String primaryQuery = dirQuery;
                    String variablePatternPart = null;
                    boolean hasVariable = false;
                    // A query such as "10+20//x" splits into the folder-id path "10+20" and the
                    // pattern "x", which is stored as the special character; a query with two
                    // separators, such as "a//b//c", splits into three parts.
                    if (primaryQuery.contains("//")) {
                        String[] parts = primaryQuery.split("//");
                        if (parts.length == 2) {  // only a pattern with exactly one separator is usable
                            primaryQuery = parts[0];
                            variablePatternPart = parts[1];
                            hasVariable = true;
                        } else {
                            // This continue skips only the current row; the cursor loop goes on
                            // with the next one.
                            continue;
                        }

                    }

                    PathBean pathBean = new PathBean();
                    pathBean.setDeep(supportedLevel);
                    pathBean.setRouteinqueryRoute_id(cursor.getString(1));
                    pathBean.setRouteinquery_langnamedesc(langDisplayName);
                    pathBean.setRouteinquery_routetype(routeKind);
                    pathBean.setCleartime(clearTimeValue);
                    // The full unsplit query is kept here, while parsePathQuery receives only the
                    // part before the separator.
                    pathBean.setPathquerydir_dir(dirQuery);

                    // Both branches parse the same primary query and set the package name; they
                    // differ only in the special-character flag and the stored pattern.
                    if (hasVariable) {
                        parsePathQuery(outPackageSubdirs, pathBean, primaryQuery);
                        pathBean.setHasSpecialCharactor(true);
                        pathBean.setSpecialCharactor(variablePatternPart);
                        pathBean.setPackageName(bean.getPackageName());
                    } else {
                        parsePathQuery(outPackageSubdirs, pathBean, primaryQuery);
                        pathBean.setHasSpecialCharactor(false);
                        pathBean.setPackageName(bean.getPackageName());
                    }
                    pathBeans.add(pathBean);
                }
            } catch (Exception e) {
                // PathBeans read before the exception stay in pathBeans, so the bean can still
                // count as having paths.
                if (!this.silent) {
                    this.callback.error(8005, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // An empty list, from no rows, skipped rows or an early failure, moves the bean to
            // noCacheBeans instead of the result.
            if (pathBeans.size() != 0) {
                bean.setPathBeen(pathBeans);
                result.add(bean);
            } else {
                noCacheBeans.add(bean);
            }
        }
        return result;
    }

    /**
     * Makes one bean per package name, recording the name and its hash as MD564Package, which
     * loadRoutes matches against column b of table b. One digest instance is reused for every
     * name. With no app context the list stays empty, and doInBackground then returns false before
     * opening the database.
     */
    private ArrayList<CacheBeanForOne> createPackageBeans(CacheSpecificCallback callback) {
        MessageDigest digest = DigestUtils.newDigest();
        ArrayList<CacheBeanForOne> result = new ArrayList<CacheBeanForOne>();
        try {
            if (CleanTaskImpl.getAppContext() != null) {
                for (int i = 0; i < packageNames.size(); i++) {
                    final CacheBeanForOne cacheBeanForOne = new CacheBeanForOne();
                    // Concatenating with "" turns the hash result into the text form used as the
                    // query argument.
                    String md5Str = "" + DigestUtils.computeHash(digest, packageNames.get(i));
                    cacheBeanForOne.setMD564Package(md5Str);
                    cacheBeanForOne.setPackageName(packageNames.get(i));
                    result.add(cacheBeanForOne);
                }
            }
        } catch (Exception e) {
            if (!silent) {
                callback.error(3004, e);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Looks up table b by each bean's hashed package name. A row whose column a is neither 0 nor
     * -1 supplies a comma-separated route list in column c, kept both as an array and as the raw
     * string that loadPathBeans splices into its IN clause. A row with 0 or -1 sends the bean to
     * noCacheBeans. A package with no row at all lands in neither list, so it gets neither paths
     * nor the Android/data scan.
     */
    private ArrayList<CacheBeanForOne> loadRoutes(ArrayList<CacheBeanForOne> beans, SQLiteDatabase databse, CacheSpecificCallback callback, ArrayList<CacheBeanForOne> noCacheBeans) {
        ArrayList<CacheBeanForOne> result = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            CacheBeanForOne bean = beans.get(i);
            Cursor cursor = null;
            try {
                cursor = databse.rawQuery("select b.a,b.c from b where b.b = ? ", new String[]{bean.getMD564Package() + ""});
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) != 0 && cursor.getInt(0) != -1) {
                        String[] routes = cursor.getString(1).split(",");
                        if (routes.length > 0) {
                            bean.setRoutes(routes);
                            bean.setRoutesS(cursor.getString(1));
                            result.add(bean);
                        }

                    } else {
                        noCacheBeans.add(bean);
                    }
                }
            } catch (Exception e) {
                // A failing query reports 3006 and moves on to the next bean; rows already read
                // for this bean keep their effect.
                if (!this.silent) {
                    callback.error(3006, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * pathPrefix maps folder ids to the hex names filled in by loadPathNames, and prefixToPath
     * maps hex names to folder paths on storage. Each PathBean resolves level one through both
     * maps. With no second level, that folder is measured. Otherwise the first folder's subfolders
     * are listed and matched on the second level's hex name, and a third level, when present, is
     * appended as literal text. Beans that keep any path get the filtered list and its summed
     * size; the rest have their list cleared and go to noCacheBeans.
     */
    private ArrayList<CacheBeanForOne> computeSizes(HashMap<String, String> pathPrefix, ArrayList<CacheBeanForOne> beans, HashMap<String, String> prefixToPath, ArrayList<CacheBeanForOne> noCacheBeans) {
        ArrayList<CacheBeanForOne> result = new ArrayList<CacheBeanForOne>();
        try {
            for (int i = 0; i < beans.size(); i++) {
                CacheBeanForOne bean = beans.get(i);
                ArrayList<PathBean> pathBeans = bean.getPathBeen();
                ArrayList<PathBean> filtered = new ArrayList<>();

                long totalSize = 0;
                int size = pathBeans.size();
                for (int j = 0; j < size; j++) {
                    PathBean pathBean = pathBeans.get(j);

                    if (TextUtils.isEmpty(pathBean.getPathquerydir_dir1())) {
                        // no path to resolve, skipped
                    } else {
                        // Trace for "10+20+abc": id "10" gives hex h1, prefixToPath maps h1 to
                        // folder P, id "20" gives h2, listSubFolders(P) maps h2 to Q, and the
                        // clean path is "Q/abc".
                        String prefix1 = pathPrefix.get(pathBean.getPathquerydir_dir1());
                        if (prefixToPath.containsKey(prefix1)) {

                            if (TextUtils.isEmpty(pathBean.getPathquerydir_dir2())) {
                                if (pathBean.isHasSpecialCharactor()) {
                                    // For pattern paths the matcher decides whether the path is
                                    // kept, and the amount added is whatever getSize holds once
                                    // matches returns.
                                    if (SpecialPathMatcher.matches(pathBean, prefixToPath.get(prefix1))) {
                                        totalSize += pathBean.getSize();
                                        filtered.add(pathBean);
                                    }
                                } else {
                                    final File fileDir2 = new File(prefixToPath.get(prefix1));

                                    // Route types 1, 2, 5 and 6 are measured recursively with
                                    // FileSizeUtils.sizeOf and get a clean path; any other type
                                    // takes File.length() of the path itself and is kept without a
                                    // clean path being set here.
                                    if (pathBean.getRouteinquery_routetype() != 1 && pathBean.getRouteinquery_routetype() != 2 && pathBean.getRouteinquery_routetype() != 5
                                            && pathBean.getRouteinquery_routetype() != 6) {
                                        pathBean.setSize(fileDir2.length());
                                        totalSize += pathBean.getSize();
                                        filtered.add(pathBean);
                                    } else {
                                        // A folder that measures zero is still kept with its clean
                                        // path, so it is reported with size 0 rather than dropped.
                                        long dir3Size = FileSizeUtils.sizeOf(fileDir2);
                                        if (dir3Size != 0) {
                                            //have size need clean
                                            pathBean.setSize(dir3Size);
                                            totalSize += dir3Size;
                                            pathBean.setCleanPath(prefixToPath.get(prefix1));
                                        } else {
                                            //need clean
                                            if (fileDir2.list() != null && fileDir2.list().length > 0) {
                                                pathBean.setSize(dir3Size);
                                                totalSize += dir3Size;
                                            }
                                            pathBean.setCleanPath(prefixToPath.get(prefix1));
                                        }
                                        filtered.add(pathBean);
                                    }
                                }
                            } else {

                                // Subfolders are listed again for every PathBean that has a second
                                // level, keyed the same way as the hex names in pathPrefix; a
                                // second-level id with no matching subfolder drops the PathBean.
                                HashMap<String, String> m2 = StoragePaths.listSubFolders(prefixToPath.get(prefix1));
                                if (m2.containsKey(pathPrefix.get(pathBean.getPathquerydir_dir2()))) {

                                    if (TextUtils.isEmpty(pathBean.getPathquerydir_dir3())) {
                                        if (pathBean.isHasSpecialCharactor()) {
                                            if (SpecialPathMatcher.matches(pathBean, m2.get(pathPrefix.get(pathBean.getPathquerydir_dir2())))) {
                                                totalSize += pathBean.getSize();
                                                filtered.add(pathBean);
                                            }
                                        } else {

                                            final File fileDir3 = new File(m2.get(pathPrefix.get(pathBean.getPathquerydir_dir2())));

                                            if (pathBean.getRouteinquery_routetype() != 1 && pathBean.getRouteinquery_routetype() != 2 && pathBean.getRouteinquery_routetype() != 5
                                                    && pathBean.getRouteinquery_routetype() != 6) {
                                                pathBean.setSize(fileDir3.length());
                                                totalSize += fileDir3.length();
                                                filtered.add(pathBean);
                                            } else {
                                                long dir3Size = FileSizeUtils.sizeOf(fileDir3);
                                                if (dir3Size != 0) {
                                                    //have size need clean
                                                    pathBean.setSize(dir3Size);
                                                    totalSize += dir3Size;
                                                    pathBean.setCleanPath(m2.get(pathPrefix.get(pathBean.getPathquerydir_dir2())));
                                                } else {
                                                    //need clean
                                                    if (fileDir3.list() != null && fileDir3.list().length > 0) {
                                                        pathBean.setSize(dir3Size);
                                                        totalSize += dir3Size;
                                                    }
                                                    pathBean.setCleanPath(m2.get(pathPrefix.get(pathBean.getPathquerydir_dir2())));
                                                }

                                                filtered.add(pathBean);
                                            }
                                        }
                                    } else {
                                        try {
                                            // The third level is never put into the id map by
                                            // parsePathQuery, so it is used as a literal folder
                                            // name rather than resolved through hex names.
                                            String dir3Path = m2.get(pathPrefix.get(pathBean.getPathquerydir_dir2())) + "/" + pathBean.getPathquerydir_dir3();
                                            if (pathBean.isHasSpecialCharactor()) {
                                                if (SpecialPathMatcher.matches(pathBean, dir3Path)) {
                                                    //need clean
                                                    totalSize += pathBean.getSize();
                                                    filtered.add(pathBean);
                                                }
                                            } else {
                                                final File fileDir4 = new File(dir3Path);

                                                // A third-level path that does not exist drops the
                                                // PathBean; the first two levels are checked only
                                                // through map membership.
                                                if (fileDir4.exists()) {
                                                    long dir4Size = 0;
                                                    if (pathBean.getRouteinquery_routetype() != 1 && pathBean.getRouteinquery_routetype() != 2 && pathBean.getRouteinquery_routetype() != 5
                                                            && pathBean.getRouteinquery_routetype() != 6) {
                                                        pathBean.setSize(fileDir4.length());
                                                        pathBean.setCleanPath(dir3Path);
                                                        dir4Size = fileDir4.length();
                                                        totalSize += dir4Size;
                                                        filtered.add(pathBean);
                                                    } else {
                                                        dir4Size = FileSizeUtils.sizeOf(fileDir4);
                                                        if (dir4Size == 0) {
                                                            //need clean
                                                            if (fileDir4.list() != null && fileDir4.list().length > 0) {
                                                                pathBean.setSize(dir4Size);
                                                                totalSize += dir4Size;
                                                            }
                                                            pathBean.setCleanPath(dir3Path);
                                                            filtered.add(pathBean);
                                                        } else {
                                                            //have size need clean
                                                            pathBean.setCleanPath(dir3Path);
                                                            pathBean.setSize(dir4Size);
                                                            totalSize += dir4Size;
                                                            filtered.add(pathBean);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // This catch covers one PathBean only, so the
                                            // remaining paths of the bean are still processed.
                                            if (!this.silent) {
                                                callback.error(8007, e);
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The same PathBean list object stays on the bean in both branches;
                // scanExternalJunk later appends to it for beans placed in noCacheBeans.
                if (filtered.size() != 0) {
                    beans.get(i).setPathBeen(filtered);
                    beans.get(i).setSize(totalSize);
                    result.add(beans.get(i));
                } else {
                    beans.get(i).getPathBeen().clear();
                    noCacheBeans.add(beans.get(i));
                }
            }
        } catch (Exception e) {
            // An exception here stops the outer loop: beans already in the result are returned,
            // and the unprocessed beans reach neither the result nor noCacheBeans.
            if (!this.silent) {
                callback.error(202, e);
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Fills the null values that parsePathQuery left in the map with the lower-case hex of column
     * b from table d, stored under the decimal text of column a. Ids with no row keep a null
     * value, so computeSizes cannot resolve them.
     */
    private void loadPathNames(SQLiteDatabase databse, HashMap<String, String> result, CacheSpecificCallback callback) {
        String keySql = SqlListBuilder.toInClause(result.keySet());
        Cursor cursor = null;
        try {
            cursor = databse.rawQuery("select a,lower(hex(b)) from d where a in " + keySql, null);
            while (cursor.moveToNext()) {
                result.put(cursor.getInt(0) + "", cursor.getString(1));
            }
        } catch (Exception e) {
            if (!this.silent) {
                callback.error(3009, e);
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For every storage root that has Android/data, checks each no-cache package's folder there
     * and classifies its direct children by the text after the last dot. A name with no dot uses
     * the whole name, because lastIndexOf gives -1 and the substring starts at 0, so a child named
     * "cache" matches. The checks run in order tmp, temp, log, cache, so "a.logcache" is treated
     * as log. Matches are appended to the bean, their sizes are added to its total, and the bean
     * is published after each root where it gained entries.
     */
    private void scanExternalJunk(ArrayList<CacheBeanForOne> noCacheBeans) {
        File root;
        // The three descriptions are resolved once per scan: slot 0 for cache, slot 1 for tmp and
        // temp, slot 2 for log.
        final String[] langSettings = getLanguageFallbacks();
        String rootPath = null;
        for (String rootDir : StoragePaths.getStorageRoots()) {
            root = new File(rootDir + "/Android/data/");
            if (root.exists()) {
                rootPath = rootDir + "/Android/data/";
                for (CacheBeanForOne bean : noCacheBeans) {
                    boolean hasJunk = false;
                    String path = rootPath + bean.getPackageName() + "/";
                    File pathDir = new File(path);
                    if (pathDir.exists()) {
                        File[] children = pathDir.listFiles();
                        if (children != null && children.length > 0) {
                            for (File child : children) {
                                String fileName = child.getName();
                                // Lower-casing makes "X.TMP" match the tmp check as well.
                                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                ext = ext.toLowerCase();
                                PathBean pathBean = null;
                                if (ext.contains("tmp")) {
                                    pathBean = new PathBean();
                                    pathBean.setDeep(true);
                                    pathBean.setCleanPath(child.getAbsolutePath());
                                    // Each matching child records its own size.
                                    pathBean.setSize(FileSizeUtils.sizeOf(child));
                                    pathBean.setCacheJunkDesc(langSettings[1]);
                                } else if (ext.contains("temp")) {
                                    pathBean = new PathBean();
                                    pathBean.setDeep(true);
                                    pathBean.setCleanPath(child.getAbsolutePath());
                                    pathBean.setSize(FileSizeUtils.sizeOf(child));
                                    pathBean.setCacheJunkDesc(langSettings[1]);
                                } else if (ext.contains("log")) {
                                    pathBean = new PathBean();
                                    pathBean.setDeep(true);
                                    pathBean.setCleanPath(child.getAbsolutePath());
                                    pathBean.setSize(FileSizeUtils.sizeOf(child));
                                    pathBean.setCacheJunkDesc(langSettings[2]);
                                } else if (ext.contains("cache")) {
                                    pathBean = new PathBean();
                                    pathBean.setDeep(true);
                                    pathBean.setCleanPath(child.getAbsolutePath());
                                    pathBean.setSize(FileSizeUtils.sizeOf(child));
                                    pathBean.setCacheJunkDesc(langSettings[0]);
                                }
                                if (pathBean != null) {
                                    bean.getPathBeen().add(pathBean);
                                    bean.setSize(bean.getSize() + pathBean.getSize());
                                    hasJunk = true;
                                }
                            }
                        }
                    }
                    if (hasJunk) {
                        publishProgress(bean);
                    }
                }
            }
        }
    }

    /**
     * Chooses fallback codes from the mapped locale: "en" uses en only, "tw" tries tw then cn, and
     * any other key tries itself then en. For each path it finds the entry for the path's language
     * field, then reads the description text for that group id. A path whose id is empty or not
     * positive keeps its current description. Each bean is published after all of its paths are
     * handled, unless the outer catch ends the loop early.
     */
    private void assignDescriptions(ArrayList<CacheBeanForOne> beans, SQLiteDatabase databse) {
        Cursor cursor = null;
        try {
            String locale = getLocaleTag();
            locale = LanguageKeyMapper.toLanguageKey(locale);
            for (CacheBeanForOne bean : beans) {
                for (PathBean pathBean : bean.getPathBeen()) {
                    String retStr = "";
                    String[] langFallbacks;
                    if (locale.equalsIgnoreCase("en")) {
                        langFallbacks = new String[]{"en"};
                    } else if (locale.equalsIgnoreCase("tw")) {
                        langFallbacks = new String[]{"tw", "cn"};
                    } else {
                        langFallbacks = new String[]{locale, "en"};
                    }

                    // The language field is either a list containing ':' or an _id that
                    // findLanguageRow resolves through table e.
                    String[] langSetting = findLanguageRow(databse, pathBean.getRouteinquery_langnamedesc(), langFallbacks);
                    String groupRef = langSetting == null ? null : langSetting[0];
                    if (TextUtils.isEmpty(groupRef) || !((Integer.valueOf(groupRef.trim())) > 0)) {
                        continue;
                    }

                    try {
                        // The method-wide cursor is reused and closed in the finally block on
                        // every iteration.
                        cursor = databse.rawQuery("select b from a where a = ? ", new String[]{groupRef});
                        // output the descriptions requested
                        if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                            Log.d("langSettinglangSetting", pathBean.getRouteinquery_langnamedesc() + "|||" + langFallbacks + ">>>" + cursor.getString(0));
                            retStr = cursor.getString(0);
                        }

                        // A found id with no text still overwrites the description with an empty
                        // string.
                        pathBean.setCacheJunkDesc(retStr);
                    } catch (Exception e) {
                        if (!this.silent) {
                            this.callback.error(8008, e);
                            e.printStackTrace();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                publishProgress(bean);
            }
        } catch (Exception e) {
            if (!this.silent) {
                callback.error(203, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits on '+' (escaped because split takes a regex) into up to three levels; only the first
     * two are added to out for hex resolution. Levels past the third are joined without a
     * separator, so "1+2+a+b" gives dir1 "1", dir2 "2" and dir3 "ab".
     */
    private void parsePathQuery(HashMap<String, String> out, PathBean item, String cleanPath) {
        try {
            String[] p = cleanPath.split("\\+");
            if (p.length > 0) {
                item.setPathquerydir_dir1(p[0]);
                out.put(p[0], null);
            }
            if (p.length > 1) {
                item.setPathquerydir_dir2(p[1]);
                out.put(p[1], null);
            }
            if (p.length > 2) {
                item.setPathquerydir_dir3(p[2]);
            }
            // With more than three parts, this overwrites the dir3 value set just above with the
            // joined remainder.
            if (p.length > 3) {
                String dir3 = "";
                for (int k = 2; k < p.length; k++) {
                    dir3 += p[k];
                }
                item.setPathquerydir_dir3(dir3);
            }
        } catch (Exception e) {
            if (!this.silent) {
                this.callback.error(209, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a language list and returns the two-field entry for the first code in langCodes
     * that occurs in it. A setting without ':' is treated as an _id in table e, and its column g
     * replaces it. Returns null when the codes are null or empty, or when the setting is empty
     * before or after that lookup; it also returns null when no code matches or matching throws.
     * The do/while body runs once, since every path ends in a return or break, and the finally
     * block closes any cursor still held.
     */
    private String[] findLanguageRow(SQLiteDatabase databse, String langSetting, String[] langCodes) {
        Cursor cursor = null;
        String[] retStr = null;
        do {
            try {
                if (langCodes != null && langCodes.length != 0) {
                    if (!TextUtils.isEmpty(langSetting)) {
                        if (!langSetting.contains(":")) {
                            try {
                                // When no row is found, the original text is searched as it is.
                                cursor = databse.rawQuery("select g from e where _id = ?;", new String[]{langSetting});
                                if (cursor != null && cursor.moveToFirst()) {
                                    langSetting = cursor.getString(0);
                                }
                            } catch (Exception e) {
                                if (!this.silent) {
                                    this.callback.error(8002, e);
                                    e.printStackTrace();
                                }
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                    cursor = null;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(langSetting)) {
                            try {
                                for (String langCode : langCodes) {

                                    if (TextUtils.isEmpty(langCode)) {
                                        continue;
                                    }

                                    // entries look like code:first,second separated by '|'
                                    int langIndex = langSetting.indexOf(langCode);
                                    // Example: for "xx:5,9|yy:3,4" and codes {"yy","xx"}, "yy" is
                                    // found at index 7, the next ':' is at 9, and parsing from 10
                                    // returns {"3","4"}.
                                    if (langIndex != -1) {

                                        int groupStartIndex = langSetting.indexOf(":", langIndex);
                                        if (groupStartIndex != -1) {
                                            retStr = parseLangPair(langSetting, groupStartIndex + 1);
                                            return retStr;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                if (!this.silent) {
                                    this.callback.error(207, e);
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                        return null;
                    }
                    return null;
                }
                break;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } while (true);
        return retStr;
    }

    /**
     * Reads at most two fields starting at groupStartIndex, split by ',' and ended by '|', by a
     * third separator or by the end of the string; an empty field becomes "0". Examples: "5,9|…"
     * gives {"5","9"}, ",9" gives {"0","9"}, "5|" gives {"5", null}, and a trailing "7" gives
     * {"7", null}. Callers use only element 0.
     */
    private String[] parseLangPair(String langSetting, int groupStartIndex) {
        String[] retStr = new String[2];
        try {
            int c;
            int s = 0;

            int length = langSetting.length();
            final StringBuilder str = new StringBuilder(10);
            int pairIndex = 0;

            // s becomes 1 at '|', which ends the loop and also skips the tail handling below, so a
            // field just closed by '|' is not written twice.
            for (c = groupStartIndex; c < length && pairIndex < 2 && s == 0; c++) {
                int ch = langSetting.charAt(c);
                if (ch == ',' || ch == '|') {
                    if (str.length() == 0) {
                        retStr[pairIndex] = "0";
                        pairIndex++;
                    } else {
                        retStr[pairIndex] = str.toString();
                        str.delete(0, str.length());
                        pairIndex++;
                    }

                    if (ch == '|') {
                        s = 1;
                    }
                } else {
                    str.append((char) ch);
                }
            }
            if (s == 0) {
                if (pairIndex < 2) {
                    if (str.length() == 0) {
                        retStr[pairIndex] = "0";
                    } else {
                        retStr[pairIndex] = str.toString();
                    }
                }
            }

            str.delete(0, str.length());
        } catch (Exception e) {
            if (!this.silent) {
                this.callback.error(208, e);
                e.printStackTrace();
            }
        }
        return retStr;
    }

    /**
     * Picks fallback codes with the same rule as assignDescriptions, then resolves three fixed
     * language lists through lookupDescription into slots 0, 1 and 2. Because lookupDescription
     * reads the database field, this has to run while the database is open. Returns null if either
     * step throws.
     */
    private String[] getLanguageFallbacks() {
        String[] fallback;
        String[] result = new String[3];
        String locale = getLocaleTag();
        locale = LanguageKeyMapper.toLanguageKey(locale);
        String arrayStr;
        try {
            if (locale.equalsIgnoreCase("en")) {
                fallback = new String[]{"en"};
            } else if (locale.equalsIgnoreCase("tw")) {
                fallback = new String[]{"tw", "cn"};
            } else {
                fallback = new String[]{locale, "en"};
            }
        } catch (Exception e) {
            if (!this.silent) {
                this.callback.error(205, e);
                e.printStackTrace();
            }
            return null;
        }
        try {
            // Each list uses the code:first,second form with '|' between entries; only the first
            // number of the matched entry is used as the group id.
            arrayStr = "ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772|sr:48,772|de:1,772|ko:4,772|it:1,772|tr:49,772|sk:1,772|ar:62,772|uk:51,772|in:52,772|cs:50,772|ja:57,2063|es:5,772";
            result[0] = lookupDescription(arrayStr, fallback);

            arrayStr = "ru:160,1211|en:152,1211|cn:60,4391";
            result[1] = lookupDescription(arrayStr, fallback);

            arrayStr = "ru:100,1001|en:3361,1001|cn:26,4462|es:2683,1001|pt:3097,1001";
            result[2] = lookupDescription(arrayStr, fallback);
        } catch (Exception e) {
            if (!this.silent) {
                this.callback.error(204, e);
                e.printStackTrace();
            }
            return null;
        }
        return result;
    }

    /**
     * The stages depend on one another: loadPathBeans fills the id keys that loadPathNames
     * resolves, and computeSizes needs both maps. Each stage also appends to noCacheBeans, so
     * scanExternalJunk has to run last.
     */
    @Override
    protected final Boolean doInBackground(Void[] v) {
        ArrayList<CacheBeanForOne> packageBeans = createPackageBeans(callback);
        if (packageBeans.size() == 0) {
            return false;
        }

        // The database is opened by name through AdSwitch; a null handle ends the task with false
        // before any route lookup.
        database = AdSwitch.openDatabase("c");
        if (database == null) {
            return false;
        }

        ArrayList<CacheBeanForOne> noCacheBeans = new ArrayList<>();
        ArrayList<CacheBeanForOne> routeBeans = loadRoutes(packageBeans, database, callback, noCacheBeans);
        // Before returning here, packages in noCacheBeans are still scanned for external junk.
        // onPostExecute closes the database left open by this return.
        if (routeBeans.size() == 0) {
            scanExternalJunk(noCacheBeans);
            return false;
        }

        //key is path part id, value is its hex-encoded folder name
        HashMap<String, String> needFoldersName = new HashMap<>();
        // After this call the map holds every referenced folder id with a null value; the next
        // call replaces those values with hex names.
        ArrayList<CacheBeanForOne> pathBeans = loadPathBeans(database, routeBeans, needFoldersName, noCacheBeans);

        loadPathNames(database, needFoldersName, callback);

        // This map is passed to computeSizes as prefixToPath, the lookup from hex folder name to
        // storage path.
        HashMap<String, String> pathPrefix = StoragePaths.getRootFolders();
        ArrayList<CacheBeanForOne> result = computeSizes(needFoldersName, pathBeans, pathPrefix, noCacheBeans);
        // get language for once scanning
        assignDescriptions(result, database);

        // By this point noCacheBeans holds the packages rejected by the route, path and size
        // stages, in that order.
        scanExternalJunk(noCacheBeans);
        if (this.database != null && this.database.isOpen()) {
            database.close();
        }
        return true;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        this.callback.onCacheJunkSucceed();
        if (this.database != null && this.database.isOpen()) {
            database.close();
        }
    }

    @Override
    protected final void onProgressUpdate(CacheBeanForOne[] progress) {
        super.onProgressUpdate(progress);
        this.callback.onCacheJunkEmitOne(progress[0]);
    }
}
