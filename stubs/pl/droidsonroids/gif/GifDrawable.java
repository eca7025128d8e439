package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's GifDrawable, whose decoder is a native library that no JVM
 * loads: the image's first frame is decoded through BitmapFactory.
 */
public class GifDrawable extends BitmapDrawable {
    public GifDrawable(InputStream stream) throws IOException {
        super(null, decode(stream));
    }

    private static Bitmap decode(InputStream stream) throws IOException {
        Bitmap bitmap = stream == null ? null : BitmapFactory.decodeStream(stream);
        if (bitmap == null) throw new IOException("The stream holds no image that can be decoded");
        return bitmap;
    }
}
