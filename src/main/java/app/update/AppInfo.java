/*
 * Holds one app version record parsed from a JSON object string, keeping every value as a String,
 * including numeric and flag values such as versionCode and isUpdateForce. The constructor parses
 * once and fills only the fields whose keys are present. Absent keys leave the field null, and the
 * public getters and setters then read or overwrite those fields without further checks. Blank
 * input gives an object with every field null.
 */
package app.update;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String apkVersionId;// 帖子id
    public String apkName; //帖子名称
	public String packName;
	/**
	 * Kept as text, so a numeric comparison needs parsing first: as Strings, "10".compareTo("9")
	 * is negative.
	 */
	public String versionCode;// 版本号
    public String versionName; //版本名称
	public String icoUrl; // 图标地址
	public String screenIcoUrl;// 帖子大图地址
	public String faceIcoUrl;// 帖子小图地址
    public String adIcoUrl; //广告图片地址
    public String apkSize;//apk文件大小
	public String apkInfo;// 帖子描述
	public String updateInfo;// 更新日志
	public String updateDate;// 更新日期
	public String minSdkVersion;// 最低支持系统版本
	public String categoryName;// 应用所属分类
    /**
     * Kept as the raw text from the JSON, so callers compare strings rather than test a boolean.
     */
    public String isUpdateForce;// 是否强制更新

	/**
	 * JSON keys match the field names exactly, e.g. {"apkName":"x"} sets apkName to "x". Each key
	 * is checked with has() before reading, so a missing key neither throws nor replaces the
	 * default null.
	 */
	public AppInfo(String strJson) {
		try {
		    // Blank input is treated as no data, and the object keeps every field null instead of
		    // attempting a parse.
		    if(strJson == null || strJson.trim().isEmpty()) {
		        return;
            }
			// Malformed text throws JSONException here, and every read below is skipped.
			JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject.has("apkVersionId")) {
                apkVersionId = jsonObject.getString("apkVersionId");
            }

            if (jsonObject.has("apkName")) {
                apkName = jsonObject.getString("apkName");
            }

            if (jsonObject.has("packName")) {
                packName = jsonObject.getString("packName");
            }

            if (jsonObject.has("versionCode")) {
                versionCode = jsonObject.getString("versionCode");
            }

            if (jsonObject.has("versionName")) {
                versionName = jsonObject.getString("versionName");
            }

            if (jsonObject.has("icoUrl")) {
                icoUrl = jsonObject.getString("icoUrl");
            }

            if (jsonObject.has("screenIcoUrl")) {
                screenIcoUrl = jsonObject.getString("screenIcoUrl");
            }

            if (jsonObject.has("faceIcoUrl")) {
                faceIcoUrl = jsonObject.getString("faceIcoUrl");
            }

            if (jsonObject.has("adIcoUrl")) {
                adIcoUrl = jsonObject.getString("adIcoUrl");
            }

            if (jsonObject.has("apkSize")) {
                apkSize = jsonObject.getString("apkSize");
            }

            if (jsonObject.has("apkInfo")) {
                apkInfo = jsonObject.getString("apkInfo");
            }

            if (jsonObject.has("updateInfo")) {
                updateInfo = jsonObject.getString("updateInfo");
            }

            if (jsonObject.has("updateDate")) {
                updateDate = jsonObject.getString("updateDate");
            }

            if (jsonObject.has("minSdkVersion")) {
                minSdkVersion = jsonObject.getString("minSdkVersion");
            }

            if (jsonObject.has("categoryName")) {
                categoryName = jsonObject.getString("categoryName");
            }

            if (jsonObject.has("isUpdateForce")) {
                isUpdateForce = jsonObject.getString("isUpdateForce");
            }

		} catch (JSONException e) {
			// The exception is only printed, not rethrown. Fields read before the failure keep
			// their values and later ones stay null, so callers can detect a failure only by
			// checking for nulls.
			e.printStackTrace();
		}
	}

    /**
     * The accessors below return and replace fields with no validation; a setter may store null.
     */
    public String getAdIcoUrl() {
        return adIcoUrl;
    }

    public void setAdIcoUrl(String adIcoUrl) {
        this.adIcoUrl = adIcoUrl;
    }

    public String getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(String apkInfo) {
        this.apkInfo = apkInfo;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkVersionId() {
        return apkVersionId;
    }

    public void setApkVersionId(String apkVersionId) {
        this.apkVersionId = apkVersionId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFaceIcoUrl() {
        return faceIcoUrl;
    }

    public void setFaceIcoUrl(String faceIcoUrl) {
        this.faceIcoUrl = faceIcoUrl;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getIsUpdateForce() {
        return isUpdateForce;
    }

    public void setIsUpdateForce(String isUpdateForce) {
        this.isUpdateForce = isUpdateForce;
    }

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getScreenIcoUrl() {
        return screenIcoUrl;
    }

    public void setScreenIcoUrl(String screenIcoUrl) {
        this.screenIcoUrl = screenIcoUrl;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
