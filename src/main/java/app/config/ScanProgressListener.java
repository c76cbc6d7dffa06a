/*
 * Callback for a scan's progress, reported as a float.
 */
package app.config;

public interface ScanProgressListener {
    void onProgress(float progress);
}
