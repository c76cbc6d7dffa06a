package app.config;

import android.util.Log;

/**
 * A tagged logger over android.util.Log. Debug output shows when the tag is loggable at DEBUG
 * ({@code adb shell setprop log.tag.<tag> DEBUG}); warnings always show.
 */
public class Logger {
    private static final String DEFAULT_TAG = "App";

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public boolean isWarnEnabled() {
        return Log.isLoggable(tag, Log.WARN);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void warn(String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs the message with the class, method and line it was called from. */
    public static void trace(String tag, String msg) {
        Log.d(tag, caller() + " " + msg);
    }

    /** Logs the message under the calling class's name, prefixed with the calling method. */
    public static void logFormat(String msg) {
        StackTraceElement element = callerElement();
        String tag = element == null ? DEFAULT_TAG : simpleName(element.getClassName());
        Log.d(tag, (element == null ? "" : element.getMethodName() + ": ") + msg);
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    private static String caller() {
        StackTraceElement element = callerElement();
        return element == null ? "" : simpleName(element.getClassName()) + "." + element.getMethodName()
                + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }

    // The first frame outside this class is the caller.
    private static StackTraceElement callerElement() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!Logger.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }

    private static String simpleName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
