package app.config;

import com.ixvidex.security.view.card.model.BaseHomeCardData;

/**
 * 首页卡片中的子卡片
 */
public class SimpleHomeCardData extends BaseHomeCardData {


}
