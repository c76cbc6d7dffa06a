/*
 * Converts the ad request value (zzec) to and from a Parcel as a record of numbered fields.
 * writeToParcel writes its eighteen fields under numbers 1 to 18 between an opening and a closing
 * header call, and readAdRequestParcel reads the same numbers back into locals before building a
 * new zzec. The two methods share no state and agree only through the field numbers, so a number
 * changed in one must be changed in the other. The Parcelable.Creator methods at the end delegate
 * to the reader and to the array allocator.
 */
package app.config;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.internal.zzec;
import com.google.android.gms.internal.zzfp;

import java.util.ArrayList;

public class AdRequestParcelCreator implements Parcelable.Creator
{
    /**
     * Static, so a zzec can be written without a creator instance; flags is passed only to the two
     * nested Parcelable fields.
     */
    public static void writeToParcel(zzec adRequest, Parcel parcel, int flags)
    {
        // The position returned here is needed again by finishObjectHeader, so every field write
        // must stay between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, adRequest.versionCode);
        ParcelWriter.writeLong(parcel, 2, adRequest.zzyT);
        ParcelWriter.writeBundle(parcel, 3, adRequest.extras, false);
        ParcelWriter.writeInt(parcel, 4, adRequest.zzyU);
        ParcelWriter.writeStringList(parcel, 5, adRequest.zzyV, false);
        ParcelWriter.writeBoolean(parcel, 6, adRequest.zzyW);
        ParcelWriter.writeInt(parcel, 7, adRequest.zzyX);
        ParcelWriter.writeBoolean(parcel, 8, adRequest.zzyY);
        ParcelWriter.writeString(parcel, 9, adRequest.zzyZ, false);
        // Fields 10 and 11 are nested Parcelables; the reader restores them with zzfp.CREATOR and
        // Location.CREATOR respectively.
        ParcelWriter.writeParcelable(parcel, 10, adRequest.zzza, flags, false);
        ParcelWriter.writeParcelable(parcel, 11, adRequest.zzzb, flags, false);
        ParcelWriter.writeString(parcel, 12, adRequest.zzzc, false);
        ParcelWriter.writeBundle(parcel, 13, adRequest.zzzd, false);
        ParcelWriter.writeBundle(parcel, 14, adRequest.zzze, false);
        ParcelWriter.writeStringList(parcel, 15, adRequest.zzzf, false);
        ParcelWriter.writeString(parcel, 16, adRequest.zzzg, false);
        ParcelWriter.writeString(parcel, 17, adRequest.zzzh, false);
        ParcelWriter.writeBoolean(parcel, 18, adRequest.zzzi);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Fields are matched by number, not by position, so they can arrive in any order; a field that
     * never arrives keeps the default set below, e.g. a parcel without field 4 yields gender 0.
     */
    public zzec readAdRequestParcel(Parcel parcel)
    {
        int end = com.google.android.gms.common.internal.safeparcel.zzb.b(parcel);
        // These initial values are what the built zzec holds for any field missing from the
        // parcel.
        int versionCode = 0;
        long birthdayMillis = 0L;
        Bundle extras = null;
        int gender = 0;
        ArrayList<String> keywords = null;
        boolean isTestDevice = false;
        int requestAgentCode = 0;
        boolean designedForFamilies = false;
        String requestAgent = null;
        zzfp searchAdRequest = null;
        Location location = null;
        String contentUrl = null;
        Bundle customTargeting = null;
        Bundle customTargetingExtras = null;
        ArrayList<String> excludedAppIds = null;
        String publisherProvidedId = null;
        String callerPackage = null;
        boolean contentFlagged = false;
        // Reads one header per pass until the data position reaches end.
        while(parcel.dataPosition() < end) 
        {
            int header = com.google.android.gms.common.internal.safeparcel.zzb.a(parcel);
            switch(com.google.android.gms.common.internal.safeparcel.zzb.a(header))
            {
            case 1:
                versionCode = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 2:
                birthdayMillis = com.google.android.gms.common.internal.safeparcel.zzb.g(parcel, header);
                break;

            case 3:
                extras = com.google.android.gms.common.internal.safeparcel.zzb.q(parcel, header);
                break;

            case 4:
                gender = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 5:
                keywords = com.google.android.gms.common.internal.safeparcel.zzb.C(parcel, header);
                break;

            case 6:
                isTestDevice = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            case 7:
                requestAgentCode = com.google.android.gms.common.internal.safeparcel.zzb.e(parcel, header);
                break;

            case 8:
                designedForFamilies = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            case 9:
                requestAgent = com.google.android.gms.common.internal.safeparcel.zzb.o(parcel, header);
                break;

            case 10:
                searchAdRequest = com.google.android.gms.common.internal.safeparcel.zzb.a(parcel, header, zzfp.CREATOR);
                break;

            case 11:
                location = com.google.android.gms.common.internal.safeparcel.zzb.a(parcel, header, Location.CREATOR);
                break;

            case 12:
                contentUrl = com.google.android.gms.common.internal.safeparcel.zzb.o(parcel, header);
                break;

            case 13:
                customTargeting = com.google.android.gms.common.internal.safeparcel.zzb.q(parcel, header);
                break;

            case 14:
                customTargetingExtras = com.google.android.gms.common.internal.safeparcel.zzb.q(parcel, header);
                break;

            case 15:
                excludedAppIds = com.google.android.gms.common.internal.safeparcel.zzb.C(parcel, header);
                break;

            case 16:
                publisherProvidedId = com.google.android.gms.common.internal.safeparcel.zzb.o(parcel, header);
                break;

            case 17:
                callerPackage = com.google.android.gms.common.internal.safeparcel.zzb.o(parcel, header);
                break;

            case 18:
                contentFlagged = com.google.android.gms.common.internal.safeparcel.zzb.c(parcel, header);
                break;

            // Numbers this reader has no case for, such as any above 18, land here and change no
            // local.
            default:
                com.google.android.gms.common.internal.safeparcel.zzb.b(parcel, header);
                break;
            }
        }
        // The loop stops as soon as the position is at or past end, so any mismatch here means a
        // field read ran beyond end; the record is then rejected with an exception instead of
        // returning a partly read object.
        if(parcel.dataPosition() != end)
        {
            throw new zzb.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            // Arguments follow field-number order 1 to 18, the same order
            // AdRequestFactory.buildAdRequest uses, which is why field 2 lands in the birthday
            // slot.
            return new zzec(versionCode, birthdayMillis, extras, gender, keywords, isTestDevice, requestAgentCode, designedForFamilies, requestAgent, searchAdRequest, location, contentUrl, customTargeting, customTargetingExtras, excludedAppIds, publisherProvidedId, callerPackage, contentFlagged);
        }
    }

    /**
     * Returns an array of nulls of the given length, as Parcelable.Creator expects.
     */
    public zzec[] newAdRequestArray(int size)
    {
        return new zzec[size];
    }

    /**
     * The Creator is a raw type, so the zzec is returned as Object.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
    	return readAdRequestParcel(parcel);
    }
    
    @Override
    public Object[] newArray(int size) {
    	return newAdRequestArray(size);
    }
}
