// A stand-in for the shop server: the files it serves beside its API, made here: a plain placeholder
// PNG of one solid colour for each image path of the data file, and the small "APK" of the new version.
package com.braberen.xls.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Files {
    /** Mid-tone colours, so that text on them stays readable. */
    private static final int[] COLOURS = {0x4F86C6, 0x6AAB72, 0xD9A441, 0xC96A6A, 0x8E7CC3, 0x4BA3A3, 0xC27BA0, 0x7F8C8D};

    private Files() { }

    /** A solid PNG whose colour follows from the path, so each image keeps its colour. */
    static byte[] placeholderPng(String path) {
        int rgb = COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)];
        int w = 240, h = 240;
        try {
            var raw = new ByteArrayOutputStream();
            try (var z = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16); row[2 + x * 3] = (byte) (rgb >> 8); row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            var out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            var ihdr = new ByteArrayOutputStream();
            var d = new DataOutputStream(ihdr);
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        var d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t); d.write(body);
        var crc = new CRC32();
        crc.update(t); crc.update(body);
        d.writeInt((int) crc.getValue());
    }

    /** The new version's package: a small zip with a note in it (no app inside). */
    static byte[] apk(String versionName) {
        try {
            var out = new ByteArrayOutputStream();
            try (var zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Stand-in package of version " + versionName + ", served by the shop server stand-in.\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') return "image/webp";
        return "image/png";
    }
}
