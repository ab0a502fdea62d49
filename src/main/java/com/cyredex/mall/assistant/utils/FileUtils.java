/*
 * Builds the folder paths for updates under a documents directory and does the file work on them,
 * which is a recursive delete and zip extraction. getEasyWorkPath is the root of the other two
 * paths, and getUnzippedFolderPath and getDstFolderPath each add one name to it through
 * appendPathComponent. unzipFile refuses any entry whose canonical path falls outside the target
 * folder, and it returns the first file it writes.
 */
package com.cyredex.mall.assistant.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Paths of the update folders under the documents directory and the file work on them.
 * Layout: &lt;documents&gt;/easywork/{unzipped, dst}; dst holds the H5 bundle (dst/web/index.html).
 */
public class FileUtils {

    /**
     * Adds a separator only when path does not already end in one, so with "/" as separator both
     * "a/" and "a" joined with "b" give "a/b".
     */
    public static String appendPathComponent(String path, String component) {
        if (path.endsWith(File.separator)) {
            return path + component;
        }
        return path + File.separator + component;
    }

    public static String getEasyWorkPath(String documentsDirectory) {
        return appendPathComponent(documentsDirectory, "easywork");
    }

    public static String getUnzippedFolderPath(String documentsDirectory) {
        return appendPathComponent(getEasyWorkPath(documentsDirectory), "unzipped");
    }

    public static String getDstFolderPath(String documentsDirectory) {
        return appendPathComponent(getEasyWorkPath(documentsDirectory), "dst");
    }

    public static boolean fileAtPathExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteDirectoryAtPath(String path) {
        delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a directory that is not empty.
     * listFiles gives null for a plain file, which is then deleted directly. A failed delete is
     * ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Extracts the archive into targetDir (over what is there) and returns the path of the first
     * file it held, e.g. the APK of a zipped app package.
     */
    public static String unzipFile(File zip, String targetDir, boolean isAll) throws IOException {
        String first = null;
        // The trailing separator makes the prefix check below reject a sibling folder: for target
        // "/x/dst", an entry that resolves to "/x/dst2/a" fails.
        String basePath = new File(targetDir).getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
                File out = new File(targetDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives may list a file without a separate entry for its folder, so the parent
                // directories are created before writing.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                // Directory entries leave the loop early, so first is always a regular file. It
                // stays null when the archive holds only directories or nothing at all.
                if (first == null) {
                    first = out.getAbsolutePath();
                }
            }
        }
        return first;
    }
}
