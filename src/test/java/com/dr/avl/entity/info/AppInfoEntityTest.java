/*
 * Checks how AppInfo and related beans read their JSON keys with Gson, and how AppInfo converts to
 * and from its database entity. Icons come from a cache keyed by package name that the
 * PackageManager fills on the first lookup and that the static setAppIcon can overwrite.
 */
package com.dr.avl.entity.info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoEntityTest {
    private final Gson gson = new Gson();

    @Test
    public void jsonKeysAndDbMapping() {
        // Keys are the JSON names, such as staus for the status and pkg for the package name; no
        // security level is given, so it stays -1.
        AppInfo info = gson.fromJson("{\"id\":4,\"pkg\":\"p.q\",\"staus\":2,\"app_ver_code\":7,"
                + "\"filePath\":\"/a.apk\",\"file_type\":1}", AppInfo.class);
        assertEquals(2, info.getStatus());
        assertEquals(-1, info.getSecurityLevel());
        info.setUpdateTime(9);
        AppDbEntity entity = AppInfo.map2AppEntity(info);
        // An unset size reaches the entity as the text "null", not as a null reference.
        assertEquals("null", entity.getAppSize());
        AppInfo back = AppInfo.map2AppInfo(entity);
        // The round trip keeps id, package, version code, path, file type and update time, while
        // the unset score reads -1.
        assertEquals("4 p.q 7 /a.apk 1 9 -1", back.getId() + " " + back.getPackageName() + " "
                + back.getAppVersionCode() + " " + back.getFilePath() + " " + back.getFileType() + " "
                + back.getUpdateTime() + " " + back.getScore());

        CheckUpdateBean update = gson.fromJson("{\"download_url\":\"u\",\"size\":5}", CheckUpdateBean.class);
        assertEquals("u", update.getUrl());
        // apptype stays a string, and a score absent from the JSON is null.
        VirusEntity.VirusAppInfo virus = gson.fromJson("{\"apptype\":\"2\"}", VirusEntity.VirusAppInfo.class);
        assertEquals("2", virus.apptype);
        assertNull(virus.score);
    }

    @Test
    public void iconsFromCacheElsePackageManager() {
        Context context = RuntimeEnvironment.getApplication();
        ColorDrawable first = new ColorDrawable(2);
        shadowOf(context.getPackageManager()).setApplicationIcon("x.app", first);
        AppInfo app = new AppInfo();
        app.setPackageName("x.app");
        assertSame(first, app.getAppIcon(context));
        shadowOf(context.getPackageManager()).setApplicationIcon("x.app", new ColorDrawable(3));
        assertSame(first, app.getAppIcon(context)); // cached
        ColorDrawable own = new ColorDrawable(1);
        AppInfo.setAppIcon("x.app", own);
        assertSame(own, app.getAppIcon(context));
        // A package the PackageManager doesn't know and the cache lacks yields null.
        app.setPackageName("not.installed");
        assertNull(app.getAppIcon(context));
    }
}
