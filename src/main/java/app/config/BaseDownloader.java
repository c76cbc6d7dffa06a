package app.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The app's base image downloader: universal-image-loader's BaseImageDownloader (http(s), file,
 * content, assets, drawable URIs; other schemes throw UnsupportedOperationException)
 */
public class BaseDownloader extends BaseImageDownloader {

    public BaseDownloader(Context context) {
        super(context);
    }
}
