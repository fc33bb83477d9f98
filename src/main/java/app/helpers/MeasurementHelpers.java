package app.helpers;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfu;

import java.util.List;

/**
 * Helpers over the measurement library's obfuscated internal classes. Nothing in the app calls
 * them, and the build has no library providing these classes, so this file stays out of the build.
 */
public final class MeasurementHelpers {

    public static void logDebug(zzfu logger, String message) {
        logger.zzau().zze().zza(message);
    }

    /**
     * The returned element is picked by argValue. index is passed only to zzh.zza, which runs
     * first.
     */
    public static Object logAndGetItem(zzbl type, int index, List items, int argValue) {
        zzh.zza(type.name(), index, items);
        return items.get(argValue);
    }

    public static void logWarning(zzfu logger, String message) {
        logger.zzau().zzb().zza(message);
    }
}
