/*
 * Holds the logic that every image source shares: subclasses supply an InputStream by file name
 * and a public directory, and this class turns them into an image list and into shareable files.
 * The image list comes from parsing the JSON file config3.json, read through getStream, into a
 * ConfigItem. A shareable file is made by copying the named stream into the public directory the
 * first time that name is asked for.
 */
package com.elterel.imagekeyboard.data;

import com.elterel.imagekeyboard.ConfigItem;
import com.elterel.imagekeyboard.FileUtil;
import com.elterel.imagekeyboard.ImagesItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import lombok.SneakyThrows;

public abstract class ImageRepository {
    public List<ImagesItem> getImageItems() {
        return getConfigItem().getImages();
    }

    private ConfigItem getConfigItem() {
        // The config is opened and parsed anew on each call, so every getImageItems call rereads
        // config3.json.
        InputStream inputStream = getStream("config3.json");
        return FileUtil.fromJson(inputStream, ConfigItem.class);
    }


    public abstract InputStream getStream(String fileName);
    public File getPublicFile(String fileName) {
        File file = new File(getPublicDirectory(), fileName);
        streamToFile(getStream(fileName), file);
        return file;
    }

    /**
     * Lombok's SneakyThrows lets the rethrown IOException leave a method that declares no checked
     * exceptions.
     */
    @SneakyThrows
    private static void streamToFile(InputStream inputStream, File file) {
        // An existing file is reused as is, without comparing its content with the source stream.
        if(file.exists()) return;

        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }

        try {
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4 * 1024];
                int read;
                outputStream = new FileOutputStream(file);
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                if(outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failed copy leaves no file behind, so a later call copies again.
            file.delete();
            throw e;
        } finally {
            // Errors from closing the input are ignored, so they cannot replace the outcome of the
            // copy itself.
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
    public abstract File getPublicDirectory();
}
