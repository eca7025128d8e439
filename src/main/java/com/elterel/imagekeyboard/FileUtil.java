/*
 * String helpers for file names and a Gson-based JSON reader. Name handling splits at the last
 * dot, so the extension gives the MIME type and the remainder gives the bare name.
 */
package com.elterel.imagekeyboard;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class FileUtil {

    public static String stripExtension(String filename) {
        return splitAtDot(filename)[0];
    }

    public static String getImageMime(String filename) {
        String ext = getExtension(filename);
        return ext.isEmpty() ? "unknown" : "image/" + ext;
    }

    private static String[] splitAtDot(String filename) {
        // Splits only at the last dot, and only when characters follow it: "a.b.gif" gives ["a.b",
        // "gif"], while "name" and "name." stay whole.
        return filename.split("\\.(?=[^\\.]+$)");
    }

    private static String getExtension(String filename) {
        String[] fileSegments = splitAtDot(filename);

        return fileSegments.length > 1 ? fileSegments[fileSegments.length - 1] : "";
    }

    private static Reader reader(InputStream inputStream) {
        return new BufferedReader(new InputStreamReader(inputStream));
    }

    /**
     * Reads the entire stream into a new Gson instance. The stream is not closed here, so the
     * caller still owns it.
     */
    public static <T> T fromJson(InputStream inputStream, Class<T> valueType) {
        Gson gson = new Gson();
        return gson.fromJson(reader(inputStream), valueType);
    }
}
