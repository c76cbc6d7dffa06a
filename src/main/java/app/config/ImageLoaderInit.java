package app.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoaderInit {

    private static final CompositeImageDownloader defaultDownloader = new CompositeImageDownloader();

    public static void init(Context context) {
        if (ImageLoaderHolder.getInstance().isInited()) {
            return;
        }

        ImageDownloader downloader = getDownloader(context);
        ImageLoaderConfig config = new ImageLoaderConfig.Builder(context)
                .setDefaultOptions(new DisplayOptions.Builder()
                        .setCacheInMemory(false).setCacheOnDisk(true)
                        .setDisplayer(new FadeInDisplayer(300))
                        .build())
                .setImageDownloader(downloader)
                .build();
        ImageLoaderHolder.getInstance().init(config);
    }

    public static ImageDownloader getDownloader(Context context) {
        if (defaultDownloader.getDownloaderCount() <= 0) {
            defaultDownloader.addDownloader(new BaseDownloader(context));
            defaultDownloader.addDownloader(new AppIconImageDownloader(context));
        }
        return defaultDownloader;
    }

}
