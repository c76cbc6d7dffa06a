package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Creates ad loader builders (the creator class AdLoaderBuilderCreatorProxy loads).
 * AIDL style: a local {@link Stub} is found again through {@link Stub#asInterface}.
 */
public interface IAdLoaderBuilderCreator extends IInterface {
    IBinder newAdLoaderBuilder(ObjectWrapper context, String adUnitId, NativeAdOptionsParcel options,
                               int sdkVersion) throws RemoteException;

    abstract class Stub extends Binder implements IAdLoaderBuilderCreator {
        private static final String DESCRIPTOR = "app.config.IAdLoaderBuilderCreator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The IAdLoaderBuilderCreator behind the binder; null for null or a binder of another interface.
         */
        public static IAdLoaderBuilderCreator asInterface(IBinder binder) {
            final IInterface local = (binder != null) ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return (local instanceof IAdLoaderBuilderCreator) ? (IAdLoaderBuilderCreator) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
