/*
 * Carries an update check answer that Gson reads: version, md5, size and download URL. Each field
 * starts at 0 or an empty string, so a key missing from the JSON leaves that default in place.
 * isValid returns true.
 */
package com.dr.avl.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.config.Validatable;

public class CheckUpdateBean implements Serializable, Validatable {
    @SerializedName("version")
    public Integer version = 0;

    @SerializedName("md5")
    public String md5 = "";

    @SerializedName("size")
    public Integer size = 0;

    @SerializedName("download_url")
    public String downloadurl = "";

    @Override
    public boolean isValid() {
        return true;
    }

    public String getUrl() {
        return downloadurl;
    }

    public String getMd5() {
        return md5;
    }

    public Integer getSize() {
        return size;
    }
}
