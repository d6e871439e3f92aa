package com.lanviza.utils;

import android.util.Log;

import com.lanviza.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the files the library keeps on disk. The write methods for bytes and
 * objects log a failure instead of throwing it.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end and never 0 with a non-empty buffer, so > 0 stops the
            // loop only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static void writeBytes(File file, byte[] data) {
        // The file is truncated when opened, so a failed write leaves it empty or partial, not its
        // old content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(Constants.LOG_TAG, "Could not write " + file, e);
        }
    }

    public static String readString(File file) throws IOException {
        return new String(readBytes(file), StandardCharsets.UTF_8);
    }

    /**
     * Unlike writeBytes, a failure here is thrown to the caller.
     */
    public static void writeString(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns whatever object the file holds; the caller casts it and gets ClassNotFoundException
     * if its class is unknown.
     */
    public static Object readObject(String path) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }

    /** Writes a serializable object, such as a HashMap of strings. */
    public static void writeObject(File file, Object object) {
        // Same truncation as writeBytes; the object and everything it refers to must be
        // Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            Log.e(Constants.LOG_TAG, "Could not write " + file, e);
        }
    }
}
