/*
 * Holds one scanned app or file as a record that Gson can read and write, and converts it to and
 * from AppDbEntity. Transient fields, namely the selection flag, update time, permissions and
 * virusAppInfo, are skipped by Java serialization and by Gson's default settings. All other fields
 * map to the JSON keys in their SerializedName annotations. Icons are kept outside the record:
 * getAppIcon loads one by package name through AppIconLoader, and setAppIcon writes into the
 * shared IconCache.
 */
package com.dr.avl.entity.info;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.config.AppIconLoader;
import app.config.IconCache;

/**
 * 应用程序信息
 *
 */
public class AppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field name is capitalized but the JSON key is lower-case id; the mappers copy it as the
     * entity id.
     */
    @SerializedName("id")
    private long Id;

    @SerializedName("file_type")
    private int fileType = 0;

    @SerializedName("type")
    private int type = 0;

    @SerializedName("ext")
    private String ext;

    /**
     * The JSON key is spelled staus, so incoming JSON must use exactly that key for this field to
     * be filled.
     */
    @SerializedName("staus")
    private int status = 0;

    /**
     * Defaults to -1 rather than 0, as score does, and keeps that value until JSON or a mapper
     * assigns one.
     */
    @SerializedName("security_level")
    private int securityLevel = -1;

    private transient boolean isSelected;

    @SerializedName("uid")
    private int uid;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_ver_name")
    private String appVersionName;

    @SerializedName("app_ver_code")
    private int appVersionCode;

    /**
     * Stored as text; both mappers pass the size through string concatenation with an empty
     * string, so a null size here becomes the text null in the entity.
     */
    @SerializedName("size")
    private String appSize;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("filePath")
    private String filePath;

    /**
     * Lost in JSON and Java serialization because it is transient, yet both mappers copy it.
     */
    private transient long updateTime;

    @SerializedName("pkg")
    private String packageName;

    @SerializedName("checkStatus")
    private int checkStatus = 0;

    /**
     * Transient and not copied by either mapper; toString is the only method here that reads it.
     */
    private transient String[] appPermissions;

    @SerializedName("md5")
    private String appMd5;

    @SerializedName("score")
    private int score = -1;

    /**
     * Not copied by either mapper, so it is dropped when the record goes through AppDbEntity.
     */
    public transient VirusEntity.VirusAppInfo virusAppInfo;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns null for null input. uid, the selection flag, permissions and virusAppInfo are not
     * carried over.
     */
    public static AppDbEntity map2AppEntity(AppInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        AppDbEntity entity = new AppDbEntity();
        entity.setId(appInfo.getId());
        entity.setPackageName(appInfo.getPackageName());
        entity.setAppMd5(appInfo.getAppMd5());
        entity.setAppName(appInfo.getAppName());
        entity.setExt(appInfo.getExt());
        entity.setAppSize(appInfo.getAppSize() + "");
        entity.setStatus(appInfo.getStatus());
        entity.setType(appInfo.getType());
        entity.setSecurityLevel(appInfo.getSecurityLevel());
        entity.setCreateTime(appInfo.getCreateTime());
        entity.setUpdateTime(appInfo.getUpdateTime());
        entity.setAppVersionCode(appInfo.getAppVersionCode());
        entity.setAppVersionName(appInfo.getAppVersionName());
        entity.setScore(appInfo.getScore());
        entity.setFilePath(appInfo.getFilePath());
        entity.setFileType(appInfo.getFileType());
        entity.setCheckStatus(appInfo.getCheckStatus());
        return entity;
    }

    /**
     * Counterpart of map2AppEntity that leaves out the same fields and also returns null for null
     * input.
     */
    public static AppInfo map2AppInfo(AppDbEntity appDbEntity) {
        if (appDbEntity == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setId(appDbEntity.getId());
        appInfo.setPackageName(appDbEntity.getPackageName());
        appInfo.setAppMd5(appDbEntity.getAppMd5());
        appInfo.setAppName(appDbEntity.getAppName());
        appInfo.setExt(appDbEntity.getExt());
        appInfo.setAppSize(appDbEntity.getAppSize() + "");
        appInfo.setFileType(appDbEntity.getFileType());
        appInfo.setStatus(appDbEntity.getStatus());
        appInfo.setType(appDbEntity.getType());
        appInfo.setSecurityLevel(appDbEntity.getSecurityLevel());
        appInfo.setCreateTime(appDbEntity.getCreateTime());
        appInfo.setUpdateTime(appDbEntity.getUpdateTime());
        appInfo.setAppVersionCode(appDbEntity.getAppVersionCode());
        appInfo.setAppVersionName(appDbEntity.getAppVersionName());
        appInfo.setScore(appDbEntity.getScore());
        appInfo.setFilePath(appDbEntity.getFilePath());
        appInfo.setCheckStatus(appDbEntity.getCheckStatus());
        return appInfo;
    }

    /**
     * @return the score
     */
    public int getScore() {
        return score;
    }

    /**
     * @param score the score to set
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * @return the id
     */
    public long getId() {
        return Id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        Id = id;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the ext
     */
    public String getExt() {
        return ext;
    }

    /**
     * @param ext the ext to set
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the securityLevel
     */
    public int getSecurityLevel() {
        return securityLevel;
    }

    /**
     * @param securityLevel the securityLevel to set
     */
    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * Serialized under uid but copied by neither mapper, so it does not survive a round trip
     * through AppDbEntity.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 获取应用程序图标
     */
    public Drawable getAppIcon(final Context context) {
        // Looks the icon up by packageName alone, with context handed through to AppIconLoader.
        return AppIconLoader.loadIcon(context, this.packageName);
    }

    /**
     * 设置应用程序的图标
     */
    public static void setAppIcon(final String packageName,
                                  final Drawable drawable) {
        // Static and keyed by package name, so it acts on the shared cache rather than on any one
        // AppInfo.
        IconCache.Holder.getInstance().getIcons().put(packageName, drawable);
    }

    /**
     * @return the appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return the appVersionName
     */
    public String getAppVersionName() {
        return appVersionName;
    }

    /**
     * @param appVersionName the appVersionName to set
     */
    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * @return the appVersionCode
     */
    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * @param appVersionCode the appVersionCode to set
     */
    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * @return the appSize
     */
    public String getAppSize() {
        return appSize;
    }

    /**
     * @param appSize the appSize to set
     */
    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the updateTime
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName the packageName to set
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return the appPermissions
     */
    public String[] getAppPermissions() {
        return appPermissions;
    }

    /**
     * @param appPermissions the appPermissions to set
     */
    public void setAppPermissions(String[] appPermissions) {
        this.appPermissions = appPermissions;
    }

    /**
     * @return the appMd5
     */
    public String getAppMd5() {
        return appMd5;
    }

    /**
     * @param appMd5 the appMd5 to set
     */
    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    /**
     * Transient, so a deserialized record starts with this flag false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Permissions, when present, are appended one per line after appPosition, and a null or
        // empty array adds nothing. createTime and updateTime are printed as raw numbers under
        // their install and modified labels.
        StringBuffer sb = new StringBuffer();

        if (this.appPermissions != null && this.appPermissions.length > 0) {
            for (int i = 0; i < this.appPermissions.length; i++)
                sb.append("\n" + this.appPermissions[i]);

        }
        return "appName: " + this.appName + "\npackageName: "
                + this.packageName + "\nappVersionName: "
                + this.appVersionName + "\nappVersionCode: "
                + this.appVersionCode + "\nappSize: " + this.appSize
                + "\nappFirstInstallTime: " + this.createTime
                + "\nappLastModifiedDate: " + this.updateTime
                + "\nappPosition: " + this.filePath + sb.toString();
    }
}
