package app.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad facade. The ad service behind it is not part of this app: a click ad request is
 * recorded (and logged) and no real ad is shown; an ad view is the app's own layout.
 */
public class AdManager {
    private static final Logger log = LoggerFactory.getLogger("AdManager");
    private static final AdManager INSTANCE = new AdManager();

    private final List<String> clickAdRequests = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void showClickAd(Context context, String placement) {
        clickAdRequests.add(placement);
        log.debug("showClickAd placement:" + placement);
    }

    /**
     * The placements of the click ads asked for so far, oldest first.
     */
    public synchronized List<String> getClickAdRequests() {
        return new ArrayList<>(clickAdRequests);
    }

    /**
     * Inflates the ad layout for parent; when attach is set it is added to parent. Returns the
     * inflated view either way.
     */
    public View createAdView(ViewGroup parent, String adId, int layoutId, boolean attach) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (attach) parent.addView(view);
        return view;
    }
}
