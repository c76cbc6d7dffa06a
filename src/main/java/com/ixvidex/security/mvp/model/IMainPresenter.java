/*
 * Presenter contract for the main screen. The host forwards Activity lifecycle calls, new intents,
 * activity and permission results, and key-down handling to it, and it supplies the home card
 * list. It also inherits the navigation and gift-ad contracts.
 */
package com.ixvidex.security.mvp.model;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.ixvidex.security.Iface.INavigation;
import com.ixvidex.security.Iface.IShowGiftAd;
import com.ixvidex.security.view.card.model.BaseHomeCardData;

import java.util.List;

public interface IMainPresenter extends INavigation, IShowGiftAd {

    void onCreate(Intent intent);

    void onStart();

    void onHandleIntent(Intent intent);

    void onDestroy();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPermissionGrantCallback(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults);

    boolean onKeyDown();

    List<BaseHomeCardData> getCardData();

}
