/*
 * Stand-in for the Google Play services remote creator base zzf (outside code that cannot be had
 * here). It loads the creator class it is named with from the context's class loader, makes one,
 * takes it as an IBinder and hands that to b(IBinder), which turns it into the creator interface.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

public abstract class zzf {
    private final String className;
    private Object creator;

    protected zzf(String className) {
        this.className = className;
    }

    /**
     * The creator, made on first use.
     *
     * @throws zza when the class is missing, cannot be made or is no IBinder
     */
    protected final Object a(Context context) throws zza {
        if (creator == null) {
            try {
                final Object instance = context.getClassLoader().loadClass(className)
                        .getDeclaredConstructor().newInstance();
                creator = b((IBinder) instance);
            } catch (ClassNotFoundException e) {
                throw new zza("Could not load creator class " + className, e);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new zza("Could not create remote creator " + className, e);
            }
        }
        return creator;
    }

    protected abstract Object b(IBinder binder);

    /**
     * The remote creator could not be had.
     */
    public static class zza extends Exception {
        public zza(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
