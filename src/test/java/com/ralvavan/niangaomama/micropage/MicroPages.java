package com.ralvavan.niangaomama.micropage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Opens micro pages through their route and waits for the stand-in's answers, as the page tests share. */
public final class MicroPages {

    private MicroPages() {
    }

    /** Lets the stand-in's answers reach the main thread until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Navigates the route from a plain page, as an app link does, and creates the page it starts. */
    public static NormalMicroPageActivity open(Postcard route) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(from);
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(NormalMicroPageActivity.class, started[0]).setup().get();
    }
}
