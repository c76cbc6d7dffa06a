/*
 * Groups the Gson data classes used around virus scanning: a wrapper that puts device, app and
 * product ids around a generic payload, two app verdict shapes, a version holder, three-string
 * result and detail holders, security tips with content items, and the SecurityLevel scale.
 */
package com.dr.avl.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VirusEntity {

    /**
     * @param <T>
     */
    public static class ResponseWrapper<T> {
        @SerializedName("device_id")
        public String deviceId;

        /**
         * appId and prdId start at 50 and 7, both when the JSON omits them and when the wrapper is
         * built in code.
         */
        @SerializedName("app_id")
        public int appId = 50;

        @SerializedName("data")
        public T data;

        @SerializedName("prd_id")
        public int prdId = 7;
    }

    
    public static class CloudAppInfo implements Serializable {
        @SerializedName("md5")
        public String md5;

        /**
         * apptype is read as an Integer here but as a String in VirusAppInfo, so the same JSON
         * value must fit whichever type is declared.
         */
        @SerializedName("apptype")
        public Integer apptype;

        @SerializedName("category")
        public String category;

        @SerializedName("virus_name")
        public String virusName;

        /**
         * Defaults to 0 here, whereas VirusAppInfo's score stays null when the key is missing.
         */
        @SerializedName("score")
        public Integer score = 0;

        @SerializedName("security_level")
        public String security_level;

        @SerializedName("paymentrisk")
        public String paymentrisk;

        @SerializedName("summary")
        public String summary;

        @SerializedName("app_id")
        public String appId;

    }

    
    public static class VirusAppInfo implements Serializable{
        @SerializedName("md5")
        public String md5;

        @SerializedName("apptype")
        public String apptype;

        @SerializedName("category")
        public String category;

        @SerializedName("virus_name")
        public String virusName;

        @SerializedName("score")
        public Integer score;

    }

    /**
     * 新版本version json
     */
    
    public static class VersionInfo {
        @SerializedName("version")
        public Integer version = 0;
    }

    
    /**
     * ScanResultInfo and ScanDetailInfo have the same three fields and no SerializedName, so Gson
     * would use first, second and third as the keys.
     */
    public static class ScanResultInfo {

        public String first;

        public String second;

        public String third;
    }

    
    public static class ScanDetailInfo {

        public String first;

        public String second;

        public String third;
    }

    
    public static class ContentItem {
        @SerializedName("content")
        public String content;
    }

    
    public static class SecurityTip {

        @SerializedName("name")
        public String name;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public List<ContentItem> desc;

        /**
         * A tip without a level key keeps 0.
         */
        @SerializedName("level")
        public int level = 0;
    }

    /**
     * Declared from safest to most dangerous, so ordinal() grows with risk.
     */
    public enum SecurityLevel {
        SAFETY, // 安全

        OPTIMIZABLE, // 待优化。

        RISK, // 有风险。

        DANGER // 危险。
    }
}
