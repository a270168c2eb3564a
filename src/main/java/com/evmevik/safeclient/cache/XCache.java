/*
 * Keeps strings and serialized objects on disk, one file per key in cacheDir. Each put writes the
 * file and then trim deletes the least recently written files until total bytes and file count fit
 * maxSize and maxCount. Each read decodes the file in the format the caller asks for. An instance
 * holds only the directory and the two limits.
 */
package com.evmevik.safeclient.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存：每个键一个文件，放在 cacheDir 下，进程重启后仍在。
 * 超过 maxSize 字节或 maxCount 个文件时，先删最早写入的。
 */
public class XCache {

    private final File cacheDir;
    private final long maxSize;
    private final int maxCount;

    private XCache(File cacheDir, long maxSize, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    /**
     * Creates the directory if it is missing; the result of mkdirs is not checked.
     */
    public static XCache get(File cacheDir, long maxSize, int maxCount) {
        cacheDir.mkdirs();
        return new XCache(cacheDir, maxSize, maxCount);
    }

    private File file(String key) {
        // The file name is the key's String.hashCode in decimal, e.g. key "a" gives file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /** A null value removes the key. */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            // Overwrites any earlier value, and the new modification time makes this key the
            // newest for trim.
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when the write failed, trimming whatever is on disk.
        trim();
    }

    /** A null value removes the key. */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        trim();
    }

    /** null when the key is not cached */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** null when the key is not cached or was not stored as an object */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // A file written by the String overload is not an object stream, so reading it fails
            // here and null is returned.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return file(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Sorted oldest first, so eviction starts at index 0; reads never change this order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Stops before the last, newest file, so it is kept even if it alone exceeds maxSize; with
        // maxCount 3 and 5 files, the 2 oldest are deleted.
        for (int i = 0; i < files.length - 1 && (size > maxSize || count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
