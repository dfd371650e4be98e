package com.ralvavan.niangaomama.micropage.component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import org.robolectric.Robolectric;

/** Test host: one component adapter in a vlayout RecyclerView shown by an activity, as the micro page holds it. */
public final class MicroComponentHostAccess {

    private MicroComponentHostAccess() {
    }

    public static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return activity;
    }

    public static RecyclerView show(Activity activity, BaseMicroAdapter<?, ?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        list.setAdapter(delegateAdapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    public static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
