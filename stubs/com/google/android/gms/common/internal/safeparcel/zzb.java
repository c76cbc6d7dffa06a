/*
 * Stand-in for the Google Play services safeparcel reader zzb (outside code that cannot be had
 * here). It reads what app.config.ParcelWriter writes: each field is its id (an int), the size of
 * its value (an int) and the value; an object is a field with id ParcelWriter.OBJECT_HEADER holding
 * its fields. A field of size 0 reads as null. Each read (after the header)
 * leaves the parcel at the end of its field, as the field's size says.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.config.ParcelWriter;

import java.util.ArrayList;

public class zzb {
    /**
     * Reads an object header; returns the position where the object's fields end.
     */
    public static int b(Parcel parcel) {
        final int header = a(parcel);
        if (a(header) != ParcelWriter.OBJECT_HEADER) {
            throw new zza("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final int end = start + size;
        if ((size < 0) || (end > parcel.dataSize())) {
            throw new zza("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /** Reads a field header. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** Skips a field. */
    public static void b(Parcel parcel, int header) {
        final int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int e(Parcel parcel, int header) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final int value = parcel.readInt();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long g(Parcel parcel, int header) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final long value = parcel.readLong();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static boolean c(Parcel parcel, int header) {
        return e(parcel, header) != 0;
    }

    public static String o(Parcel parcel, int header) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final String value = (size == 0) ? null : parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle q(Parcel parcel, int header) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final Bundle value = (size == 0) ? null : parcel.readBundle(zzb.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> C(Parcel parcel, int header) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final ArrayList<String> value = (size == 0) ? null : parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final T value = (size == 0) ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T[] b(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        final int size = parcel.readInt();
        final int start = parcel.dataPosition();
        final T[] value = (size == 0) ? null : parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    /**
     * A parcel that cannot be read.
     */
    public static class zza extends RuntimeException {
        public zza(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
