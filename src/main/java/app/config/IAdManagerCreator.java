package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.zzeg;

/**
 * Creates ad managers (the creator class AdManagerCreatorProxy loads).
 * AIDL style: a local {@link Stub} is found again through {@link Stub#asInterface}.
 */
public interface IAdManagerCreator extends IInterface {
    IBinder newAdManager(ObjectWrapper context, zzeg adSize, String adUnitId, NativeAdOptionsParcel options,
                         int sdkVersion, int clientVersion) throws RemoteException;

    abstract class Stub extends Binder implements IAdManagerCreator {
        private static final String DESCRIPTOR = "app.config.IAdManagerCreator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The IAdManagerCreator behind the binder; null for null or a binder of another interface.
         */
        public static IAdManagerCreator asInterface(IBinder binder) {
            final IInterface local = (binder != null) ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return (local instanceof IAdManagerCreator) ? (IAdManagerCreator) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
