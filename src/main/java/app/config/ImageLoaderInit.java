/*
 * Sets up the global Universal Image Loader once, with disk caching, no memory caching and a 300
 * ms fade-in. It also installs a shared composite downloader that serves app icons as well as the
 * base schemes.
 */
package app.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoaderInit {

    private static final CompositeImageDownloader defaultDownloader = new CompositeImageDownloader();

    public static void init(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }

        ImageDownloader downloader = getDownloader(context);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(false).cacheOnDisk(true)
                        .displayer(new FadeInBitmapDisplayer(300))
                        .build())
                .imageDownloader(downloader)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static ImageDownloader getDownloader(Context context) {
        // Filled only while empty. AppIconImageDownloader is added last, so the composite tries it
        // first, and it hands every non-appicon URI to its base class.
        if (defaultDownloader.getDownloaderCount() <= 0) {
            defaultDownloader.addDownloader(new BaseImageDownloader(context));
            defaultDownloader.addDownloader(new AppIconImageDownloader(context));
        }
        return defaultDownloader;
    }

}
