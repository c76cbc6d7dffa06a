package app.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.ads.search.SearchAdRequest;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What an ad request asks for; AdRequestFactory turns it into the request parcel. Made with
 * {@link Builder}.
 */
public class AdRequestInfo {
    private Date birthday;
    private String contentUrl;
    private int gender;
    private final Set<String> keywords = new HashSet<>();
    private final Set<String> testDevices = new HashSet<>();
    private int requestAgent;
    private Location location;
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
    private boolean designedForFamilies;
    private String requestAgentString;
    private SearchAdRequest searchAdRequest;
    private boolean contentFlagged;
    private Bundle customTargeting = new Bundle();
    private Bundle customTargetingExtras = new Bundle();
    private final Set<String> excludedAppIds = new HashSet<>();
    private String publisherProvidedId;

    public Date getBirthday() {
        return birthday;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return Collections.unmodifiableSet(keywords);
    }

    /**
     * True when this device's id (Settings.Secure.ANDROID_ID) is one of the test devices.
     */
    public boolean isTestDevice(Context context) {
        final String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return (deviceId != null) && testDevices.contains(deviceId);
    }

    public int getRequestAgent() {
        return requestAgent;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The extras for the given network adapter class, or null.
     */
    public Bundle getNetworkExtras(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    public String getRequestAgentString() {
        return requestAgentString;
    }

    public SearchAdRequest getSearchAdRequest() {
        return searchAdRequest;
    }

    public boolean isContentFlagged() {
        return contentFlagged;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Bundle getCustomTargetingExtras() {
        return customTargetingExtras;
    }

    public Set<String> getExcludedAppIds() {
        return Collections.unmodifiableSet(excludedAppIds);
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static class Builder {
        private final AdRequestInfo info = new AdRequestInfo();

        public Builder setBirthday(Date birthday) {
            info.birthday = birthday;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            info.contentUrl = contentUrl;
            return this;
        }

        public Builder setGender(int gender) {
            info.gender = gender;
            return this;
        }

        public Builder addKeyword(String keyword) {
            info.keywords.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            info.testDevices.add(deviceId);
            return this;
        }

        public Builder setRequestAgent(int requestAgent, String requestAgentString) {
            info.requestAgent = requestAgent;
            info.requestAgentString = requestAgentString;
            return this;
        }

        public Builder setLocation(Location location) {
            info.location = location;
            return this;
        }

        public Builder addNetworkExtras(Class<?> adapterClass, Bundle extras) {
            info.networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setDesignedForFamilies(boolean designedForFamilies) {
            info.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder setSearchAdRequest(SearchAdRequest searchAdRequest) {
            info.searchAdRequest = searchAdRequest;
            return this;
        }

        public Builder setContentFlagged(boolean contentFlagged) {
            info.contentFlagged = contentFlagged;
            return this;
        }

        public Builder setCustomTargeting(Bundle customTargeting, Bundle customTargetingExtras) {
            info.customTargeting = customTargeting;
            info.customTargetingExtras = customTargetingExtras;
            return this;
        }

        public Builder addExcludedAppId(String appId) {
            info.excludedAppIds.add(appId);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            info.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdRequestInfo build() {
            return info;
        }
    }
}
