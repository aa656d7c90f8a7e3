/*
 * Snapshot of host, JVM and disk figures that stays at zeros and nulls until inspect runs. inspect
 * reads the OS management bean, the runtime bean, Runtime, system properties, the local host
 * address and every file store, and overwrites all fields each time. The getters only return what
 * the last call stored. The disk list is cleared and refilled in place, and getDisks returns that
 * same list, so one instance shared between threads needs outside coordination.
 */
package cn.daltaren.open.admin.monitor.domain;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.nio.file.FileStore;
import java.nio.file.FileSystems;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import com.sun.management.OperatingSystemMXBean;

/**
 * 服务器信息：CPU、内存、JVM、主机和磁盘，由 inspect() 从本机读取
 */
public class Server {

    /**
     * CPU核心数
     */
    private int cpuNum;

    /**
     * 系统CPU使用率（%），无法读取时为负数
     */
    private double cpuUsage;

    /**
     * 最近一分钟系统平均负载，无法读取时为负数
     */
    private double loadAverage;

    /**
     * 内存总量、已用、剩余（字节）
     */
    private long memTotal;

    private long memUsed;

    private long memFree;

    /**
     * JVM版本、路径、启动时间
     */
    private String jvmVersion;

    private String jvmHome;

    private LocalDateTime jvmStartTime;

    /**
     * JVM占用的内存总量、最大可用、空闲（字节）
     */
    private long jvmTotal;

    private long jvmMax;

    private long jvmFree;

    /**
     * 主机名、IP、操作系统、架构、工作目录
     */
    private String hostName;

    private String hostIp;

    private String osName;

    private String osArch;

    private String userDir;

    /**
     * 磁盘
     */
    private List<Disk> disks = new ArrayList<>();

    /**
     * Reads this machine's figures now, through the JDK's management beans and file stores.
     */
    public void inspect() throws IOException {
        // The cast needs a JDK whose OS bean implements com.sun.management's interface, which
        // supplies the CPU and memory figures below.
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        cpuNum = os.getAvailableProcessors();
        double load = os.getCpuLoad();
        // Turns a 0..1 fraction into a percent with two decimals. For example, 0.12345 becomes
        // 1234.5, which rounds to 1235 and gives 12.35. A negative "unavailable" value is kept as
        // is.
        cpuUsage = load < 0 ? load : Math.round(load * 10000) / 100.0;
        // Negative where the platform offers no load average.
        loadAverage = os.getSystemLoadAverage();
        memTotal = os.getTotalMemorySize();
        memFree = os.getFreeMemorySize();
        // Derived rather than read: total minus free.
        memUsed = memTotal - memFree;

        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        Runtime jvm = Runtime.getRuntime();
        jvmVersion = System.getProperty("java.version");
        jvmHome = System.getProperty("java.home");
        // Start time in the server's default zone.
        jvmStartTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(runtime.getStartTime()), ZoneId.systemDefault());
        jvmTotal = jvm.totalMemory();
        // Heap ceiling; Long.MAX_VALUE when the JVM has no limit.
        jvmMax = jvm.maxMemory();
        jvmFree = jvm.freeMemory();

        // Can throw UnknownHostException, an IOException, which inspect passes on.
        InetAddress host = InetAddress.getLocalHost();
        hostName = host.getHostName();
        hostIp = host.getHostAddress();
        osName = System.getProperty("os.name");
        osArch = System.getProperty("os.arch");
        userDir = System.getProperty("user.dir");

        // Cleared first so that repeated calls do not pile up old entries.
        disks.clear();
        for (FileStore store : FileSystems.getDefault().getFileStores()) {
            // Skips stores that report zero total size.
            if (store.getTotalSpace() > 0) {
                disks.add(new Disk(store));
            }
        }
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public double getLoadAverage() {
        return loadAverage;
    }

    public long getMemTotal() {
        return memTotal;
    }

    public long getMemUsed() {
        return memUsed;
    }

    public long getMemFree() {
        return memFree;
    }

    public String getJvmVersion() {
        return jvmVersion;
    }

    public String getJvmHome() {
        return jvmHome;
    }

    public LocalDateTime getJvmStartTime() {
        return jvmStartTime;
    }

    public long getJvmTotal() {
        return jvmTotal;
    }

    public long getJvmMax() {
        return jvmMax;
    }

    public long getJvmFree() {
        return jvmFree;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsArch() {
        return osArch;
    }

    public String getUserDir() {
        return userDir;
    }

    public List<Disk> getDisks() {
        return disks;
    }

    /**
     * 一个文件存储（挂载点）：路径、类型、总大小、剩余、已用（字节）
     */
    public static class Disk {

        private final String dirName;

        private final String typeName;

        private final long total;

        private final long free;

        private final long used;

        /**
         * A store prints as "mount (device)", so the mount is what stands before the last " (".
         */
        Disk(FileStore store) throws IOException {
            // For example, "/boot (/dev/sda1)" becomes "/boot", and text without " (" is kept
            // whole. lastIndexOf keeps intact a mount path that itself contains " (".
            String text = store.toString();
            int device = text.lastIndexOf(" (");
            dirName = device < 0 ? text : text.substring(0, device);
            typeName = store.type();
            total = store.getTotalSpace();
            // Usable space is what this JVM may write, which can be less than unallocated space.
            free = store.getUsableSpace();
            // Counts reserved space as used, so used plus free can fall short of total. For
            // example, total 100, unallocated 10 and usable 5 give used 90 and free 5.
            used = total - store.getUnallocatedSpace();
        }

        public String getDirName() {
            return dirName;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getTotal() {
            return total;
        }

        public long getFree() {
            return free;
        }

        public long getUsed() {
            return used;
        }
    }
}
