/*
 * Boots the application in Robolectric and checks that MyApp registers itself as both its own
 * singleton and the base application's context, that the launcher intent targets CpuCoolActivity,
 * and that this screen's toolbar carries the CPU card title.
 */
package com.obvivik.booster.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.Toolbar;

import com.obvivik.booster.security.act.CpuCoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obroto.alog.BaseApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appStartsAndOpensTheLauncherScreen() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Both statics are already set once Robolectric has created the application, before any
        // activity starts.
        assertSame(app, MyApp.getInstance());
        assertSame(app, BaseApplication.getContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CpuCoolActivity.class.getName(), launch.getComponent().getClassName());
        CpuCoolActivity activity = Robolectric.buildActivity(CpuCoolActivity.class, launch).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.card_function_cpu), toolbar.getTitle().toString());
    }
}
