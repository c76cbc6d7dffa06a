/*
 * Contract for components that have an init step and a matching destroy step.
 */
package com.ixvidex.security.mgr;

public interface IManager {
    /**
     * 初始化数据或状态
     */
    void init();

    void destroy();
}
