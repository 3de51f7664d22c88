// Stand-in for the image.encode.core encoder library (no registry serves it): reads the image
// file's bytes for the caller to Base64-encode.
package image.encode.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ImageEncoder {

    public ImageEncoder(Context context) {
    }

    public byte[] toBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
