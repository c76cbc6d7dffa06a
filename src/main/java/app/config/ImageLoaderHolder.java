package app.config;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds universal-image-loader's ImageLoader singleton
 */
public class ImageLoaderHolder {

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return ImageLoader.getInstance().isInited();
    }

    public void init(ImageLoaderConfig config) {
        ImageLoader.getInstance().init(config.configuration);
    }
}
