/*
 * Converts the ad size value (zzeg) to and from a Parcel as numbered fields 2 to 11: writeToParcel
 * writes them, and readAdSizeParcel reads them back by number into locals and builds a new zzeg.
 * Field 8 holds an array of zzeg read through zzeg.CREATOR, so an ad size can carry nested ad
 * sizes in the same format.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.internal.zzeg;

public class AdSizeParcelCreator
    implements Parcelable.Creator
{

	/**
	 * Delegates to readAdSizeParcel; the raw Creator type makes the return Object.
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readAdSizeParcel(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newAdSizeArray(size);
	}
	
    /**
     * Numbering starts at 2; nothing is written as field 1, and the reader has no case for it.
     */
    public static void writeToParcel(zzeg adSize, Parcel parcel, int flags)
    {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, adSize.zzzy, false);
        ParcelWriter.writeInt(parcel, 3, adSize.height);
        ParcelWriter.writeInt(parcel, 4, adSize.heightPixels);
        ParcelWriter.writeBoolean(parcel, 5, adSize.zzzz);
        ParcelWriter.writeInt(parcel, 6, adSize.width);
        ParcelWriter.writeInt(parcel, 7, adSize.widthPixels);
        // flags is passed on because the elements of this array are themselves ad sizes written as
        // Parcelables.
        ParcelWriter.writeTypedArray(parcel, 8, adSize.zzzA, flags, false);
        ParcelWriter.writeBoolean(parcel, 9, adSize.zzzB);
        ParcelWriter.writeBoolean(parcel, 10, adSize.zzzC);
        ParcelWriter.writeBoolean(parcel, 11, adSize.zzzD);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Any field absent from the parcel keeps its initial value below, e.g. no field 6 gives width
     * 0 and no field 8 leaves sizes null.
     */
    public zzeg readAdSizeParcel(Parcel parcel)
    {
        int end = com.google.android.gms.common.internal.safeparcel.zzb.b(parcel);
        boolean field10Flag = false;
        boolean field9Flag = false;
        int widthPixels = 0;
        int height = 0;
        boolean field5Flag = false;
        int heightPixels = 0;
        int width = 0;
        String formatString = null;
        zzeg sizes[] = null;
        boolean field11Flag = false;
        while(parcel.dataPosition() < end)
        {
            int header = com.google.android.gms.common.internal.safeparcel.zzb.a(parcel);
            switch(com.google.android.gms.common.internal.safeparcel.zzb.a(header))
            {
            // Listed first but matched only when no other case fits; unknown numbers, such as 1,
            // change no local.
            default:
                com.google.android.gms.common.internal.safeparcel.zzb.b(parcel, header);
                break;

            case 2:
                formatString = com.google.android.gms.common.internal.safeparcel.zzb.o(parcel, header);
                break;

            case 3:
                height = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 4:
                heightPixels = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 5:
                field5Flag = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            case 6:
                width = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 7:
                widthPixels = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 8:
                sizes = com.google.android.gms.common.internal.safeparcel.zzb.b(parcel, header, zzeg.CREATOR);
                break;

            case 9:
                field9Flag = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            case 10:
                field10Flag = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            case 11:
                field11Flag = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;
            }
        }

        // A position other than end after the loop means a read went past end, so an exception is
        // thrown rather than a partial zzeg being returned.
        if(parcel.dataPosition() != end)
            throw new zzb.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new zzeg(formatString, height, heightPixels, field5Flag, width, widthPixels, sizes, field9Flag, field10Flag, field11Flag);
    }

    /**
     * Allocates an all-null array of the requested length for Parcel to fill.
     */
    public zzeg[] newAdSizeArray(int size)
    {
        return new zzeg[size];
    }
}
