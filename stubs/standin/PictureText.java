// Part of the OCR stand-ins (the Baidu ID-card OCR and the plate recognition service): no recognition
// service is reachable here, so they read the text a picture file itself carries, a PNG's tEXt/iTXt
// chunks or a JPEG's comment, one printed line per line.
package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.InflaterInputStream;

public final class PictureText {
    private PictureText() {
    }

    /** The value of the first line "label value", or null when no line carries the label. */
    public static String field(String text, String label) {
        for (String line : text.split("\n")) {
            String value = line.trim().startsWith(label) ? line.trim().substring(label.length()).trim() : "";
            if (!value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The text the picture carries; an IOException for a file that is no readable PNG or JPEG. */
    public static String read(File picture) throws IOException {
        byte[] file = Files.readAllBytes(picture.toPath());
        ByteBuffer in = ByteBuffer.wrap(file);
        StringBuilder text = new StringBuilder();
        if (file.length > 8 && in.getLong(0) == 0x89504E470D0A1A0AL) {
            in.position(8);
            while (in.remaining() >= 12) {
                byte[] data = new byte[in.getInt()];
                String type = new String(file, in.position(), 4, StandardCharsets.US_ASCII);
                in.position(in.position() + 4).get(data).getInt();
                int keyEnd = nul(data, 0);
                if (type.equals("tEXt")) {
                    text.append(new String(data, keyEnd + 1, data.length - keyEnd - 1, StandardCharsets.ISO_8859_1)).append('\n');
                } else if (type.equals("iTXt")) {
                    int start = nul(data, nul(data, keyEnd + 3) + 1) + 1;
                    byte[] body = java.util.Arrays.copyOfRange(data, start, data.length);
                    if (data[keyEnd + 1] == 1) {
                        body = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
                    }
                    text.append(new String(body, StandardCharsets.UTF_8)).append('\n');
                }
            }
        } else if (file.length > 2 && in.getShort(0) == (short) 0xFFD8) {
            in.position(2);
            while (in.remaining() >= 4 && in.get() == (byte) 0xFF) {
                int marker = in.get() & 0xFF;
                if (marker == 0xDA || marker == 0xD9) {
                    break;
                }
                byte[] data = new byte[(in.getShort() & 0xFFFF) - 2];
                in.get(data);
                if (marker == 0xFE) {
                    text.append(new String(data, StandardCharsets.UTF_8)).append('\n');
                }
            }
        } else {
            throw new IOException("not a PNG or JPEG picture");
        }
        return text.toString();
    }

    private static int nul(byte[] data, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        return data.length;
    }
}
