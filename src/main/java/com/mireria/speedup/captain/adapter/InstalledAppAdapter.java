/*
 * RecyclerView adapter that shows installed apps as 64dp rows with icon, label, install date and
 * formatted size, and lets the user toggle a selection flag per row. Binding writes each row's
 * position into the root view's tag. The click handler reads that tag back to find the entry, flip
 * it and re-notify the row, then passes the whole list to the optional SelectionListener.
 * removeUninstalled swaps in a filtered copy of the list and rebinds every row, which also
 * refreshes those tags.
 */
package com.mireria.speedup.captain.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.common.ui.DensityHelper;
import com.mireria.speedup.captain.base.common.ui.ImageLoader;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;
import com.mireria.speedup.captain.base.view.RFrameLayout;
import com.mireria.speedup.captain.helper.AppInfoUtils;
import com.mireria.speedup.captain.model.InstallAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InstalledAppAdapter extends RecyclerView.Adapter<InstalledAppAdapter.AppViewHolder> {
    /**
     * Starts as the caller's list; removeUninstalled replaces it with a new list, after which the
     * caller's reference no longer tracks the adapter's data.
     */
    private List<InstallAppInfo> infos;
    /**
     * Null until setSelectionListener is called; clicks still toggle selection without it.
     */
    private SelectionListener selectionListener;

    /**
     * Looks each child up by id once per holder, so rebinding avoids repeated lookups; the root
     * view must be an RFrameLayout or the cast throws.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView appIcon;
        private final TextView appInstallTime;
        private final TextView appName;
        private final TextView appSize;
        private final RFrameLayout root;

        public AppViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            this.root = (RFrameLayout) view.findViewById(R.id.root);
            this.appIcon = (ImageView) view.findViewById(R.id.appIcon);
            this.appName = (TextView) view.findViewById(R.id.appName);
            this.appInstallTime = (TextView) view.findViewById(R.id.appInstallTime);
            this.appSize = (TextView) view.findViewById(R.id.appSize);
        }

        public final ImageView getAppIconView() {
            return this.appIcon;
        }

        public final TextView getAppInstallTimeView() {
            return this.appInstallTime;
        }

        public final TextView getAppNameView() {
            return this.appName;
        }

        public final TextView getAppSizeView() {
            return this.appSize;
        }

        public final RFrameLayout getRootView() {
            return this.root;
        }
    }

    /**
     * Receives the full list on every toggle, not only the selected entries, so receivers filter
     * by isSelect() themselves.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<InstallAppInfo> list);
    }

    public InstalledAppAdapter(List<InstallAppInfo> list) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "infos");
        this.infos = list;
    }

    /**
     * Sides always get 16dp. The first row also gets 16dp on top and 1dp below, the last row gets
     * 16dp below, and middle rows get 1dp below as thin gaps. With a single item only the first
     * branch runs, so its bottom margin is 1dp. New params are created on each bind.
     */
    private final void applyItemMargins(AppViewHolder appViewHolder, int i2) {
        int dpToPx = DensityHelper.dpToPx(16.0f);
        int dpToPx2 = DensityHelper.dpToPx(1.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityHelper.dpToPx(64.0f));
        if (i2 == 0) {
            layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx2);
        } else if (i2 == this.infos.size() - 1) {
            layoutParams.setMargins(dpToPx, 0, dpToPx, dpToPx);
        } else {
            layoutParams.setMargins(dpToPx, 0, dpToPx, dpToPx2);
        }
        View view = appViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        view.setLayoutParams(layoutParams);
    }

    public final List<InstallAppInfo> getInfos() {
        return this.infos;
    }

    @Override
    public int getItemCount() {
        return this.infos.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflating with a null parent drops the layout root's layout_ attributes, which is why
        // applyItemMargins sets params on every bind; the application context from VApp is used
        // rather than the parent's.
        View inflate = View.inflate(VApp.Companion.get(), R.layout.item_app, null);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.layout.item_app, null)");
        return new AppViewHolder(inflate);
    }

    /**
     * Keeps every entry whose package is not in the given list, preserving order; an empty list
     * keeps all of them. The full notifyDataSetChanged rebinds every row so each position tag
     * matches the shorter list.
     */
    public final void removeUninstalled(List<String> list) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "justUninstallPkgs");
        List<InstallAppInfo> list2 = this.infos;
        ArrayList arrayList = new ArrayList();
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            InstallAppInfo installAppInfo = (InstallAppInfo) it.next();
            if (!list.contains(installAppInfo.getPkg())) {
                arrayList.add(installAppInfo);
            }
        }
        this.infos = arrayList;
        notifyDataSetChanged();
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(selectionListener, "callback");
        this.selectionListener = selectionListener;
    }

    /**
     * Every bind reapplies margins and refills all views, because holders are recycled across
     * positions.
     */
    @Override
    public void onBindViewHolder(AppViewHolder appViewHolder, int i2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appViewHolder, "holder");
        applyItemMargins(appViewHolder, i2);
        InstallAppInfo installAppInfo = this.infos.get(i2);
        String pkg = installAppInfo.getPkg();
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        ImageView appIcon = appViewHolder.getAppIconView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appIcon, "holder.appIcon");
        Drawable appIcon2 = AppInfoUtils.getAppIcon(pkg);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appIcon2, "AppUtils.getAppIcon(pkg)");
        imageLoader.loadDrawable(appIcon, appIcon2);
        TextView appName = appViewHolder.getAppNameView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appName, "holder.appName");
        appName.setText(AppInfoUtils.getAppLabel(pkg));
        TextView appInstallTime = appViewHolder.getAppInstallTimeView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appInstallTime, "holder.appInstallTime");
        appInstallTime.setText(AppInfoUtils.getInstallDateString(pkg));
        TextView appSize = appViewHolder.getAppSizeView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appSize, "holder.appSize");
        appSize.setText(FileSizeUtils.formatSize(installAppInfo.getSize()));
        // The click handler depends on this tag to know which entry was tapped, so it must be
        // rewritten on each bind.
        appViewHolder.getRootView().setTag(Integer.valueOf(i2));
        FrameLayout root = appViewHolder.getRootView();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(root, "holder.root");
        // Mirrors the entry's flag on the row, so a recycled row never keeps another entry's
        // selected state.
        root.setSelected(installAppInfo.isSelect());
        // A fresh listener replaces the previous one on this recycled view at each bind.
        appViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "it");
                // The position comes from the tag, not the captured i2. For example, tapping the
                // row tagged 3 flips entry 3 from false to true.
                int parseInt = Integer.parseInt(view.getTag().toString());
                InstallAppInfo installAppInfo2 = InstalledAppAdapter.this.getInfos().get(parseInt);
                installAppInfo2.setSelect(!installAppInfo2.isSelect());
                InstalledAppAdapter.this.getInfos().set(parseInt, installAppInfo2);
                // The Boolean.FALSE payload is not read here; the default payload-aware bind falls
                // through to onBindViewHolder, so the row is fully rebound.
                InstalledAppAdapter.this.notifyItemChanged(parseInt, Boolean.FALSE);
                InstalledAppAdapter.SelectionListener selectionListener = InstalledAppAdapter.getSelectionListener(InstalledAppAdapter.this);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(InstalledAppAdapter.this.getInfos());
                }
            }
        });
    }

    /**
     * Used by the click handler to read the listener at click time, so a listener set after
     * binding is still called.
     */
    public static final SelectionListener getSelectionListener(InstalledAppAdapter installedAppAdapter) {
        return installedAppAdapter.selectionListener;
    }
}
