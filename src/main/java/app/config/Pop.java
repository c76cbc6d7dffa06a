package app.config;

import android.content.Context;

/**
 * A popup shown to the user by a pop checker; style is the rule's style picked for this show.
 */
public interface Pop {
    void show(Context context, int style);
}
