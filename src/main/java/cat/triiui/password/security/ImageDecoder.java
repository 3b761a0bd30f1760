package cat.triiui.password.security;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image picked for a domain.
 */
public final class ImageDecoder {
    private final Context context;

    public ImageDecoder(Context context) {
        this.context = context;
    }

    /**
     * @param uri The content URI the image picker returned.
     * @return The decoded image, or null if the data is no image.
     */
    public Bitmap decode(Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
