package com.ixvidex.security.Iface;

/**
 * 主界面礼物广告的回调接口
 */
public interface IShowGiftAd {

}
