/*
 * Wipes the app's private data folders and its external cache as an asynchronous request, and
 * returns a CodeBean exactly as it was created, with no fields set here. The run method walks the
 * cache, files and shared_prefs folders and then the package folder itself, and ends with the
 * external cache folder. Each walk goes through the recursive DeleteFile. DeleteFile stops at
 * directories named databases, app_cache, app_database, app_tbs, app_textures or app_webview, so
 * those subtrees survive even when the package folder is walked.
 */
package com.cyredex.mall.assistant.utils;

import android.text.TextUtils;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.mall.assistant.entity.CodeBean;
import com.cyredex.retail.bridge.async.AsyncRequest;

import java.io.File;

public class ClearCacheRequest extends AsyncRequest<CodeBean> {


    public ClearCacheRequest(){

    }

    @Override
    public Class<CodeBean> getClazz() {
        return CodeBean.class;
    }

    @Override
    public CodeBean run() {
        CodeBean codeBean = new CodeBean();

        DeleteFile(new File("data/data/" + EMartApp.Companion.getInstance().getPackageName() +  "/cache"));

        DeleteFile(new File("data/data/" + EMartApp.Companion.getInstance().getPackageName() + "/files"));

        DeleteFile(new File("data/data/" + EMartApp.Companion.getInstance().getPackageName() + "/shared_prefs"));

        // Walking the package folder last sweeps up whatever the three earlier calls did not
        // reach, while the protected directory names still stop the descent.
        DeleteFile(new File("data/data/" + EMartApp.Companion.getInstance().getPackageName()));

        File externalCacheFile = EMartApp.Companion.getInstance().getExternalCacheDir();

        DeleteFile(externalCacheFile);

        return  codeBean;
    }

    /**
     * Deletes depth-first: a file is removed at once, and a directory is emptied before it is
     * removed. The results of delete are ignored, so an entry that cannot be removed is skipped
     * without notice.
     */
    public static void DeleteFile(File file)
    {
        if (file==null || !file.exists()){
            return;
        }
        if (file.isFile()){
            file.delete();
            return;
        }
        if (file.isDirectory())
        {
            // Directories used by databases and the web view are kept
            if ((TextUtils.isEmpty(file.getName())) ||
                    file.getName().compareToIgnoreCase("databases") == 0 ||
                    file.getName().compareToIgnoreCase("app_cache") == 0  ||
                    file.getName().compareToIgnoreCase("app_database") == 0  ||
                    file.getName().compareToIgnoreCase("app_tbs") == 0  ||
                    file.getName().compareToIgnoreCase("app_textures") == 0  ||
                    file.getName().compareToIgnoreCase("app_webview") == 0  )
            {
                return;
            }
            // listFiles returns null when the path cannot be listed, so a null array is handled
            // the same way as an empty directory.
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0)
            {
                file.delete();
                return;
            }
            for (File f : childFile)
            {
                DeleteFile(f);
            }
            // If a protected child remains inside, the directory is not empty, so this delete
            // fails and the directory stays.
            file.delete();
        }
    }
}
