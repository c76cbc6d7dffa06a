// Stand-in for the support library's android.support.v7.app.ActionBar (served only as an AAR, which
// Maven leaves off the class path). Wraps the framework ActionBar that does the work.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home-as-up indicator with the given drawable. */
    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
