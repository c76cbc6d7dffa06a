/*
 * An immutable holder: the constructor stores its third argument as the final type and ignores the
 * other two.
 */
package com.ixvidex.security.entity;

/**
 * 功能推荐卡片中的一项；只保留功能类型（标题和图标没有读取者）
 */
public class FunctionCardBean {

    private final int type;

    public FunctionCardBean(int titleRes, int iconRes, int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
