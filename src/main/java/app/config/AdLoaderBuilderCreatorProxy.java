package app.config;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.zzf;
import com.google.android.gms.internal.zzme;

/**
 * Remote creator proxy for ad loader builders.
 */
@zzme
public final class AdLoaderBuilderCreatorProxy extends zzf {
  /**
   * Initializes the AdLoaderBuilder creator proxy.
   */
  public AdLoaderBuilderCreatorProxy() {
    // The class name is passed to the superclass unchanged; createAdLoaderBuilder casts to
    // IAdLoaderBuilderCreator, so the two must stay in step.
    super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
  }

  /**
   * Creates an ad loader builder through the remote creator.
   *
   * @param context the context used to create the ad loader builder
   * @param adUnitId the string passed on to the remote creator
   * @param options the object passed on to the remote creator
   * @return the ad loader builder, or null if it could not be created
   */
  public AdLoaderBuilder createAdLoaderBuilder(
      Context context, String adUnitId, NativeAdOptionsParcel options) {
    // RemoteException and zza both turn into a logged error and a null return, so callers must
    // check for null rather than catch.
    try {
      ObjectWrapper wrap = ObjectWrapperFactory.wrap(context);
      IAdLoaderBuilderCreator creator = (IAdLoaderBuilderCreator) a(context);
      // 10298000 is the same fixed value AdManagerCreatorProxy passes.
      return AdLoaderBuilder.Stub.asInterface(
          creator.newAdLoaderBuilder(wrap, adUnitId, options, 10298000));
    } catch (RemoteException | zza ex) {
      AdsLog.error("Could not create remote builder for AdLoader.", ex);
      return null;
    }
  }

  /**
   * Converts the binder into the creator interface.
   */
  protected IAdLoaderBuilderCreator toAdLoaderBuilderCreator(IBinder binder) {
    return IAdLoaderBuilderCreator.Stub.asInterface(binder);
  }

  /**
   * Delegates so the binder conversion lives in one typed method.
   */
  @Override
  protected Object b(IBinder binder) {
    return toAdLoaderBuilderCreator(binder);
  }
}
