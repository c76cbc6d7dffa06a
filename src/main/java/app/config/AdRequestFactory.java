package app.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.search.SearchAdRequest;
import com.google.android.gms.internal.zzec;
import com.google.android.gms.internal.zzfp;
import com.google.android.gms.internal.zzme;
import com.google.android.gms.internal.zzoa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Builds ad request parcels from {@link AdRequestInfo}.
 */
@zzme
public class AdRequestFactory {
  /**
   * Shared instance; the protected constructor still allows subclasses.
   */
  public static final AdRequestFactory INSTANCE = new AdRequestFactory();

  protected AdRequestFactory() { }

  public static AdRequestFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Returns an ad request parcel built from {@link AdRequestInfo}.
   *
   * @param context the context associated with this ad request
   * @param adRequestInfo request information
   */
  public zzec buildAdRequest(Context context, AdRequestInfo adRequestInfo) {
    Date birthday = adRequestInfo.getBirthday();
    // A missing birthday is sent as -1; a set date is sent as its epoch milliseconds, e.g. 0 for
    // midnight UTC on 1 January 1970.
    long birthdayMillis = birthday != null ? birthday.getTime() : -1;
    String contentUrl = adRequestInfo.getContentUrl();
    int gender = adRequestInfo.getGender();
    Set<String> keywordSet = adRequestInfo.getKeywords();
    List<String> keywords = null;
    // An empty keyword set is sent as null, not an empty list, whereas the excluded app ids below
    // are always wrapped, even when empty.
    if (!keywordSet.isEmpty()) {
      keywords = Collections.unmodifiableList(new ArrayList<String>(keywordSet));
    }
    boolean isTestDevice = adRequestInfo.isTestDevice(context);
    int requestAgentCode = adRequestInfo.getRequestAgent();
    Location location = adRequestInfo.getLocation();
    Bundle networkExtras = adRequestInfo.getNetworkExtras(AdMobAdapter.class);
    boolean designedForFamilies = adRequestInfo.isDesignedForFamilies();
    String requestAgent = adRequestInfo.getRequestAgentString();
    SearchAdRequest searchAdRequest = adRequestInfo.getSearchAdRequest();
    zzfp searchAdRequestParcel = searchAdRequest != null ? new zzfp(searchAdRequest) : null;

    String callerPackage = null;
    Context applicationContext = context.getApplicationContext();
    // Without an application context, callerPackage stays null.
    if (applicationContext != null) {
      String packageName = applicationContext.getPackageName();
      callerPackage = CallerPackageResolver.getInstance().resolve(
          Thread.currentThread().getStackTrace(), packageName);
    }
    boolean contentFlagged = adRequestInfo.isContentFlagged();

    // 7 fills the slot readAdRequestParcel reads as field 1; the AdMobAdapter network extras fill
    // the field 3 slot.
    return new zzec(7, birthdayMillis, networkExtras, gender,
        keywords,
        isTestDevice, requestAgentCode, designedForFamilies, requestAgent, searchAdRequestParcel,
        location, contentUrl, adRequestInfo.getCustomTargeting(),
        adRequestInfo.getCustomTargetingExtras(),
        Collections.unmodifiableList(new ArrayList<String>(adRequestInfo.getExcludedAppIds())),
        adRequestInfo.getPublisherProvidedId(), callerPackage, contentFlagged);
  }

  /**
   * Returns an ad request parcel built from {@link AdRequestInfo}, paired with the given id.
   *
   * @param context the context associated with this ad request
   * @param adRequestInfo request information
   * @param adUnitId the string stored alongside the request
   */
  public zzoa buildAdRequestWithId(Context context, AdRequestInfo adRequestInfo, String adUnitId) {
    return new zzoa(buildAdRequest(context, adRequestInfo), adUnitId);
  }
}
