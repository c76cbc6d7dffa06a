package app.config;

import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.internal.zzme;

/**
 * Bridge that forwards {@link IAppEventListener} calls to the public AppEventListener.
 */
@zzme
public final class AppEventListenerBridge extends IAppEventListener.Stub {
  private final AppEventListener listener;

  /**
   * Creates a AppEventListenerBridge with a public AppEventListener.
   */
  public AppEventListenerBridge(AppEventListener listener) {
    // listener must not be null: it is stored unchecked, so a null one fails only at the first
    // onAppEvent call.
    this.listener = listener;
  }

  @Override
  public void onAppEvent(String name, String info) {
    listener.onAppEvent(name, info);
  }
}
