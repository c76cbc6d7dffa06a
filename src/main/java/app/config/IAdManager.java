package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An ad manager made by an IAdManagerCreator.
 * AIDL style: a local {@link Stub} is found again through {@link Stub#asInterface}.
 */
public interface IAdManager extends IInterface {
    abstract class Stub extends Binder implements IAdManager {
        private static final String DESCRIPTOR = "app.config.IAdManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The IAdManager behind the binder; null for null or a binder of another interface.
         */
        public static IAdManager asInterface(IBinder binder) {
            final IInterface local = (binder != null) ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return (local instanceof IAdManager) ? (IAdManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
