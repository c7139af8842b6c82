/*
 * Reads the host's physical memory once through OshiUtil when constructed, storing total,
 * available and used sizes as formatted strings plus a used percentage.
 */
package com.callevex.common.model.server;

import cn.hutool.core.io.unit.DataSizeUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.system.oshi.OshiUtil;

import java.math.BigDecimal;

import oshi.hardware.GlobalMemory;

/**
 * 内存属性
 *
 */
public class Memory {

    /**
     * 内存大小
     */
    private String maxSize;

    /**
     * 可用内存
     */
    private String availableSize;

    /**
     * 已使用内存
     */
    private String usedSize;
    /**
     * 内存使用率
     */
    private BigDecimal usedPercent;

    /**
     * Total and available are read from a single GlobalMemory object, but each getter is called
     * again for every derived value.
     */
    public Memory() {
        GlobalMemory globalMemory = OshiUtil.getMemory();
        maxSize = DataSizeUtil.format(globalMemory.getTotal());
        availableSize = DataSizeUtil.format(globalMemory.getAvailable());
        // Used memory counts everything that is not available, e.g. 16 GB total with 4 GB
        // available gives 12 GB used.
        usedSize = DataSizeUtil.format(globalMemory.getTotal() - globalMemory.getAvailable());
        // With the same numbers, 12/16 = 0.75, which is stored as 75.00.
        usedPercent = NumberUtil.round(NumberUtil.div(globalMemory.getTotal() - globalMemory.getAvailable(), globalMemory.getTotal()) * 100, 2);
    }

    /**
     * Unlike the other classes, usedPercent is printed inside quotes here even though it is a
     * BigDecimal.
     */
    @Override
    public String toString() {
        return "Memory{" +
                "maxSize='" + maxSize + '\'' +
                ", availableSize='" + availableSize + '\'' +
                ", usedSize='" + usedSize + '\'' +
                ", usedPercent='" + usedPercent + '\'' +
                '}';
    }

    public String getMaxSize() {
        return maxSize;
    }

    public String getAvailableSize() {
        return availableSize;
    }

    public String getUsedSize() {
        return usedSize;
    }

    public BigDecimal getUsedPercent() {
        return usedPercent;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    public void setAvailableSize(String availableSize) {
        this.availableSize = availableSize;
    }

    public void setUsedSize(String usedSize) {
        this.usedSize = usedSize;
    }

    public void setUsedPercent(BigDecimal usedPercent) {
        this.usedPercent = usedPercent;
    }
}
