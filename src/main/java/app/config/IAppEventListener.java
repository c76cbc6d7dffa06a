package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the app events an ad sends.
 * AIDL style: a local {@link Stub} is found again through {@link Stub#asInterface}.
 */
public interface IAppEventListener extends IInterface {
    void onAppEvent(String name, String info) throws RemoteException;

    abstract class Stub extends Binder implements IAppEventListener {
        private static final String DESCRIPTOR = "app.config.IAppEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The IAppEventListener behind the binder; null for null or a binder of another interface.
         */
        public static IAppEventListener asInterface(IBinder binder) {
            final IInterface local = (binder != null) ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return (local instanceof IAppEventListener) ? (IAppEventListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
