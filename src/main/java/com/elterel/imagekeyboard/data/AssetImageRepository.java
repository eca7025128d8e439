/*
 * Serves files by name from the app's bundled assets, and puts shared copies in an images folder
 * under the app's internal files directory.
 */
package com.elterel.imagekeyboard.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetImageRepository extends ImageRepository {
    Context context;
    public AssetImageRepository(Context context){
        this.context = context;
    }

    @Override
    public InputStream getStream(String fileName) {
        InputStream inputStream = null;
        try {
            // If opening fails, the trace is printed and null is returned to the caller.
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public File getPublicDirectory() {
        return new File(context.getFilesDir(), "images");
    }
}
