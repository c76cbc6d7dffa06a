package app.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An ad loader builder made by an IAdLoaderBuilderCreator.
 * AIDL style: a local {@link Stub} is found again through {@link Stub#asInterface}.
 */
public interface AdLoaderBuilder extends IInterface {
    abstract class Stub extends Binder implements AdLoaderBuilder {
        private static final String DESCRIPTOR = "app.config.AdLoaderBuilder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The AdLoaderBuilder behind the binder; null for null or a binder of another interface.
         */
        public static AdLoaderBuilder asInterface(IBinder binder) {
            final IInterface local = (binder != null) ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return (local instanceof AdLoaderBuilder) ? (AdLoaderBuilder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
