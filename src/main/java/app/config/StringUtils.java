/*
 * True for null or a zero-length value, as TextUtils.isEmpty decides.
 */
package app.config;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }
}
