package app.config;

/**
 * Tells which package asked for an ad request: the package of the class that called into
 * AdRequestFactory.
 */
public class CallerPackageResolver {
    private static final CallerPackageResolver INSTANCE = new CallerPackageResolver();

    public static CallerPackageResolver getInstance() {
        return INSTANCE;
    }

    /**
     * The package of the first stack frame after AdRequestFactory's frames; defaultPackage when
     * there is none or it has no package.
     */
    public String resolve(StackTraceElement[] stackTrace, String defaultPackage) {
        boolean inFactory = false;
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                final String className = element.getClassName();
                if (className.startsWith(AdRequestFactory.class.getName())) {
                    inFactory = true;
                } else if (inFactory) {
                    final int index = className.lastIndexOf('.');
                    return (index > 0) ? className.substring(0, index) : defaultPackage;
                }
            }
        }
        return defaultPackage;
    }
}
