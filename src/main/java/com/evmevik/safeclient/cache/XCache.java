package com.evmevik.safeclient.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存: 每个键一个文件 (文件名为键的 hashCode), 值为字符串或序列化对象.
 * 超过 maxSize 字节或 maxCount 个文件时删除最早写入的.
 */
public class XCache {

    private final File dir;
    private final long maxSize;
    private final int maxCount;

    private XCache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        dir.mkdirs();
    }

    public static XCache get(File dir, long maxSize, int maxCount) {
        return new XCache(dir, maxSize, maxCount);
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    /** null 值即删除该键 */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            remove(key);
        }
        trim();
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        for (int i = 0, count = files.length; i < files.length && (size > maxSize || count > maxCount); i++, count--) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
