/*
 * Stores values with Gson, writing each one to a file named by its key and reading it back from
 * there. put overwrites the file, which also refreshes the element's age. get returns null
 * whenever contains is false. keys turns a glob into a regular expression and filters the
 * directory listing with it.
 */
package com.quanotix.shelf.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * Keeps each element as a JSON file named after its key in one directory; the file's modification
 * time is the element's age. Elements never expire by default.
 */
public class FileStorage implements Storage {
    private final File directory;
    private final Gson gson = new Gson();

    public FileStorage(File directory) {
        this.directory = directory;
        // The result is ignored, because the directory may already exist.
        directory.mkdirs();
    }

    private File file(String key) {
        return new File(directory, key);
    }

    @Override
    public long defaultMaxAge() {
        // With this maximum, the age check in contains passes for any file that exists, even one
        // whose modification time lies in the future and gives a negative age.
        return Long.MAX_VALUE;
    }

    @Override
    @Deprecated
    public long defaultLifetime() {
        return defaultMaxAge();
    }

    @Override
    @SneakyThrows
    public <T> void put(String key, T thing) {
        Writer writer = new FileWriter(file(key));
        try {
            gson.toJson(thing, writer);
        } finally {
            writer.close();
        }
    }

    @Override
    @SneakyThrows
    public <T> T get(String key, Class<T> typeInfo) {
        // A missing or expired key yields null instead of a FileNotFoundException.
        if (!contains(key)) return null;

        Reader reader = new FileReader(file(key));
        try {
            return gson.fromJson(reader, typeInfo);
        } finally {
            reader.close();
        }
    }

    @Override
    public boolean contains(String key) {
        File file = file(key);
        // With a max age of 60000, a file written 90000 ms ago gives 90000 <= 60000, which is
        // false, so it counts as absent.
        return file.isFile() && System.currentTimeMillis() - file.lastModified() <= defaultMaxAge();
    }

    @Override
    public boolean delete(String key) {
        return file(key).delete();
    }

    /**
     * The pattern matches whole keys, with "*" standing for any run of characters.
     */
    @Override
    public List<String> keys(String pattern) {
        // For example, "code-*" becomes \Qcode-\E.*\Q\E. That matches "code-a" and "code-b" but
        // not "other", and because the match covers the whole key, "xcode-a" does not match
        // either.
        Pattern regex = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
        List<String> keys = new ArrayList<>();
        String[] names = directory.list();
        // File.list returns null when the directory is missing or cannot be read, and then the
        // result is an empty list.
        if (names == null) return keys;

        for (String name : names) {
            if (regex.matcher(name).matches()) keys.add(name);
        }
        return keys;
    }

    @Override
    public long lastModified(String key) {
        // File.lastModified returns 0 for a missing file.
        return file(key).lastModified();
    }
}
