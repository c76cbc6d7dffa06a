package com.ixvidex.security.view.card.model;

/**
 * 首页卡片中子卡片数据的基类
 */
public abstract class BaseHomeCardData {

}
