package com.cloud.cleanjunksdk.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.cleanjunksdk.ad.AdSwitch;
import com.cloud.cleanjunksdk.task.CleanTaskImpl;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.SqlListBuilder;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Scans installed apps against rule database "c" and emits each app's junk as a CacheBean through
 * onProgressUpdate. Failures go to callback.error with a numeric code, but only while not
 * cancelled.
 */
public final class CacheJunkTask extends AsyncTask<Object, Object, Boolean> {

	private SQLiteDatabase database;
	private boolean cancelled;
	private JunkScanCallback callback;

	public CacheJunkTask(JunkScanCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Returns "" when the id is missing, non-positive or not a number. The non-number case goes
	 * through Integer.valueOf throwing, which reports code 106.
	 */
	private String lookupDesc(String langName, String[] langPrefs)
	{
		String[] langEntry = resolveLangSpec(database, langName, langPrefs);
		String own_id;

		try
		{
			own_id = langEntry[0];
			if (TextUtils.isEmpty(own_id) || Integer.valueOf(own_id.trim()) <= 0)
			{
				return "";
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(106, e);
				e.printStackTrace();
			}
			return "";
		}

		Cursor cursor = null;
		String desc = "";
		try
		{
			String sql = "select b from a where a = ? ";
			cursor = database.rawQuery(sql, new String[] { own_id });
			if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
			{
				desc = cursor.getString(0);
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(3003, e);
				e.printStackTrace();
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return desc;
	}

	/**
	 * Turns each route row into a PathBean. An app whose query yields no rows, including after a
	 * failed query, goes to packageDescList instead.
	 */
	private ArrayList<CacheBean> loadPaths(SQLiteDatabase database,	ArrayList<CacheBean> input,	HashMap<String, String> dirPathMap, ArrayList<CacheBean> packageDescList)
	{
		ArrayList<CacheBean> list = new ArrayList<CacheBean>();
		for (int i = 0; i < input.size(); i++)
		{
			CacheBean cacheBean = input.get(i);

			ArrayList<PathBean> pathlist = new ArrayList<PathBean>();

			Cursor cursor = null;

			try
			{
				// routesS is inserted unquoted into IN (...), so it has to be a comma-separated
				// list of SQL literals.
				String sql_pathquery = "select e.e,e.c,e.g,c.b,e.f,e.b,e.d from e inner join c on e.c = c.a where e.a in ("
						+ cacheBean.getRoutesS() + ")";
				cursor = database.rawQuery(sql_pathquery, null);

				while (cursor.moveToNext())
				{
					PathBean pathBean = new PathBean();
					// Column d equal to 2 marks the path as deep.
					pathBean.setDeep(cursor.getInt(6) == 2);
					pathBean.setRouteinqueryRoute_id(cursor.getString(1));
					pathBean.setRouteinquery_langnamedesc(cursor.getString(2));
					cursor.getInt(4);
					pathBean.setRouteinquery_routetype(cursor.getInt(5));
					pathBean.setCleartime(cursor.getInt(0));

					String dir = cursor.getString(3);
					pathBean.setPathquerydir_dir(dir);

					// 特殊字符
					if (dir.contains("//"))
					{
						// "3+7//abc" gives spec "3+7" and special text "abc". "a//" splits to a
						// single part (trailing empties are removed), so the row is skipped.
						String[] sps = dir.split("//");
						if (sps.length != 2)
						{
							continue;
						}

						String specialPath = sps[0];
						parsePathSpec(dirPathMap, pathBean, specialPath);

						String specialString = sps[1];
						pathBean.setHasSpecialCharactor(true);
						pathBean.setSpecialCharactor(specialString);
						pathBean.setPackageName(cacheBean.getPackageName());
					}
					else
					{
						parsePathSpec(dirPathMap, pathBean, dir);
						pathBean.setHasSpecialCharactor(false);
						pathBean.setPackageName(cacheBean.getPackageName());
					}
					pathlist.add(pathBean);
				}

			}
			catch (Exception e)
			{
				if (!cancelled)
				{
					this.callback.error(3005, e);
					e.printStackTrace();
				}
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}

			if (pathlist.size() == 0)
			{
				packageDescList.add(cacheBean);
				continue;
			}

			cacheBean.setPathBeen(pathlist);
			list.add(cacheBean);
		}
		return list;
	}

	/**
	 * Returns an empty list when there is no app context. If an exception occurs partway through,
	 * the apps added before it are kept.
	 */
	private ArrayList<CacheBean> loadInstalledApps(JunkScanCallback callback)
	{
		MessageDigest localMessageDigest = DigestUtil.getMessageDigest();

		ArrayList<CacheBean> cacheBeen = new ArrayList<CacheBean>();

		try
		{
			if (CleanTaskImpl.getAppContext() != null)
			{
				PackageManager packageManager = CleanTaskImpl.getAppContext().getPackageManager();
				List<PackageInfo> installedApps = packageManager.getInstalledPackages(0);
				for (int index = 0; index < installedApps.size(); index++)
				{
					CacheBean bean = new CacheBean();

					// Stored as the decimal text of hash64, because loadRoutes matches it against
					// column b as a string.
					bean.setMD564Package("" + DigestUtil.hash64(localMessageDigest, installedApps.get(index).packageName));
					bean.setPackageName(installedApps.get(index).packageName);
					bean.setAppName(installedApps.get(index).applicationInfo.loadLabel(packageManager).toString());
					cacheBeen.add(bean);
				}
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				callback.error(3004, e);
				e.printStackTrace();
			}
		}
		return cacheBeen;
	}

	/**
	 * A first column of 0 or -1 means the app has no routes. Each matching row is handled on its
	 * own.
	 */
	private ArrayList<CacheBean> loadRoutes(ArrayList<CacheBean> cacheBeen, SQLiteDatabase database, JunkScanCallback callback, ArrayList<CacheBean> packageDescList)
	{
		ArrayList<CacheBean> requeCacheBesn = new ArrayList<CacheBean>();
		for (int i = 0; i < cacheBeen.size(); i++)
		{
			CacheBean cacheBean = cacheBeen.get(i);

			// MD5(packagename) 的routes
			Cursor cursor = null;

			try
			{
				String sql = "select b.a,b.c from b where b.b = ? ";
				cursor = database.rawQuery(sql, new String[] { cacheBean.getMD564Package() + "" });
				while (cursor.moveToNext())
				{
					if (cursor.getInt(0) == 0 || cursor.getInt(0) == -1)
					{
						// 没有routes
						packageDescList.add(cacheBean);
						continue;
					}

					String routes = "";
					routes = cursor.getString(1);

					String[] routesArray = routes.split(",");
					if (routesArray.length > 0)
					{
						cacheBean.setRoutes(routesArray);
						cacheBean.setRoutesS(cursor.getString(1));
						requeCacheBesn.add(cacheBean);
					}
				}

			}

			catch (Exception e)
			{
				if (!cancelled)
				{
					callback.error(3006, e);
					e.printStackTrace();
				}
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		return requeCacheBesn;
	}

	/**
	 * Keeps a path only when its storage directory resolves and exists, or when SpecialPathMatcher
	 * accepts it. Route types 1, 2, 5 and 6 are measured with FileSizeUtil.getFileSize, and other
	 * types with File.length(). Apps left with no path have their list cleared and move to result.
	 * Any exception stops the whole loop with code 102 and returns the apps finished so far.
	 */
	private ArrayList<CacheBean> computeSizes(HashMap<String, String> dirPathMap, ArrayList<CacheBean> input, HashMap<String, String> stoDirPathMap, ArrayList<CacheBean> result)
	{
		ArrayList<CacheBean> packages = new ArrayList<CacheBean>();

		try
		{
			for (int map = 0; map < input.size(); map++)
			{
				ArrayList<PathBean> pathBeen = input.get(map).getPathBeen();
				ArrayList<PathBean> listpath = new ArrayList<PathBean>();
				long pkgSize = 0;
				for (int i = 0; i < pathBeen.size(); i++)
				{
					PathBean pathBean = pathBeen.get(i);

					String dir1_p = "";

					if (!TextUtils.isEmpty(pathBean.getPathquerydir_dir1()))
					{
						// 一级目录
						dir1_p = dirPathMap.get(pathBean.getPathquerydir_dir1());

						// The dir1 id goes to a hex value through dirPathMap and then to a storage
						// path through stoDirPathMap. When that lookup fails, the path is dropped
						// silently.
						if (stoDirPathMap.containsKey(dir1_p))
						{
							// 有二级目录
							if (!TextUtils.isEmpty(pathBean.getPathquerydir_dir2()))
							{
								HashMap<String, String> emap = StoragePathUtil.getSubDirMap(stoDirPathMap.get(dir1_p));
								if (emap.containsKey(dirPathMap.get(pathBean.getPathquerydir_dir2())))
								{
									if (!TextUtils.isEmpty(pathBean.getPathquerydir_dir3()))
									{
										try
										{
											// dir3 is appended literally below the dir2 directory
											// rather than being looked up.
											String dir3 = emap.get(dirPathMap.get(pathBean.getPathquerydir_dir2())) + "/" + pathBean.getPathquerydir_dir3();
											// 三级路径
											if (pathBean.isHasSpecialCharactor())
											{
												// Adds whatever size the bean holds after matches
												// returns.
												if (SpecialPathMatcher.matches(pathBean, dir3))
												{
													pkgSize += pathBean.getSize();
													listpath.add(pathBean);
												}
												continue;
											}
											File dir3File = new File(dir3);
											if (dir3File.exists())
											{
												long dir3Size = 0;
												if (pathBean.getRouteinquery_routetype() == 1 || pathBean.getRouteinquery_routetype() == 2 || pathBean.getRouteinquery_routetype() == 5
														|| pathBean.getRouteinquery_routetype() == 6)
												{
													dir3Size = FileSizeUtil.getFileSize(dir3File);
													if (dir3Size != 0)
													{
														pathBean.setCleanPath(dir3);
														pathBean.setSize(dir3Size);
													}
													else
													{
														if (dir3File.list() != null && dir3File.list().length > 0)
														{
															pathBean.setSize(dir3Size);
															pkgSize += dir3Size;
														}
														pathBean.setCleanPath(dir3);
														listpath.add(pathBean);
														continue;
													}
												}
												else
												{
													pathBean.setCleanPath(dir3);
													pathBean.setSize(dir3File.length());
													dir3Size = dir3File.length();
												}
												pkgSize += dir3Size;
												listpath.add(pathBean);
											}
										}
										catch (Exception e)
										{
											if (!cancelled)
											{
												callback.error(3007, e);
												e.printStackTrace();
											}
										}
									}
									else
									{
										// 二级路径
										if (pathBean.isHasSpecialCharactor())
										{
											if (SpecialPathMatcher.matches(pathBean, emap.get(dirPathMap.get(pathBean.getPathquerydir_dir2()))))
											{
												pkgSize += pathBean.getSize();
												listpath.add(pathBean);
											}
											continue;
										}
										File dir2PathFile = new File(emap.get(dirPathMap.get(pathBean.getPathquerydir_dir2())));
										if (pathBean.getRouteinquery_routetype() == 2 || pathBean.getRouteinquery_routetype() == 1 || pathBean.getRouteinquery_routetype() == 5
												|| pathBean.getRouteinquery_routetype() == 6)
										{
											long size = FileSizeUtil.getFileSize(dir2PathFile);
											if (size != 0)
											{
												pathBean.setSize(size);
												pathBean.setCleanPath(emap.get(dirPathMap.get(pathBean.getPathquerydir_dir2())));
												pkgSize += size;
											}
											else
											{
												if (dir2PathFile.list() != null && dir2PathFile.list().length > 0)
												{
													pathBean.setSize(size);
													pkgSize += size;
												}
												pathBean.setCleanPath(emap.get(dirPathMap.get(pathBean.getPathquerydir_dir2())));
												listpath.add(pathBean);
												continue;
											}
										}
										else
										{
											pathBean.setSize(dir2PathFile.length());
											pkgSize += dir2PathFile.length();
										}
										listpath.add(pathBean);
									}
								}
							}
							else
							{
								// 一级路径

								if (pathBean.isHasSpecialCharactor())
								{
									if (SpecialPathMatcher.matches(pathBean, stoDirPathMap.get(dir1_p)))
									{
										pkgSize += pathBean.getSize();
										listpath.add(pathBean);
									}
									continue;
								}

								File dir1PathFile = new File(stoDirPathMap.get(dir1_p));

								if (pathBean.getRouteinquery_routetype() == 1 || pathBean.getRouteinquery_routetype() == 2 || pathBean.getRouteinquery_routetype() == 5
										|| pathBean.getRouteinquery_routetype() == 6)
								{
									long size = FileSizeUtil.getFileSize(dir1PathFile);
									if (size != 0)
									{
										pathBean.setSize(size);
										pkgSize += size;
										pathBean.setCleanPath(stoDirPathMap.get(dir1_p));
									}
									else
									{
										if (dir1PathFile.list() != null && dir1PathFile.list().length > 0)
										{
											pathBean.setSize(size);
											pkgSize += size;
										}
										pathBean.setCleanPath(stoDirPathMap.get(dir1_p));
									}
									listpath.add(pathBean);
								}
								else
								{
									pathBean.setSize(dir1PathFile.length());
									pkgSize += dir1PathFile.length();
									listpath.add(pathBean);
								}

							}
						}
					}
				}
				if (listpath.size() != 0)
				{
					CacheBean bean = input.get(map);
					bean.setPathBeen(listpath);
					bean.setSize(pkgSize);
					packages.add(input.get(map));
				}
				else
				{
					input.get(map).getPathBeen().clear();
					result.add(input.get(map));
				}
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				callback.error(102, e);
				e.printStackTrace();
			}
		}
		return packages;
	}

	/**
	 * Replaces each directory id's null value with the lower-case hex of blob b. Ids with no row
	 * stay null. Nothing here adds parentheses, so SqlListBuilder.build has to return the whole
	 * "(...)" list.
	 */
	private void loadPackageHashes(SQLiteDatabase database, HashMap<String, String> map, JunkScanCallback callback_param)
	{
		Cursor cursor = null;
		String sp = SqlListBuilder.build(map.keySet());
		try
		{
			String sql = "select a,lower(hex(b)) from d where a in " + sp;
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext())
			{
				// The key is rebuilt from an int, so an id parsed as "007" would be written back
				// as "7", a separate key.
				map.put(cursor.getInt(0) + "", cursor.getString(1));
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				callback_param.error(3009, e);
				e.printStackTrace();
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Checks only the top-level entries of each package's Android/data directory on every storage
	 * root. Progress is published once per package per root that had a match.
	 */
	private void scanExternalCaches(ArrayList<CacheBean> packages)
	{
		String[] arrayOfString = buildLangDescs();

		for (String path : StoragePathUtil.getStorageDirectories())
		{
			File scanRoot = new File(path + "/Android/data/");
			if (!scanRoot.exists())
			{
				continue;
			}

			String externalPath = path + "/Android/data/";
			for (Iterator<CacheBean> j = packages.iterator(); j.hasNext();)
			{
				CacheBean seCacheBean = j.next();
				boolean update = false;

				String packageRoot = externalPath + seCacheBean.getPackageName() + "/";
				File packageDir = new File(packageRoot);

				if (packageDir.exists())
				{
					File[] files = packageDir.listFiles();
					if (files != null && files.length > 0)
					{

						for (int index = 0; index < files.length; index++)
						{
							File file = files[index];
							String suffix = file.getName();
							// With no '.', lastIndexOf gives -1 and the whole name is used. So
							// "mytmp" and "a.TMP2" both match "tmp".
							suffix = suffix.substring(suffix.lastIndexOf(".") + 1, suffix.length()).toLowerCase();
							PathBean bean = null;
							if (suffix.contains("tmp"))
							{
								bean = new PathBean();
								bean.setDeep(true);
								bean.setCleanPath(file.getAbsolutePath());
								bean.setSize(FileSizeUtil.getFileSize(file));
								// The indexes follow buildLangDescs: 0 is cache, 1 is tmp/temp,
								// and 2 is log.
								bean.setCacheJunkDesc(arrayOfString[1]);
								update = true;
							}
							else if (suffix.contains("temp"))
							{
								bean = new PathBean();
								bean.setDeep(true);
								bean.setCleanPath(file.getAbsolutePath());
								bean.setSize(FileSizeUtil.getFileSize(file));
								bean.setCacheJunkDesc(arrayOfString[1]);
								update = true;
							}
							else if (suffix.contains("log"))
							{
								bean = new PathBean();
								bean.setDeep(true);
								bean.setCleanPath(file.getAbsolutePath());
								bean.setSize(FileSizeUtil.getFileSize(file));
								bean.setCacheJunkDesc(arrayOfString[2]);
								update = true;
							}
							else if (suffix.contains("cache"))
							{
								bean = new PathBean();
								bean.setDeep(true);
								bean.setCleanPath(file.getAbsolutePath());
								bean.setSize(FileSizeUtil.getFileSize(file));
								bean.setCacheJunkDesc(arrayOfString[0]);
								update = true;
							}

							if (bean != null)
							{
								seCacheBean.getPathBeen().add(bean);
							}
						}
						if (update)
						{
							publishProgress(new CacheBean[] { seCacheBean });
						}
					}
				}
			}
		}
	}

	/**
	 * Language preference: "en" uses {en}, "tw" uses {tw, cn}, and anything else uses {lang, en}.
	 * Each package is published after its paths get descriptions.
	 */
	private void fillDescriptions(ArrayList<CacheBean> packages, SQLiteDatabase database)
	{
		Cursor cursor = null;
		try
		{

			String lang = LangUtil.toLangCode(getLocaleTag());
			for (Iterator<CacheBean> iter = packages.iterator(); iter.hasNext();)
			{
				CacheBean cacheBean = iter.next();
				for (Iterator<PathBean> iterator = cacheBean.getPathBeen().iterator(); iterator.hasNext();)
				{
					PathBean pathBeen = iterator.next();
					String own_id = "";
					String[] langPre;
					if (lang.equalsIgnoreCase("en"))
					{
						langPre = new String[] { "en" };
					}
					else if (lang.equalsIgnoreCase("tw"))
					{
						langPre = new String[] { "tw", "cn" };
					}
					else
					{
						langPre = new String[] { lang, "en" };
					}

					String[] langEntry = resolveLangSpec(database, pathBeen.getRouteinquery_langnamedesc(), langPre);
					own_id = langEntry == null ? "" : langEntry[0];
					if (TextUtils.isEmpty(own_id) || Integer.valueOf(own_id.trim()) <= 0)
					{
						continue;
					}

					try
					{
						String sql = "select b from a where a = ? ";
						cursor = database.rawQuery(sql, new String[] { own_id });
						String desc;
						if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
						{
							Log.d("langSettinglangSetting", pathBeen.getRouteinquery_langnamedesc() + "|||" + langPre + ">>>" + cursor.getString(0));
							desc = cursor.getString(0);
						}
						else
						{
							desc = "";
						}
						pathBeen.setCacheJunkDesc(desc);
					}

					catch (Exception e)
					{
						if (!cancelled)
						{
							this.callback.error(3008, e);
							e.printStackTrace();
						}
					}
					finally
					{
						if (cursor != null)
						{
							cursor.close();
						}
					}
				}
				publishProgress(new CacheBean[] { cacheBean });
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				callback.error(103, e);
				e.printStackTrace();
			}
			return;
		}
	}

	/**
	 * The spec is '+'-separated. Parts 1 and 2 become dir1 and dir2 ids and are registered in
	 * dirPathMap. With more than three parts, the parts from the third on are joined with no
	 * separator, e.g. "1+2+x+y" gives dir3 "xy".
	 */
	private void parsePathSpec(HashMap<String, String> dirPathMap, PathBean pathBean, String specialPath)
	{
		try
		{
			String[] spls = specialPath.split("\\+");
			if (spls.length > 0)
			{
				pathBean.setPathquerydir_dir1(spls[0]);
				dirPathMap.put(spls[0], null);
			}

			if (spls.length > 1)
			{
				pathBean.setPathquerydir_dir2(spls[1]);
				dirPathMap.put(spls[1], null);
			}

			if (spls.length > 2)
			{
				pathBean.setPathquerydir_dir3(spls[2]);
			}
			if (spls.length > 3)
			{
				String dir3Path = "";
				for (int index = 2; index < spls.length; index++)
				{
					dir3Path += spls[index];
				}
				pathBean.setPathquerydir_dir3(dir3Path);

			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(109, e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * A spec without ':' is taken as an _id of table e and replaced by that row's column g.
	 * Prefixes are tried in order, and the first one found with a ':' after it wins. For example,
	 * "aa:4,9|bb:2,5" with {"bb","aa"} parses "2,5|...". Returns null when nothing matches.
	 */
	private String[] resolveLangSpec(SQLiteDatabase database, String languageSpec, String[] langPrefix)
	{
		Cursor cursor = null;
		try
		{
			if (langPrefix == null || langPrefix.length == 0)
			{
				return null;
			}

			if (TextUtils.isEmpty(languageSpec))
			{
				return null;
			}

			if (!languageSpec.contains(":"))
			{
				try
				{
					cursor = database.rawQuery("select g from e where _id = ?;", new String[] { languageSpec });
					if (cursor != null && cursor.moveToFirst())
					{
						languageSpec = cursor.getString(0);
					}
				}
				catch (Exception e)
				{
					if (!cancelled)
					{
						this.callback.error(3002, e);
						e.printStackTrace();
					}
				}
				finally
				{
					if (cursor != null)
					{
						cursor.close();
					}
				}
			}

			if (TextUtils.isEmpty(languageSpec))
			{
				return null;
			}

			for (String prefix : langPrefix)
			{
				if (TextUtils.isEmpty(prefix))
				{
					continue;
				}

				int preIndex = languageSpec.indexOf(prefix);

				if (preIndex == -1)
				{
					continue;
				}

				int colonIndex = languageSpec.indexOf(':', preIndex);
				if (colonIndex == -1)
				{
					continue;
				}

				return parseLangEntry(languageSpec, colonIndex + 1);
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(107, e);
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads at most two fields from start. Fields are split on ',' and reading stops after a '|'.
	 * An empty field becomes "0", and a slot never reached stays null. For example, "4,|x" gives
	 * {"4","0"}, while "7" at the end gives {"7", null}.
	 */
	private String[] parseLangEntry(String languageSpec, int start)
	{
		String[] entry = new String[2];
		try
		{
			int length = languageSpec.length();
			StringBuilder result = new StringBuilder(10);
			int entryIndex = 0;
			boolean done = false;

			for (int i = start; (i < length) && (entryIndex < 2) && !done; i++)
			{
				char c = languageSpec.charAt(i);
				switch (c)
				{
					case ',':
					case '|':
						if (result.length() == 0)
						{
							entry[entryIndex++] = "0";
						}
						else
						{
							entry[entryIndex++] = result.toString();
							result.delete(0, result.length());
						}
						done = (c == '|');
						break;
					default:
						result.append(c);
						break;
				}
			}

			if (!done && (entryIndex < 2))
			{
				if (result.length() == 0)
				{
					entry[entryIndex++] = "0";
				}
				else
				{
					entry[entryIndex++] = result.toString();
				}
			}
			result.delete(0, result.length());
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(108, e);
				e.printStackTrace();
			}
		}
		return entry;
	}

	/**
	 * Falls back to "en" with no context or an empty language. Otherwise returns "lang-COUNTRY"
	 * such as "pt-BR", or just "lang".
	 */
	private static String getLocaleTag()
	{
		Locale l;
		if (CleanTaskImpl.getAppContext() != null)
		{
			l = CleanTaskImpl.getAppContext().getResources().getConfiguration().locale;
		}
		else
		{
			return "en";
		}

		String lan = l.getLanguage();
		String province = l.getCountry();

		if (!TextUtils.isEmpty(lan))
		{
			if (!TextUtils.isEmpty(province))
			{
				return (lan + "-" + province);
			}
			else
			{
				return lan;
			}
		}
		else
		{
			return "en";
		}
	}

	/**
	 * Returns descriptions in the fixed order cache, tmp/temp, log, matching the indexes used by
	 * scanExternalCaches. Returns null if building them fails.
	 */
	private String[] buildLangDescs()
	{
		String lang = LangUtil.toLangCode(getLocaleTag());
		String[] langPre = null;
		try
		{
			if (lang.equalsIgnoreCase("en"))
			{
				langPre = new String[] { "en" };
			}
			else if (lang.equalsIgnoreCase("tw"))
			{
				langPre = new String[] { "tw", "cn" };
			}
			else
			{
				langPre = new String[] { lang, "en" };
			}
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(105, e);
				e.printStackTrace();
			}
			return null;
		}

		try
		{
			String[] langDescs = new String[3];

			// Each entry has the form prefix:first,second and ends with '|'. lookupDesc uses only
			// the first field.
			String cacheLangs = "ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772|sr:48,772|de:1,772|ko:4,772|it:1,772|tr:49,772|sk:1,772|ar:62,772|uk:51,772|in:52,772|cs:50,772|ja:57,2063|es:5,772";
			langDescs[0] = lookupDesc(cacheLangs, langPre);

			String temLangs = "ru:160,1211|en:152,1211|cn:60,4391";
			langDescs[1] = lookupDesc(temLangs, langPre);

			String logLangs = "ru:100,1001|en:3361,1001|cn:26,4462|es:2683,1001|pt:3097,1001";
			langDescs[2] = lookupDesc(logLangs, langPre);

			return langDescs;
		}
		catch (Exception e)
		{
			if (!cancelled)
			{
				this.callback.error(104, e);
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * Closing the database mid-scan makes the pending queries throw, and the cancelled flag keeps
	 * those failures from reaching callback.error. This does not call AsyncTask.cancel(boolean),
	 * so onPostExecute still runs.
	 */
	public final void cancel()
	{
		this.cancelled = true;
		if (database != null && database.isOpen())
		{
			database.close();
		}
	}

	/**
	 * Order matters here. loadPaths fills the keys of dirPathMap, loadPackageHashes fills its
	 * values, and computeSizes reads both. Apps with no usable routes or paths pile up in
	 * packageDescList, which only scanExternalCaches covers.
	 */
	@Override
	protected final Boolean doInBackground(Object[] params)
	{
		ArrayList<CacheBean> app_list = loadInstalledApps(callback);
		if (app_list.size() == 0)
		{
			return Boolean.valueOf(false);
		}

		database = AdSwitch.openDatabase("c");

		if (database == null)
		{
			return Boolean.valueOf(false);
		}

		ArrayList<CacheBean> packageDescList = new ArrayList<CacheBean>();
		// 对于那些app查询不到相应路径的
		ArrayList<CacheBean> routesList = loadRoutes(app_list, database, callback, packageDescList);
		if (routesList.size() == 0)
		{
			scanExternalCaches(packageDescList);
			return Boolean.valueOf(false);
		}

		HashMap<String, String> dirPathMap = new HashMap<String, String>(); // dirID
		ArrayList<CacheBean> queryresults = loadPaths(database, routesList, dirPathMap, packageDescList);

		// Must run after loadPaths, because parsePathSpec is what puts the directory ids into
		// dirPathMap, each with a null value.
		loadPackageHashes(database, dirPathMap, callback);

		HashMap<String, String> stoDirPathMap = StoragePathUtil.getStorageDirMap();
		queryresults = computeSizes(dirPathMap, queryresults, stoDirPathMap, packageDescList);

		// query descripction
		fillDescriptions(queryresults, database);

		// scan .cache .tmp .temp .log external
		scanExternalCaches(packageDescList);

		if (database != null && database.isOpen())
		{
			database.close();
		}

		return Boolean.valueOf(true);
	}

	/**
	 * Runs for both true and false results, so onCacheJunkSucceed fires even when the scan
	 * returned early.
	 */
	@Override
	protected final void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		callback.onCacheJunkSucceed();
		if (database != null && database.isOpen())
		{
			database.close();
		}
	}

	/**
	 * publishProgress is always given a one-element CacheBean[], so the cast and bean[0] hold.
	 */
	@Override
	protected final void onProgressUpdate(Object[] data)
	{
		CacheBean[] bean = (CacheBean[]) data;
		super.onProgressUpdate(bean);
		callback.onCacheJunkEmitOne(bean[0]);

	}

}
