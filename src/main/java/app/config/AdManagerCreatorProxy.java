package app.config;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.zzf;
import com.google.android.gms.internal.zzeg;
import com.google.android.gms.internal.zzme;

/**
 * Remote creator proxy for ad managers.
 */
@zzme
public class AdManagerCreatorProxy extends zzf {
  /**
   * Initializes the ad manager creator proxy.
   */
  public AdManagerCreatorProxy() {
    super("com.google.android.gms.ads.AdManagerCreatorImpl");
  }

  /**
   * Creates an ad manager through the remote creator.
   *
   * @param context the context to create the ad manager with
   * @param adSize the ad size of the ad manager
   * @param adUnitId the string passed on to the remote creator
   * @param options the object passed on to the remote creator
   * @param clientVersion the value passed on to the remote creator after the fixed version
   * @return the ad manager, or null if it could not be created
   */
  public IAdManager createAdManager(Context context,
      zzeg adSize, String adUnitId, NativeAdOptionsParcel options,
      int clientVersion) {
    IAdManager adManager;
    // RemoteException and zza leave adManager null and are logged only as a warning, so callers
    // must handle a null result.
    try {
      ObjectWrapper wrap = ObjectWrapperFactory.wrap(context);
      IAdManagerCreator creator = (IAdManagerCreator) a(context);
      // The fixed 10298000 comes before clientVersion; swapping these two int arguments would
      // still compile and send the values in the wrong slots.
      adManager = IAdManager.Stub.asInterface(
          creator.newAdManager(wrap,
              adSize, adUnitId, options, 10298000, clientVersion));
    } catch (RemoteException | zza ex) {
      AdsLog.warn("Could not create remote AdManager.", ex);
      adManager = null;
    }
    return adManager;
  }

  /**
   * Converts the binder into the creator interface.
   */
  protected IAdManagerCreator toAdManagerCreator(IBinder binder) {
    return IAdManagerCreator.Stub.asInterface(binder);
  }

  /**
   * Delegates so the binder conversion lives in one typed method.
   */
  @Override
  protected Object b(IBinder binder) {
    return toAdManagerCreator(binder);
  }
}
