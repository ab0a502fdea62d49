/*
 * Downloads a file on behalf of a web page and reports success or error back through XWebJSCall
 * under the caller's callbackId. downloadFile stores the call and the id and derives a listener
 * action from the URL's MD5. It then registers itself, starts the download, and unregisters if the
 * start fails. onStatusChange reacts only to the completed and error statuses: it sends the
 * matching JSON result and unregisters. jsCall and callbackId are overwritten on every call, so
 * each instance reports for its latest download only.
 */
package com.cyredex.mall.assistant.utils.updater;

import android.content.Context;
import android.text.TextUtils;

import cn.fenvonix.downloader.DownloadListener;
import cn.fenvonix.downloader.Downloader;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;

import com.cyredex.mall.assistant.utils.EmLog;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;
import com.cyredex.mall.assistant.web.tools.JSONData;

import java.security.MessageDigest;

public class DownloadFileManager implements DownloadListener {

    public Context mContext;
    public Downloader downloader = new Downloader();
    /**
     * Holds 16 hex characters taken from the MD5 of the current URL, so each URL gets its own
     * listener action.
     */
    public String ACTION = "";
    public XWebJSCall jsCall;
    public String callbackId;

    public DownloadFileManager(Context context) {
        this.mContext = context;
    }

    // Convert a string to MD5
    public static String encrypt32(String encryptStr) {
        try {
            // Create a MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Convert the string to a byte array and compute the MD5 hash
            byte[] md5Bytes = md.digest(encryptStr.getBytes());
            // Convert to hexadecimal format
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Mask to the unsigned byte value
                int val = ((int) md5Bytes[i]) & 0xff;
                // Pads single-digit bytes, so a byte of 0x0a becomes "0a" rather than "a", which
                // keeps the result at 32 characters.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void downloadFile(String url, XWebJSCall jsCall, String callbackId) {
        this.jsCall = jsCall;
        this.callbackId = callbackId;
        EmLog.v("DownloadManager", "url:" + url);
        // With an empty URL nothing is registered or started, and no result is ever sent to the
        // page.
        if (!TextUtils.isEmpty(url)) {
            // substring(8,24) keeps the middle 16 of the 32 hex characters.
            ACTION = encrypt32(url).substring(8,24);
            if (downloader != null) {
                downloader.register(mContext, ACTION, this);
            }
            boolean isRet = downloader.start(mContext.getApplicationContext(), url, null);
            if (!isRet) {
                if (downloader != null) {
                    downloader.deRegister(mContext, this);
                }
            }
        }
    }


    @Override
    public void onStatusChange(DownloadEntity downloadEntity) {
        // Progress and pause statuses fall through both branches, so the page hears nothing until
        // the download completes or fails.
        if (downloadEntity != null && downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            if (jsCall != null) {
                jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.successDownloadResult()));
            }

            if (downloader != null) {
                downloader.deRegister(mContext, this);
            }
        } else if (downloadEntity != null && downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_ERROR) {
            if (jsCall != null) {
                jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorDownloadResult()));
            }

            if (downloader != null) {
                downloader.deRegister(mContext, this);
            }
        }
    }
}
