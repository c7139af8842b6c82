/*
 * Holds the description of one mounted file system for display; it computes nothing itself, and
 * ServerInfo fills every field through the setters. The size fields are already formatted,
 * human-readable strings rather than byte counts, so they cannot be summed or compared
 * numerically; only usage stays numeric, as a percentage rounded to two decimals.
 */
package com.callevex.common.model.server;

import java.math.BigDecimal;

public class FileStore {

    /**
     * Volume name as reported by the operating system; the mount point goes in dirName, so two
     * stores can share a name but differ in mount.
     */
    private String name;
    /**
     * 目录名
     */
    private String dirName;
    /**
     * 盘符类型
     */
    private String type;
    /**
     * 文件总大小
     */
    private String totalSpace;
    /**
     * 剩余大小
     */
    private String freeSpace;
    /**
     * 已经使用量
     */
    private String usedSpace;
    /**
     * 可用大小
     */
    private String usableSpace;
    /**
     * 资源的使用率
     */
    private BigDecimal usage;


    /**
     * String-valued fields are printed in quotes, while usage is printed bare because it is a
     * BigDecimal.
     */
    @Override
    public String toString() {
        return "FileStore{" +
                "name='" + name + '\'' +
                ", dirName='" + dirName + '\'' +
                ", type='" + type + '\'' +
                ", totalSpace='" + totalSpace + '\'' +
                ", freeSpace='" + freeSpace + '\'' +
                ", usedSpace='" + usedSpace + '\'' +
                ", usableSpace='" + usableSpace + '\'' +
                ", usage=" + usage +
                '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setUsedSpace(String usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setUsableSpace(String usableSpace) {
        this.usableSpace = usableSpace;
    }

    public void setUsage(BigDecimal usage) {
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getDirName() {
        return dirName;
    }

    public String getType() {
        return type;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public String getUsableSpace() {
        return usableSpace;
    }

    public BigDecimal getUsage() {
        return usage;
    }
}
