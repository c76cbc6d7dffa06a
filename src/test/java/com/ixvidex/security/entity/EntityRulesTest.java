/*
 * Checks how a junk group header keeps its choose status and chosen size in step with its items,
 * and how process beans sort and compare for equality.
 */
package com.ixvidex.security.entity;

import static org.junit.Assert.*;
import static com.ixvidex.security.entity.JunkHeadInfo.ChooseStatus.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.JunkInfo;

public class EntityRulesTest {

    @Test
    public void junkHeadChooseRefreshAndScanOver() {
        List<JunkInfo> items = Arrays.asList(new JunkInfo(10), new JunkInfo(20), new JunkInfo(30));
        JunkHeadInfo head = new JunkHeadInfo(0, "t", 1, items);
        head.setChoosed(ALL);
        items.get(2).setChecked(false);
        head.setChoosed(ALL); // unchanged status: items left alone
        assertTrue(items.get(0).isChecked() && !items.get(2).isChecked());
        // scanOver derives the status from the items: two of three checked gives SELECTED, with 10
        // + 20 = 30 chosen out of 60.
        head.scanOver();
        assertEquals(SELECTED, head.chooseStatus());
        assertEquals(30, head.getChosenSize());
        assertEquals(60, head.getTotal());
        // NONE unchecks the items, so refreshStatus finds none chosen and a chosen size of 0.
        head.setChoosed(NONE);
        head.refreshStatus();
        assertEquals(NONE, head.chooseStatus());
        assertEquals(0, head.getChosenSize());
    }

    private static ProcessInfoBean bean(String name, int cpu, long mem) {
        ProcessInfoBean b = new ProcessInfoBean();
        b.setProcessName(name);
        b.setPercentCPU(cpu);
        b.setMemorySize(mem);
        return b;
    }

    @Test
    public void processInfoOrderAndEquality() {
        List<ProcessInfoBean> list = Arrays.asList(bean("a", 10, 50), bean("b", 5, 900), bean("c", 10, 80));
        // Higher CPU sorts first and equal CPU falls back to larger memory: c (10, 80) before a
        // (10, 50), with b (5) last.
        Collections.sort(list);
        assertEquals("c", list.get(0).getProcessName());
        assertEquals("b", list.get(2).getProcessName());
        // equals depends on the name alone, while compareTo leaves the name out, so a and z with
        // equal numbers compare as 0 yet are not equal.
        assertEquals(bean("a", 1, 1), bean("a", 99, 2));
        assertEquals(0, bean("a", 1, 1).compareTo(bean("z", 1, 1)));
        assertNotEquals(bean("a", 1, 1), bean("z", 1, 1));
    }
}
