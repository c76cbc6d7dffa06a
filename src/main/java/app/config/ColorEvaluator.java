package app.config;

import android.animation.ArgbEvaluator;

/**
 * Blends two ARGB colours channel by channel (the framework's ArgbEvaluator does the work).
 */
public class ColorEvaluator extends ArgbEvaluator {
}
