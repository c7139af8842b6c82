/*
 * Records host identity when constructed: the OS description and bitness from OshiUtil, the
 * architecture from the JVM's operating system MXBean, and the local IP address and host name from
 * the network utilities. The host name lookup falls back to a second source if the first one
 * fails.
 */
package com.callevex.common.model.server;

import cn.hutool.core.net.NetUtil;
import cn.hutool.system.SystemUtil;
import cn.hutool.system.oshi.OshiUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class OsInfo {

    private String name;

    private int bit;

    private String arch;

    private String serverIP;

    private String serverName;

    /**
     * The operating system object is fetched separately for the name and for the bitness.
     */
    public OsInfo() {
        this.name = OshiUtil.getOs().toString();
        this.bit = OshiUtil.getOs().getBitness();
        // This architecture comes from the JVM's view, so it can differ from the OS bitness, e.g.
        // a 32-bit JVM running on a 64-bit system.
        this.arch = SystemUtil.getOperatingSystemMXBean().getArch();
        this.serverIP = NetUtil.getLocalhostStr();
        // InetAddress resolution throws UnknownHostException when the local name cannot be
        // resolved; the catch then takes the name from NetUtil, so serverName is still set.
        try {
            this.serverName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            this.serverName = NetUtil.getLocalHostName();
        }
    }

    @Override
    public String toString() {
        return "OsInfo{" +
                "name='" + name + '\'' +
                ", bit=" + bit +
                ", arch='" + arch + '\'' +
                ", serverIP='" + serverIP + '\'' +
                ", serverName='" + serverName + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public int getBit() {
        return bit;
    }

    public String getArch() {
        return arch;
    }

    public String getServerIP() {
        return serverIP;
    }

    public String getServerName() {
        return serverName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }

    public void setArch(String arch) {
        this.arch = arch;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
