package app.config;

/**
 * One junk item found by a scan: its size in bytes and whether it is chosen for cleaning.
 */
public class JunkInfo {
    private final long size;
    private boolean checked;

    public JunkInfo(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
