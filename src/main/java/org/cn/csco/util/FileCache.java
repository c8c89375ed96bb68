/*
 * Writes each value with Java object streams to a file named after its key, inside a "file_cache"
 * folder. get, put and remove open that file anew each time, and getInstance builds a new object
 * on every call, so instances share state only through the directory.
 */
package org.cn.csco.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept in files under the app's files directory, one file per key.
 */
public class FileCache {
    private final File dir;

    private FileCache(Context context) {
        dir = new File(context.getFilesDir(), "file_cache");
    }

    public static FileCache getInstance(Context context) {
        return new FileCache(context);
    }

    /**
     * null when nothing (readable) is stored under the key.
     */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        // The folder is created on the first write.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }
}
