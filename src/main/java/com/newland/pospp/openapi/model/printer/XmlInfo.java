/*
 * Names an XML template file and the key/value parameters to substitute into it, and passes both
 * through an Android Parcel. The path is written as a string, then the map is written with
 * writeMap, and both are read back in that order.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class XmlInfo implements Parcelable {
	/**
	 * XML模板文件路径
	 */
	public String filePath;

	/**
	 * XML模板待替换参数列表
	 */
	public HashMap params;

	public String getFilePath() {
		return filePath;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public static final Creator<XmlInfo> CREATOR = new Creator<XmlInfo>() {
		@Override
		public XmlInfo createFromParcel(Parcel in) {
			return new XmlInfo(in);
		}

		@Override
		public XmlInfo[] newArray(int size) {
			return new XmlInfo[size];
		}
	};

	public XmlInfo(String filePath, HashMap<String, String> params) {
		this.filePath = filePath;
		this.params = params;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(filePath);
		out.writeMap(params);
	}

	public XmlInfo() {
		super();
	}

	public XmlInfo(Parcel in) {
		filePath = in.readString();
		// readHashMap reads the entries that writeMap wrote. String keys and values need no custom
		// class loader to come back as strings.
		params = in.readHashMap(HashMap.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
