/*
 * Chains several image downloaders and returns the first non-null stream, trying them from the
 * last added to the first. A downloader that throws UnsupportedOperationException is treated as
 * declining the URI, and other IOExceptions reach the caller.
 */
package app.config;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeImageDownloader implements ImageDownloader {

    /**
     * Copy-on-write list, so getStream iterates over a stable snapshot even if addDownloader runs
     * on another thread.
     */
    final CopyOnWriteArrayList<ImageDownloader> downloaders = new CopyOnWriteArrayList<>();

    public CompositeImageDownloader(ImageDownloader... downloaders) {
        this.downloaders.addAllAbsent(Arrays.asList(downloaders));
    }

    public void addDownloader(ImageDownloader downloader) {
        if (downloader == null) {
            return;
        }
        for (ImageDownloader item: downloaders) {
            // addDownloader keeps at most one downloader per concrete class. A subclass such as
            // AppIconImageDownloader counts as distinct from BaseImageDownloader, so both can be
            // present.
            if (item != null && item.getClass() == downloader.getClass()) {
                return;
            }
        }
        downloaders.addIfAbsent(downloader);
    }

    public int getDownloaderCount() {
        return downloaders.size();
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        // Most recently added downloaders are tried first
        ArrayList<ImageDownloader> downloaderList = new ArrayList<>(downloaders);
        Collections.reverse(downloaderList);
        for (ImageDownloader downloader: downloaderList) {
            if (downloader == null) {
                continue;
            }
            InputStream inputStream = downloadFrom(downloader, imageUri, extra);
            if (inputStream != null) {
                return inputStream;
            }
        }
        // Null when the list is empty or when every downloader returned null or declined the URI.
        return null;
    }

    static InputStream downloadFrom(ImageDownloader downloader, String downloadUrl, Object extra) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = downloader.getStream(downloadUrl, extra);
        } catch (UnsupportedOperationException ex) {
            // Unsupported scheme: let the next downloader try
        }
        return inputStream;
    }

}
