/*
 * Fixed set of package names that ProcessUtils.isWhitelisted looks names up in; matching is exact,
 * so a package not listed, such as another launcher, is not covered.
 */
package app.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Apps a boost never kills: the system parts the phone needs to keep working, and this app
 */
public class TrustAppManager {

    /**
     * Unmodifiable, so callers of getTrustedApps cannot add or remove entries; the shared instance
     * is returned directly.
     */
    private static final Set<String> TRUSTED_APPS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "android",
            "system",
            "com.android.systemui",
            "com.android.phone",
            "com.android.server.telecom",
            "com.android.launcher",
            "com.android.launcher3",
            "com.google.android.apps.nexuslauncher",
            "com.android.inputmethod.latin",
            "com.google.android.inputmethod.latin",
            "com.google.android.gms",
            "com.android.providers.media",
            "com.android.bluetooth",
            "com.android.nfc",
            "com.android.settings",
            "com.android.vending",
            "com.obvivik.booster.security")));

    public static Set<String> getTrustedApps() {
        return TRUSTED_APPS;
    }
}
