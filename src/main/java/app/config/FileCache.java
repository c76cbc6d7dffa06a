/*
 * Keeps one instance per process, built from the application context on first use, naming a
 * file_cache folder under the app's cache directory. Directory hands out files inside it.
 */
package app.config;

import android.content.Context;

import org.obroto.alog.BaseApplication;

import java.io.File;

/**
 * 应用缓存目录下存放文件（如分享图片）的目录
 */
public class FileCache {

    private static final String DIR_NAME = "file_cache";

    private static FileCache sInstance;

    /**
     * Only a path; nothing is created until getFile is called.
     */
    private final Directory directory;

    private FileCache(Context context) {
        directory = new Directory(new File(context.getCacheDir(), DIR_NAME));
    }

    public static synchronized FileCache getInstance() {
        if (sInstance == null) {
            sInstance = new FileCache(BaseApplication.getContext());
        }
        return sInstance;
    }

    public Directory getDirectory() {
        return directory;
    }

    public static class Directory {

        private final File dir;

        Directory(File dir) {
            this.dir = dir;
        }

        /**
         * 目录下名为 name 的文件，文件不一定存在；目录不存在时先创建
         */
        public File getFile(String name) {
            // Checked on each call, so a folder cleared with the cache is made again.
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            return new File(dir, name);
        }
    }
}
