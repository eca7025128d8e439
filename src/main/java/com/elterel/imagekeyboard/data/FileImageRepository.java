/*
 * Serves files by name from a directory path given at construction. When a file is missing, it
 * prints the trace and returns null instead of a stream.
 */
package com.elterel.imagekeyboard.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileImageRepository extends ImageRepository {
    public FileImageRepository(String directory){
        this.directory = directory;
    }
    String directory;

    @Override
    public InputStream getStream(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(directory, fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public File getPublicDirectory() {
        // This is a fixed path that does not depend on directory, so every instance writes its
        // shared copies to the same folder.
        return new File("/tmp/images");
    }
}
