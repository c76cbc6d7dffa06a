/*
 * Process-wide singleton that listens to Wi-Fi broadcasts and keeps one ConnectAccessPoint
 * describing the network being joined or already joined. The constructor registers wifiReceiver,
 * which routes four actions to handlers. Enable-state changes post a LevelHolder.Level on the
 * default EventBus. Network-state changes update the tracked point and drive the connect and
 * disconnect handling. Supplicant changes update it only while not connected. The handlers share
 * lastDetailedState, which skips repeated states, and connectedFlag, which gates supplicant
 * updates and repeat connects. On connect, the point is loaded from the live WifiInfo, stamped
 * with a start time and a traffic total, and a wifiFound pop check runs; getConnectAccessPoint
 * re-syncs the point on demand.
 */
package com.ixvidex.security.mgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.ixvidex.security.constant.Constant;
import com.ixvidex.security.entity.AccessPoint;
import com.ixvidex.security.entity.ConnectAccessPoint;
import com.ixvidex.security.pop.checker.BasePopChecker;
import com.obvivik.booster.security.MyApp;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import app.config.LevelHolder;
import app.config.Logger;
import app.config.NetworkUtils;
import app.config.PopManager;
import app.config.WifiHelper;
import app.config.WifiUtils;

public class NetWiFiManager {

    private static NetWiFiManager instance;
    private final Context context;
    private final WifiHelper wifiInfoProvider;
    /**
     * The one tracked point, mutated in place by every handler; getConnectAccessPoint returns this
     * same object, so callers see later updates through it.
     */
    private ConnectAccessPoint connectAccessPoint =
            new ConnectAccessPoint();
    /**
     * Detailed state of the last handled network broadcast; starts null so the first broadcast is
     * always handled, and a broadcast repeating this state is ignored entirely.
     */
    private NetworkInfo.DetailedState lastDetailedState;
    /**
     * Mirrors NetworkInfo.isConnected() from the last handled network broadcast; while true,
     * supplicant broadcasts are skipped and onWifiConnected cannot run again.
     */
    private AtomicBoolean connectedFlag = new AtomicBoolean(false);

    private NetWiFiManager(Context context) {
        this.context = context;
        wifiInfoProvider = new WifiHelper(context);
        registerReceiver();
    }

    /**
     * Double-checked creation: only the context from the first call is kept, and contexts passed
     * on later calls are ignored.
     */
    public static NetWiFiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetWiFiManager.class) {
                if (instance == null) {
                    instance = new NetWiFiManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册wifi广播接收器
     */
    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            // Registered from the constructor, so broadcasts start arriving as soon as the
            // singleton exists.
            context.registerReceiver(wifiReceiver, filter);
        } catch (Exception e) {
        }
    }

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN);
                handleWifiState(wifiState);
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                onNetworkStateChanged(intent);
            } else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                onScanResults();
            } else if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // Once connected, supplicant transitions are ignored so they cannot overwrite the
                // detailed state recorded by the network-state path.
                if (!connectedFlag.get()) {
                    onSupplicantStateChanged(intent);
                }
            }
        }
    };

    /**
     * DISABLED and DISABLING reinitialise the tracked point, while ENABLED, ENABLING and unknown
     * values leave it alone; every value, including unknown ones, is then posted as a Level event.
     */
    private void handleWifiState(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                connectAccessPoint.init();
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                connectAccessPoint.init();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                break;
        }
        LevelHolder.Level level = new LevelHolder.Level(wifiState);
        EventBus.getDefault().post(level);
    }

    /**
     * For a broadcast about the tracked SSID, the point's state is updated only while CONNECTING
     * or CONNECTED. For another valid SSID that reports CONNECTED, the point is reinitialised
     * first and updated only if it is still valid. Both branches are skipped when the detailed
     * state repeats.
     */
    private void onNetworkStateChanged(@NonNull Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        String ssid = networkInfo.getExtraInfo();

        NetworkInfo.State state = networkInfo.getState();
        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
        if (lastDetailedState != detailedState) {
            Logger.log("csc", "ssid:" + ssid + " ,state:" + state + ",detailedState:" + detailedState);

            lastDetailedState = detailedState;
            if (WifiUtils.isSameSsid(WifiUtils.formatSsid(ssid), connectAccessPoint.getSsid())) {//有效
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    connectAccessPoint.update(detailedState);
                }
                dispatchConnectingEvent(ConnectingEvent.Connecting, connectAccessPoint, 0);
            } else {
                if (WifiUtils.isValidSsid(ssid)) {
                    if (NetworkInfo.State.CONNECTED == state) {//连接以前的WiFi，未被用户手动连接的WiFi
                        connectAccessPoint.init();
                    }
                    if (connectAccessPoint.isValid()) {// 此时有效
                        connectAccessPoint.update(detailedState);
                        dispatchConnectingEvent(ConnectingEvent.Connecting, connectAccessPoint, 0);
                    }
                }
            }

            if (NetworkInfo.State.DISCONNECTED == state) {//连接断开时通知连接断开事件
                onWifiDisconnected();
            } else if (NetworkInfo.State.CONNECTED == state && !connectedFlag.get()) {
                onWifiConnected();
            }
            // Stored after the connect check so that check sees the prior value: a CONNECTED
            // broadcast arriving with the flag false triggers onWifiConnected, and then the flag
            // becomes true.
            connectedFlag.set(networkInfo.isConnected());
        }
    }

    private void dispatchConnectingEvent(ConnectingEvent event, ConnectAccessPoint accessPoint, int errCode) {
    }

    private void onWifiDisconnected() {
        Logger.trace("csc", "onWifiDisconnected");
        dispatchConnectingEvent(ConnectingEvent.Disconnected, connectAccessPoint, 0);

        // The point is reinitialised only when all three conditions hold; otherwise it keeps its
        // data after the disconnect.
        if (connectAccessPoint.isValid() && connectAccessPoint.isConnectByApp() && connectAccessPoint.isConnected()) {
            connectAccessPoint.init();
        }
    }

    /**
     * Does nothing, including the pop check, when the helper's WifiInfo fails
     * WifiUtils.isValidWifiInfo.
     */
    private void onWifiConnected() {
        Logger.logFormat("onWifiConnected");
        WifiInfo wifiInfo = wifiInfoProvider.getWifiInfo();
        if (WifiUtils.isValidWifiInfo(wifiInfo)) {
            updateConnectInfo(wifiInfo);
            connectAccessPoint.update(NetworkInfo.DetailedState.CONNECTED);
            connectAccessPoint.setConnectStartTime(System.currentTimeMillis());
            // Sum of the device-wide received and transmitted byte totals at connect time, kept
            // beside the start time; getConnectAccessPoint preserves both across re-syncs.
            connectAccessPoint.setConnectStartTraffic(TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes());
            dispatchConnectingEvent(ConnectingEvent.Connected, connectAccessPoint, 0);
            PopManager.getInstance(MyApp.getInstance()).checkPop(BasePopChecker.PopKeys.wifiFound);
        }
    }

    /**
     * The old SSID and connectByApp are read before loadWifiInfo rewrites the point, and
     * connectByApp is restored only if the SSID is unchanged. For example, if the point tracked
     * "Home" with connectByApp true, new info for "Home" keeps true, while info for "Cafe" keeps
     * whatever loadWifiInfo set. The point is then classified as open or password-protected.
     */
    private void updateConnectInfo(WifiInfo wifiInfo) {
        // 校验是否是同一个 WiFi 的校验
        String currentSsid = WifiUtils.formatSsid(wifiInfo.getSSID());
        String ssid = connectAccessPoint.getSsid();
        boolean connectByApp = connectAccessPoint.isConnectByApp();
        connectAccessPoint.loadWifiInfo(wifiInfo);
        if (WifiUtils.isSameSsid(currentSsid, ssid)) {
            connectAccessPoint.setConnectByApp(connectByApp);
        }
        checkWifiType(connectAccessPoint);
    }

    /**
     * 检测Wifi 类型
     */
    public void checkWifiType(AccessPoint wifiEntity) {
        if (wifiEntity != null) {
            // SECURITY_NONE is classed as open; any other value is classed as password-protected.
            if (wifiEntity.getSecurity() == AccessPoint.SECURITY_NONE) {
                wifiEntity.setWifiType(Constant.WiFiConstants.WifiType.OPEN_WIFI);
            } else {
                wifiEntity.setWifiType(Constant.WiFiConstants.WifiType.PASSWORD_WIFI);
            }
        }
    }

    private void onScanResults() {
    }

    /**
     * Maps the supplicant state to a detailed state with WifiInfo.getDetailedStateOf and stores it
     * on the point. The error extra defaults to -1 when absent, and an authentication error is
     * only logged.
     */
    protected void onSupplicantStateChanged(@NonNull Intent intent) {
        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        int errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
        connectAccessPoint.update(WifiInfo.getDetailedStateOf(state));
        dispatchConnectingEvent(ConnectingEvent.Connecting, connectAccessPoint, 0);
        if (errorCode == WifiManager.ERROR_AUTHENTICATING) {
            Logger.d("Received authentication error event.");
        }
    }

    /**
     * Reads live from the helper and neither reads nor changes the tracked point.
     */
    public WifiInfo getWifiInfo() {
        return wifiInfoProvider.getWifiInfo();
    }

    public ConnectAccessPoint getConnectAccessPoint() {
        // Each call re-syncs the tracked point with the live connection and resets it when Wi-Fi
        // is down. It keeps the start time and the traffic baseline.
        if (NetworkUtils.isWifiConnected(this.context)) {
            WifiInfo wifiInfo = wifiInfoProvider.getWifiInfo();
            if (WifiUtils.isValidWifiInfo(wifiInfo)) {
                long startTime = connectAccessPoint.getConnectStartTime();
                long startTraffic = connectAccessPoint.getConnectStartTraffic();
                updateConnectInfo(wifiInfo);
                connectAccessPoint.setConnectStartTime(startTime);
                connectAccessPoint.setConnectStartTraffic(startTraffic);
            } else {
                connectAccessPoint.init();
            }
        } else {
            connectAccessPoint.init();
        }

        return connectAccessPoint;
    }

    /**
     * Connection phases passed to dispatchConnectingEvent together with the tracked point.
     */
    enum ConnectingEvent {
        Disconnected,

        Connected,

        Connecting,

        AuthenticationFailure
    }
}
