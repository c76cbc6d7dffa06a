package com.ixvidex.security.Iface;

/**
 * 主界面导航的回调接口
 */
public interface INavigation {

}
