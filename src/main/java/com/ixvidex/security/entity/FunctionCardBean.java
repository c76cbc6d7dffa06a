package com.ixvidex.security.entity;

/**
 * 功能推荐卡片中的一项：标题、图标和功能类型
 */
public class FunctionCardBean {

    private final int titleRes;
    private final int iconRes;
    private final int type;

    public FunctionCardBean(int titleRes, int iconRes, int type) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }
}
