/*
 * Captures a snapshot of the host CPU when an instance is created: field initializers read the CPU
 * count, the processor name and the system-wide load through OshiUtil, and the getters return
 * those stored values until a setter overwrites them.
 */
package com.callevex.common.model.server;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.system.oshi.OshiUtil;

import java.math.BigDecimal;

public class CpuInfo {

    private int cpuNum = OshiUtil.getCpuInfo().getCpuNum();

    private String cpuName = OshiUtil.getProcessor().getProcessorIdentifier().getName();

    /**
     * Load is sampled over a 500 ms delay, so each construction blocks about half a second; the 0
     * to 1 fraction becomes a percentage with two decimals, e.g. 0.1234 gives 12.34.
     */
    private BigDecimal usePercent = NumberUtil.round(OshiUtil.getProcessor().getSystemCpuLoad(500) * 100, 2);

    @Override
    public String toString() {
        return "CpuInfo{" +
                "cpuNum=" + cpuNum +
                ", cpuName='" + cpuName + '\'' +
                ", usePercent=" + usePercent +
                '}';
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public String getCpuName() {
        return cpuName;
    }

    public BigDecimal getUsePercent() {
        return usePercent;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public void setUsePercent(BigDecimal usePercent) {
        this.usePercent = usePercent;
    }
}
