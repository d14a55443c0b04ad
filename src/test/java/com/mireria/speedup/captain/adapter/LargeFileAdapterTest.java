package com.mireria.speedup.captain.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.helper.LargeFileScanner;
import com.mireria.speedup.captain.model.LargeFileSub;
import com.mireria.speedup.captain.model.LargeFileTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LargeFileAdapterTest {

    /** expandAll shows the title's file rows; a tap on a row unselects it, and the adapter reports the rest. */
    @Test
    public void expandedTitleShowsFilesAndReportsSelection() {
        Context context = ApplicationProvider.getApplicationContext();
        LargeFileTitle title = new LargeFileTitle();
        File first = new File(context.getCacheDir(), "first.mp4");
        File second = new File(context.getCacheDir(), "second.mp4");
        for (File file : new File[] {first, second}) {
            LargeFileSub sub = new LargeFileSub();
            sub.setFile(file);
            title.addSubItem(sub);
        }
        List<MultiItemEntity> data = new ArrayList<>(Collections.singletonList(title));
        int[] count = {-1};
        LargeFileAdapter adapter = new LargeFileAdapter(data, LargeFileScanner.FileCategory.Video, n -> count[0] = n);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.expandAll();
        layout(list);

        assertEquals(3, list.getChildCount());
        assertEquals("second.mp4", ((TextView) list.getChildAt(2).findViewById(R.id.fileNameTv)).getText().toString());
        list.getChildAt(1).findViewById(R.id.subRoot).performClick();
        layout(list);
        assertEquals(1, count[0]);
        assertEquals(Collections.singletonList(second), adapter.getSelectedFiles());
        assertEquals(false, list.getChildAt(0).findViewById(R.id.allRoot).isSelected());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
