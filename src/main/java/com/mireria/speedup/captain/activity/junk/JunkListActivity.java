/*
 * Lists the junk entries held by CleanHelper, grouped into one expandable section per type, and
 * sends the selected entries to the result screen. onCreate shows the total size of all entries,
 * then builds the adapter from the type-sorted list. The adapter field is set there and must exist
 * before cleanJunk runs. The adapter reports selection changes through onSizeChanged, which
 * rewrites the same total and unit views. The clean button, or confirming the dialog shown on
 * back, stores the selection in CleanHelper and opens JunkResultActivity with its summed size.
 */
package com.mireria.speedup.captain.activity.junk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.adapter.CleanExpandableAdapter;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.permission.SizeFormatter;
import com.mireria.speedup.captain.base.view.SmarRecyclerView;
import com.mireria.speedup.captain.dialog.ConfirmDialog;
import com.mireria.speedup.captain.helper.CleanHelper;
import com.mireria.speedup.captain.model.CleanInfo;
import com.mireria.speedup.captain.model.CleanItemSub;
import com.mireria.speedup.captain.model.CleanItemTitle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class JunkListActivity extends BaseActivity implements View.OnClickListener, CleanExpandableAdapter.OnSizeChangedListener {
    /**
     * Created in loadJunkItems during onCreate; cleanJunk reads the current selection from it.
     */
    private CleanExpandableAdapter adapter;
    private HashMap viewCache;

    /**
     * Lets the back dialog's listener start the clean flow; it only forwards to cleanJunk.
     */
    public static final void startClean(JunkListActivity junkListActivity) {
        junkListActivity.cleanJunk();
    }

    /**
     * Passes the summed size as a long under the extra key "size"; the receiving screen must read
     * it with that key and type.
     */
    private final void openResult(long size) {
        Intent intent = new Intent(this, JunkResultActivity.class).putExtra("size", size);
        com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, intent);
    }

    /**
     * The total is shown before the list is built, so the header covers every entry until the
     * adapter first reports a size.
     */
    private final void initViews() {
        showTotalSize();
        setupRecyclerView();
    }

    private final void setupRecyclerView() {
        RecyclerView list = (SmarRecyclerView) findCachedView(R.id.cleanDetailsListView);

        list.setLayoutManager(new LinearLayoutManager(this));
        loadJunkItems();
    }

    private final void loadJunkItems() {
        ArrayList cleanInfos = CleanHelper.instance.getCleanInfoList();
        // Sorting with TypeComparator puts entries of the same type next to each other; a list of
        // zero or one entry is left as it is.
        if (cleanInfos.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(cleanInfos, new TypeComparator());
        }

        Iterable infoIterable = cleanInfos;
        Collection typeList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(infoIterable, 10));

        Iterator infoIterator = infoIterable.iterator();

        while (infoIterator.hasNext()) {
            Object next = infoIterator.next();
            CleanInfo it = (CleanInfo) next;
            String infoType = it.getType();
            typeList.add(infoType);
        }

        // toSet drops duplicate types but keeps first-seen order, so section order follows the
        // sorted list. For example, types B, A, B sort to A, B, B and give section A and then
        // section B, with B holding two entries.
        Set typeSet = kotlin.collections.CollectionsKt.toSet(typeList);
        ArrayList items = new ArrayList();
        Set set = typeSet;
        Iterator typeIterator = set.iterator();

        // One expandable title per junk type holding that type's entries; the adapter is bound once all types are done
        while (true) {
            String type;
            CleanItemTitle title;
            // ArrayList.add always returns true, so the do loop ends after each title is added and
            // the outer loop moves on to the next type. The only way out is the return once the
            // types run out.
            do {
                if (!typeIterator.hasNext()) {
                    adapter = new CleanExpandableAdapter(items);
                    adapter.setOnSizeChangedListener(this);
                    RecyclerView list = (SmarRecyclerView) this.findCachedView(R.id.cleanDetailsListView);
                    list.setAdapter(adapter);
                    // Expanding happens after the adapter is attached, so every section starts
                    // open.
                    adapter.expandAll();
                    return;
                }

                type = (String) typeIterator.next();
                title = new CleanItemTitle();
                title.setTitle(type);
                Iterable allInfos = cleanInfos;
                // Every type rescans the whole list, so the work grows with types times entries;
                // an entry joins a section when its type string is equal to that section's type.
                Iterator matchIterator = allInfos.iterator();

                while (matchIterator.hasNext()) {
                    Object element = matchIterator.next();
                    CleanInfo info = (CleanInfo) element;
                    if (info.getType().equals(type)) {
                        CleanItemSub sub = new CleanItemSub();
                        sub.setCleanInfo(info);
                        title.addSubItem(sub);
                    }
                }
            } while (!items.add(title));
        }
    }

    private final void showTotalSize() {
        // Sums the size of every entry CleanHelper holds, not only the selected ones; an empty
        // list gives 0.
        Iterable infos = CleanHelper.instance.getCleanInfoList();
        Collection sizes = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(infos, 10));

        Iterator infoIterator = infos.iterator();

        while (infoIterator.hasNext()) {
            Object next = infoIterator.next();
            CleanInfo it = (CleanInfo) next;
            Long infoSize = it.getSize();
            sizes.add(infoSize);
        }

        long totalSize = kotlin.collections.CollectionsKt.sumOfLong(sizes);
        SizeFormatter sizeFormatter = SizeFormatter.INSTANCE;
        // splitSizeParts returns the number in slot 0 and the unit in slot 1; only the number is
        // formatted further before display.
        String[] size_unit_array = sizeFormatter.splitSizeParts(this, totalSize);
        String size = SizeFormatter.INSTANCE.formatNumericString(size_unit_array[0]);
        TextView total_tv = (TextView) findCachedView(R.id.total);
        total_tv.setText(size);
        TextView unit_tv = (TextView) findCachedView(R.id.totalUnit);
        unit_tv.setText(size_unit_array[1]);
    }

    private final void cleanJunk() {
        // The selection becomes CleanHelper's result list before the result screen opens, so that
        // screen can read the same entries from it.
        ArrayList cleanInfos = adapter.getSelectedCleanInfos();
        CleanHelper.instance.setResultInfos(cleanInfos);
        Iterable infoIterable = cleanInfos;
        Collection sizes = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(infoIterable, 10));

        for (Iterator infoIterator = infoIterable.iterator(); infoIterator.hasNext(); ) {
            CleanInfo it = (CleanInfo) infoIterator.next();
            sizes.add(it.getSize());
        }

        // Total of the selected sizes, which is logged and passed to the result screen; with
        // nothing selected it is 0.
        long result = kotlin.collections.CollectionsKt.sumOfLong(sizes);

        DebugLog.instance.log("cleanInfos", "size:" + result);

        openResult(result);
    }

    @Override
    public void onSizeChanged(long size) {
        // Shows a size reported by the adapter in the same total and unit views that showTotalSize
        // fills, using the same split and formatting.
        String[] size_unit_array = SizeFormatter.INSTANCE.splitSizeParts(this, size);
        ((TextView) findCachedView(R.id.total)).setText(SizeFormatter.INSTANCE.formatNumericString(size_unit_array[0]));
        ((TextView) findCachedView(R.id.totalUnit)).setText(size_unit_array[1]);
    }

    /**
     * Replaces the default back behaviour, so back always shows the confirm dialog. Confirming
     * starts the clean, and cancelling closes the screen without cleaning.
     */
    @Override
    public void onBackPressed() {
        (new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                JunkListActivity.startClean(JunkListActivity.this);
            }

            @Override
            public void onCancel() {
                JunkListActivity.this.finish();
            }
        })).show();
    }

    @Override
    public void onClick(View v) {
        // The back button goes through the confirm dialog, while the clean button starts cleaning
        // at once without asking.
        if (v.equals(findCachedView(R.id.backBtn))) {
            onBackPressed();
        } else if (v.equals((TextView) findCachedView(R.id.cleanBtn))) {
            cleanJunk();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before initViews, because both of its steps find their views
        // through findCachedView.
        setContentView(R.layout.activity_junk_mainlist);
        initViews();
    }

    // Looks a view up once by id and keeps it for later calls
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key in the raw map, so equal ids share one entry.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
}
