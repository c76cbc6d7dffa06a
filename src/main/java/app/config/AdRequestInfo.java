package app.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.search.SearchAdRequest;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What an ad request asks for; AdRequestFactory turns it into the request parcel. Made with
 * {@link Builder}, which sets the birthday, keywords and network extras; nothing else is asked
 * for, so the other getters give "none".
 */
public class AdRequestInfo {
    private Date birthday;
    private final Set<String> keywords = new HashSet<>();
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Date getBirthday() {
        return birthday;
    }

    public String getContentUrl() {
        return null;
    }

    public int getGender() {
        return 0;
    }

    public Set<String> getKeywords() {
        return Collections.unmodifiableSet(keywords);
    }

    /**
     * No test devices are named, so no device is one.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public int getRequestAgent() {
        return 0;
    }

    public Location getLocation() {
        return null;
    }

    /**
     * The extras for the given network adapter class, or null.
     */
    public Bundle getNetworkExtras(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public boolean isDesignedForFamilies() {
        return false;
    }

    public String getRequestAgentString() {
        return null;
    }

    public SearchAdRequest getSearchAdRequest() {
        return null;
    }

    public boolean isContentFlagged() {
        return false;
    }

    public Bundle getCustomTargeting() {
        return new Bundle();
    }

    public Bundle getCustomTargetingExtras() {
        return new Bundle();
    }

    public Set<String> getExcludedAppIds() {
        return Collections.emptySet();
    }

    public String getPublisherProvidedId() {
        return null;
    }

    public static class Builder {
        private final AdRequestInfo info = new AdRequestInfo();

        public Builder setBirthday(Date birthday) {
            info.birthday = birthday;
            return this;
        }

        public Builder addKeyword(String keyword) {
            info.keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtras(Class<?> adapterClass, Bundle extras) {
            info.networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequestInfo build() {
            return info;
        }
    }
}
