package app.config;

import com.google.gson.annotations.SerializedName;

/**
 * The app's own switches, served by ConfigCenter from the "app" config module.
 */
public class AppConfigBean {
    /** Turns off the flash sweep over ad cards (AdCardView). */
    @SerializedName("close_ad_flash")
    public boolean isCloseAdFlash;
}
