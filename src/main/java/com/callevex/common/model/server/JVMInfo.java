/*
 * Takes a one-time snapshot of the running JVM in its constructor: heap figures from RuntimeUtil,
 * start time and arguments from the runtime MXBean, process CPU load from the operating system
 * MXBean, version and paths from system properties, and thread counts from the thread MXBean. Each
 * figure comes from a separate call, so the values are not read at one instant and may not agree
 * exactly. Memory sizes are stored as formatted strings and percentages as BigDecimal rounded to
 * two decimals. The setters only replace stored values, and the getters recompute nothing; a fresh
 * instance is needed for fresh numbers.
 */
package com.callevex.common.model.server;

import cn.hutool.core.date.BetweenFormatter;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.unit.DataSizeUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.RuntimeUtil;
import cn.hutool.system.SystemUtil;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class JVMInfo {

    /**
     * Java 虚拟机名称
     */
    private String name;
    /**
     * 内存总量（总共分配的内存)
     */
    private String total;
    /**
     * 最大内存 (内存上限)
     */
    private String max;
    /**
     * 空闲内存（空闲内存）
     */
    private String free;
    /**
     * 已使用内存(已使用内存)
     */
    private String used;
    /**
     * 可用内存(可用内存)
     */
    private String useable;
    /**
     * JVM内存使用率
     */
    private BigDecimal usePercent;
    /**
     * JVM进程CPU使用率
     */
    private BigDecimal jvmCpuUsage;
    /**
     * Java 启动时间 (Java 虚拟机启动时间)
     */
    private String jvmStartTime;
    /**
     * Java 运行时间  (Java 虚拟机已运行时间)
     */
    private String jvmUpTime;
    /**
     * Java 版本 （具体指 jre 版本）
     */
    private String version;
    /**
     * Java 安装路径（具体指 jre 路径）
     */
    private String home;
    /**
     * Java 启动参数
     */
    private List<String> jvmParams;
    /**
     * 用户工作路径(用户的工作路径)
     */
    private String userDir;
    /**
     * 当前线程数
     */
    private int threadCount;
    /**
     * 当前守护线程数
     */
    private int daemonThead;
    /**
     * 峰值线程数
     */
    private int peakThread;


    /**
     * All fields are filled here, so a constructed instance is complete; the no-argument form also
     * lets a serializer rebuild one, after which the setters supply the values.
     */
    public JVMInfo() {
        Properties props = System.getProperties();
        name = SystemUtil.getJvmInfo().getName();
        total = DataSizeUtil.format(RuntimeUtil.getTotalMemory());
        max = DataSizeUtil.format(RuntimeUtil.getMaxMemory());
        free = DataSizeUtil.format(RuntimeUtil.getFreeMemory());
        // Used heap is the committed total minus free, read twice from the runtime, so it can
        // drift slightly from the total and free strings stored on the lines above.
        used = DataSizeUtil.format(RuntimeUtil.getTotalMemory() - RuntimeUtil.getFreeMemory());
        useable = DataSizeUtil.format(RuntimeUtil.getUsableMemory());
        // The percentage is relative to the currently committed total, not to the maximum heap:
        // e.g. 256 MB total with 64 MB free gives 192/256 = 0.75, stored as 75.00. The same figure
        // can therefore stay high while the heap still has room to grow.
        usePercent = NumberUtil.round(NumberUtil.div(RuntimeUtil.getTotalMemory() - RuntimeUtil.getFreeMemory(), RuntimeUtil.getTotalMemory()) * 100, 2);
        // The argument list returned by the MXBean is stored and handed out by the getter as is.
        jvmParams = SystemUtil.getRuntimeMXBean().getInputArguments();
        // The start time is formatted with date, time and milliseconds using the default time
        // zone.
        jvmStartTime = DateUtil.format(new Date(SystemUtil.getRuntimeMXBean().getStartTime()), DatePattern.NORM_DATETIME_MS_FORMAT);
        // Uptime is the elapsed milliseconds since JVM start, formatted as a duration down to
        // whole seconds; anything below a second is dropped.
        jvmUpTime = DateUtil.formatBetween(System.currentTimeMillis() - SystemUtil.getRuntimeMXBean().getStartTime(), BetweenFormatter.Level.SECOND);
        version = props.getProperty("java.version");
        home = props.getProperty("java.home");
        userDir = props.getProperty("user.dir");
        // The operating system MXBean is serialized to JSON and parsed back so that its
        // processCpuLoad property can be read by name, without casting to a platform-specific
        // interface.
        JSONObject osJson = JSON.parseObject(JSON.toJSONString(ManagementFactory.getOperatingSystemMXBean()));
        // A missing property reads as 0 and yields 0.00; the JDK reports a negative load when the
        // value is unavailable, which would become a negative percentage such as -100.00.
        jvmCpuUsage = NumberUtil.round(osJson.getDoubleValue("processCpuLoad") * 100, 2);
        // The three thread counts come from separate MXBean calls, so the peak and daemon figures
        // are not taken at the same moment as the live count.
        threadCount = SystemUtil.getThreadMXBean().getThreadCount();
        daemonThead = SystemUtil.getThreadMXBean().getDaemonThreadCount();
        peakThread = SystemUtil.getThreadMXBean().getPeakThreadCount();
    }

    @Override
    public String toString() {
        return "JVMInfo{" +
                "name='" + name + '\'' +
                ", total='" + total + '\'' +
                ", max='" + max + '\'' +
                ", free='" + free + '\'' +
                ", used='" + used + '\'' +
                ", useable='" + useable + '\'' +
                ", usePercent=" + usePercent +
                ", jvmCpuUsage=" + jvmCpuUsage +
                ", jvmStartTime='" + jvmStartTime + '\'' +
                ", jvmUpTime='" + jvmUpTime + '\'' +
                ", version='" + version + '\'' +
                ", home='" + home + '\'' +
                ", jvmParams=" + jvmParams +
                ", userDir='" + userDir + '\'' +
                ", threadCount=" + threadCount +
                ", daemonThead=" + daemonThead +
                ", peakThread=" + peakThread +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public String getMax() {
        return max;
    }

    public String getFree() {
        return free;
    }

    public String getUsed() {
        return used;
    }

    public String getUseable() {
        return useable;
    }

    public BigDecimal getUsePercent() {
        return usePercent;
    }

    public BigDecimal getJvmCpuUsage() {
        return jvmCpuUsage;
    }

    public String getJvmStartTime() {
        return jvmStartTime;
    }

    public String getJvmUpTime() {
        return jvmUpTime;
    }

    public String getVersion() {
        return version;
    }

    public String getHome() {
        return home;
    }

    public List<String> getJvmParams() {
        return jvmParams;
    }

    public String getUserDir() {
        return userDir;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getDaemonThead() {
        return daemonThead;
    }

    public int getPeakThread() {
        return peakThread;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    public void setUsePercent(BigDecimal usePercent) {
        this.usePercent = usePercent;
    }

    public void setJvmCpuUsage(BigDecimal jvmCpuUsage) {
        this.jvmCpuUsage = jvmCpuUsage;
    }

    public void setJvmStartTime(String jvmStartTime) {
        this.jvmStartTime = jvmStartTime;
    }

    public void setJvmUpTime(String jvmUpTime) {
        this.jvmUpTime = jvmUpTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setJvmParams(List<String> jvmParams) {
        this.jvmParams = jvmParams;
    }

    public void setUserDir(String userDir) {
        this.userDir = userDir;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setDaemonThead(int daemonThead) {
        this.daemonThead = daemonThead;
    }

    public void setPeakThread(int peakThread) {
        this.peakThread = peakThread;
    }
}
