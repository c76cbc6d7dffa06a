package com.obvivik.booster.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.browser.BrowserHistoryProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: MyApp, then the launcher activity or the one named by
 * -Dactivity (with -Daction and -Dextras=key=value;key=value), runs the main looper -Dseconds (default 5),
 * prints the screen's visible texts and writes a screenshot to -Dscreenshot (default target/screen.png); a screen
 * the app then opens by itself is shown the same way (screen-2.png, ...).
 * Not a test: surefire runs it only when named, see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The browser is another program: its history provider's stand-in plays it.
        Robolectric.setupContentProvider(BrowserHistoryProvider.class, BrowserHistoryProvider.AUTHORITY);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else {
            intent = new Intent().setComponent(new ComponentName(pkg, name.startsWith(".") ? pkg + name : name));
        }
        String action = System.getProperty("action", "");
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName());
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        // Follows the screens the app opens by itself (e.g. the cooler opening its result page).
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
            System.out.println("Screen: " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            File file = screen == 1 ? png : new File(png.getPath().replaceFirst("(\\.png)?$", "-" + screen + ".png"));
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
