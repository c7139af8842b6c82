/*
 * Compares what ServerInfo and its section classes report with values read straight from OSHI, the
 * JVM management beans and system properties. Some values move between two reads, such as CPU
 * load, free disk and free memory. The tests handle this by checking only format and range, by
 * allowing a tolerance, or by comparing a value only when it stayed the same across the snapshot.
 * The static block configures OSHI before any test asks it for file stores.
 */
package com.callevex.common.model.server;

import cn.hutool.core.io.unit.DataSizeUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.system.oshi.OshiUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import oshi.software.os.OSFileStore;
import oshi.util.GlobalConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServerInfoTest {

    static {
        // Lets OSHI list /proc, a mount whose reported total size is zero.
        GlobalConfig.set("oshi.pseudo.filesystem.types", "");
        // snapshotHasEverySectionAndOneFileStorePerStore asserts that at least one store has zero
        // total space. These two settings guarantee that store exists, so the zero-total branch of
        // the usage calculation is exercised.
        GlobalConfig.set("oshi.os.linux.filesystem.path.includes", "/proc");
    }

    /**
     * Requires a scale of exactly two and a value from 0 to 100 inclusive. For example, 12.50
     * passes, 12.5 fails the scale check and 100.01 fails the range check.
     */
    private static void assertPercent(BigDecimal percent) {
        assertEquals(2, percent.scale());
        assertTrue(percent + " out of range", percent.signum() >= 0 && percent.compareTo(BigDecimal.valueOf(100)) <= 0);
    }

    /**
     * Queries OSHI again on each call, so the before and after lists are separate readings.
     */
    private static List<OSFileStore> fileStores() {
        return OshiUtil.getOs().getFileSystem().getFileStores();
    }

    @Test
    public void mainPrintsSystemThenProcessCpuPercent() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The second PrintStream argument turns on autoflush. The finally block restores the real
        // stdout even if main throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            ServerInfo.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops the trailing break and \R matches any line break. For example,
        // "12.34\r\n5.67\r\n" splits into two lines, and each must have exactly two decimals.
        String[] lines = buffer.toString().trim().split("\\R");
        assertEquals(2, lines.length);
        for (String line : lines) {
            assertTrue(line, line.matches("\\d+\\.\\d{2}"));
        }
    }

    @Test
    public void snapshotHasEverySectionAndOneFileStorePerStore() {
        List<OSFileStore> before = fileStores();
        ServerInfo info = new ServerInfo();
        // Listing the stores on both sides of construction lets the loop tell which stores changed
        // while the snapshot was taken.
        List<OSFileStore> after = fileStores();

        assertTrue(info.getOs() != null && info.getCpu() != null && info.getJvm() != null && info.getMemory() != null);
        assertEquals(after.size(), info.getFileStores().size());
        assertTrue(after.stream().anyMatch(fs -> fs.getTotalSpace() == 0));
        for (int i = 0; i < after.size(); i++) {
            OSFileStore fs = after.get(i);
            FileStore store = info.getFileStores().get(i);
            assertEquals(fs.getName(), store.getName());
            assertEquals(fs.getMount(), store.getDirName());
            assertEquals(fs.getType(), store.getType());
            // Only a store that did not change around the snapshot can be compared to the letter.
            if (fs.getFreeSpace() == before.get(i).getFreeSpace()) {
                long used = fs.getTotalSpace() - fs.getFreeSpace();
                assertEquals(DataSizeUtil.format(used), store.getUsedSpace());
                // For total 1000 and free 250, used is 750 and the expected usage is 75.00. A zero
                // total expects 0 instead of dividing by zero.
                assertEquals(NumberUtil.round(fs.getTotalSpace() == 0 ? 0 : 100.0 * used / fs.getTotalSpace(), 2), store.getUsage());
            }
        }
        String text = info.toString();
        assertTrue(text.startsWith("ServerInfo{os=OsInfo{"));
        for (String section : new String[]{"cpu=CpuInfo{", "jvm=JVMInfo{", "memory=Memory{", "fileStores=["}) {
            // The section toString outputs are joined so that each one is followed by "}", CRLF
            // and then ", " before the next section name.
            assertTrue(section, text.contains("}\r\n, " + section));
        }
    }

    @Test
    public void cpuGivesProcessorCountNameAndUsage() {
        CpuInfo cpu = new CpuInfo();
        assertEquals(OshiUtil.getProcessor().getLogicalProcessorCount(), cpu.getCpuNum());
        assertEquals(OshiUtil.getProcessor().getProcessorIdentifier().getName(), cpu.getCpuName());
        assertPercent(cpu.getUsePercent());
    }

    @Test
    public void jvmDescribesTheRunningVirtualMachine() {
        JVMInfo jvm = new JVMInfo();
        assertEquals(System.getProperty("java.version"), jvm.getVersion());
        assertEquals(System.getProperty("java.home"), jvm.getHome());
        assertEquals(System.getProperty("user.dir"), jvm.getUserDir());
        // Compares the whole list of JVM input arguments, in order.
        assertEquals(ManagementFactory.getRuntimeMXBean().getInputArguments(), jvm.getJvmParams());
        assertPercent(jvm.getUsePercent());
        assertTrue(jvm.getUsePercent().signum() > 0);
        assertPercent(jvm.getJvmCpuUsage());
        long start = ManagementFactory.getRuntimeMXBean().getStartTime();
        // Expects the JVM start time in the default time zone, to the millisecond.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(start)), jvm.getJvmStartTime());
        // Daemon threads are a subset of live threads, and the live count cannot exceed the peak.
        assertTrue(jvm.getDaemonThead() <= jvm.getThreadCount() && jvm.getThreadCount() <= jvm.getPeakThread());
    }

    @Test
    public void memoryUsedIsTotalLessAvailable() {
        Memory memory = new Memory();
        long total = OshiUtil.getMemory().getTotal();
        double expected = 100.0 * (total - OshiUtil.getMemory().getAvailable()) / total;
        assertEquals(DataSizeUtil.format(total), memory.getMaxSize());
        assertPercent(memory.getUsedPercent());
        // The 2.0 delta allows for memory that changes between reads. An expected 63.4 accepts
        // anything from 61.4 to 65.4.
        assertEquals(expected, memory.getUsedPercent().doubleValue(), 2.0);
    }

    @Test
    public void osGivesNameBitnessArchAndHost() {
        OsInfo os = new OsInfo();
        // The name is expected to be the OSHI operating system object's own toString.
        assertEquals(OshiUtil.getOs().toString(), os.getName());
        assertEquals(OshiUtil.getOs().getBitness(), os.getBit());
        assertEquals(System.getProperty("os.arch"), os.getArch());
        assertFalse(os.getServerName().isEmpty());
        assertFalse(os.getServerIP().isEmpty());
    }
}
