/*
 * Builds a full server status snapshot in one constructor call by creating the OS, CPU, JVM and
 * memory objects and then turning each OSHI file store into a FileStore entry. Creation blocks for
 * at least the CPU sampling delay. The object is mutable: the getters return the stored instances
 * and list directly, and the setters replace them.
 */
package com.callevex.common.model.server;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.unit.DataSizeUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.system.oshi.OshiUtil;

import java.util.ArrayList;
import java.util.List;

import oshi.software.os.OSFileStore;

public class ServerInfo {

    private OsInfo os;

    private CpuInfo cpu;

    private JVMInfo jvm;

    private Memory memory;

    /**
     * Initialized at declaration so that the constructor's callback can append to it.
     */
    private List<FileStore> fileStores = new ArrayList<>();

    /**
     * Construction order decides when each sample is taken; the CPU object waits half a second, so
     * the JVM and memory readings come after that pause.
     */
    public ServerInfo() {
        this.os = new OsInfo();
        this.cpu = new CpuInfo();
        this.jvm = new JVMInfo();
        this.memory = new Memory();

        // Each store reported by the file system is converted in iteration order; the index
        // argument is not used.
        CollUtil.forEach(OshiUtil.getOs().getFileSystem().getFileStores(), new CollUtil.Consumer<OSFileStore>() {
            @Override
            public void accept(OSFileStore fs, int index) {
                FileStore fileStore = new FileStore();
                fileStore.setName(fs.getName());
                fileStore.setDirName(fs.getMount());
                fileStore.setType(fs.getType());
                fileStore.setTotalSpace(DataSizeUtil.format(fs.getTotalSpace()));
                fileStore.setFreeSpace(DataSizeUtil.format(fs.getFreeSpace()));
                fileStore.setUsableSpace(DataSizeUtil.format(fs.getUsableSpace()));
                // Used space is total minus free, so reserved blocks count as used. For example,
                // 100 GB total and 20 GB free give 80 GB used and 80.00 usage, whatever the usable
                // space is. A store whose total size is zero has 0.00 usage.
                fileStore.setUsedSpace(DataSizeUtil.format(fs.getTotalSpace() - fs.getFreeSpace()));
                // A store reporting zero total size skips the division and gets 0, which rounds to
                // 0.00.
                fileStore.setUsage(NumberUtil.round(fs.getTotalSpace() == 0 ? 0 : NumberUtil.div(fs.getTotalSpace() - fs.getFreeSpace(), fs.getTotalSpace()) * 100, 2));
                fileStores.add(fileStore);
            }
        });
    }

    /**
     * Nested objects are separated by CRLF line breaks so that each section prints on its own
     * line.
     */
    @Override
    public String toString() {
        return "ServerInfo{" +
                "os=" + os +
                "\r\n, cpu=" + cpu +
                "\r\n, jvm=" + jvm +
                "\r\n, memory=" + memory +
                "\r\n, fileStores=" + fileStores +
                '}';
    }

    /**
     * Builds one snapshot and prints only the system CPU percentage and the JVM process CPU
     * percentage.
     */
    public static void main(String[] args) {
        ServerInfo serverInfo = new ServerInfo();
        System.out.println(serverInfo.getCpu().getUsePercent());
        System.out.println(serverInfo.getJvm().getJvmCpuUsage());
    }

    public OsInfo getOs() {
        return os;
    }

    public CpuInfo getCpu() {
        return cpu;
    }

    public JVMInfo getJvm() {
        return jvm;
    }

    public Memory getMemory() {
        return memory;
    }

    /**
     * The internal list is returned directly, so callers that add or remove entries change this
     * snapshot.
     */
    public List<FileStore> getFileStores() {
        return fileStores;
    }

    public void setOs(OsInfo os) {
        this.os = os;
    }

    public void setCpu(CpuInfo cpu) {
        this.cpu = cpu;
    }

    public void setJvm(JVMInfo jvm) {
        this.jvm = jvm;
    }

    public void setMemory(Memory memory) {
        this.memory = memory;
    }

    public void setFileStores(List<FileStore> fileStores) {
        this.fileStores = fileStores;
    }
}
