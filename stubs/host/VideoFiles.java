// Helper of the video player stand-ins (not a library class): reads and writes the duration of minimal MP4 files.
package host;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VideoFiles {
    private static final int FTYP = fourcc("ftyp");
    private static final int MOOV = fourcc("moov");
    private static final int MVHD = fourcc("mvhd");
    private static final int MDAT = fourcc("mdat");
    private static final int ISOM = fourcc("isom");
    private static final int MP41 = fourcc("mp41");
    private static final int PADDING_BYTES = 1024;

    private VideoFiles() {
    }

    /** A box header: its type, whole size (0 = up to the end) and header length. */
    private record Box(int type, long size, long headerSize) {
    }

    /**
     * Returns the duration in ms from the mvhd box inside the top-level moov box, or -1 when the
     * stream is not a readable MP4. Does not close the stream.
     */
    public static long durationMs(InputStream in) {
        try {
            DataInputStream data = new DataInputStream(in);
            while (true) {
                Box box = readBox(data);
                if (box.type == MOOV) {
                    return moovDuration(data, box.size == 0 ? Long.MAX_VALUE : box.size - box.headerSize);
                }
                if (box.size < box.headerSize) {
                    return -1; // size 0: the box runs to the end, so no moov follows
                }
                data.skipNBytes(box.size - box.headerSize);
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** Writes an ftyp box, a moov box with an mvhd (timescale 1000) and a padding mdat box. */
    public static void write(File file, long durationMs) {
        if (durationMs < 0) {
            throw new IllegalArgumentException("durationMs < 0");
        }
        boolean wide = durationMs > 0xFFFFFFFFL;
        int mvhdSize = wide ? 120 : 108;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(24);
            out.writeInt(FTYP);
            out.writeInt(ISOM); // major brand
            out.writeInt(0x200); // minor version
            out.writeInt(ISOM);
            out.writeInt(MP41);
            out.writeInt(8 + mvhdSize);
            out.writeInt(MOOV);
            out.writeInt(mvhdSize);
            out.writeInt(MVHD);
            out.writeInt(wide ? 0x01000000 : 0); // version and flags
            if (wide) {
                out.writeLong(0); // creation time
                out.writeLong(0); // modification time
                out.writeInt(1000); // timescale
                out.writeLong(durationMs);
            } else {
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(1000);
                out.writeInt((int) durationMs);
            }
            out.writeInt(0x00010000); // rate 1.0
            out.writeShort(0x0100); // volume 1.0
            out.write(new byte[10]); // reserved
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int value : matrix) {
                out.writeInt(value);
            }
            out.write(new byte[24]); // pre_defined
            out.writeInt(1); // next track id
            out.writeInt(8 + PADDING_BYTES);
            out.writeInt(MDAT);
            out.write(new byte[PADDING_BYTES]);
            out.flush();
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static long moovDuration(DataInputStream data, long remaining) throws IOException {
        while (remaining >= 8) {
            Box box = readBox(data);
            long size = box.size == 0 ? remaining : box.size;
            if (size < box.headerSize || size > remaining) {
                return -1;
            }
            if (box.type == MVHD) {
                return mvhdDuration(data);
            }
            data.skipNBytes(size - box.headerSize);
            remaining -= size;
        }
        return -1;
    }

    private static long mvhdDuration(DataInputStream data) throws IOException {
        int version = data.readUnsignedByte();
        data.skipNBytes(3); // flags
        long timescale;
        long duration;
        if (version == 1) {
            data.skipNBytes(16); // creation and modification times
            timescale = data.readInt() & 0xFFFFFFFFL;
            duration = data.readLong(); // -1 (all ones) means unknown
        } else {
            data.skipNBytes(8);
            timescale = data.readInt() & 0xFFFFFFFFL;
            duration = data.readInt() & 0xFFFFFFFFL;
            if (duration == 0xFFFFFFFFL) {
                return -1;
            }
        }
        if (timescale == 0 || duration < 0) {
            return -1;
        }
        return duration <= Long.MAX_VALUE / 1000 ? duration * 1000 / timescale : duration / timescale * 1000;
    }

    private static Box readBox(DataInputStream data) throws IOException {
        long size = data.readInt() & 0xFFFFFFFFL;
        int type = data.readInt();
        if (size == 1) {
            return new Box(type, data.readLong(), 16);
        }
        return new Box(type, size, 8);
    }

    private static int fourcc(String name) {
        byte[] b = name.getBytes(StandardCharsets.US_ASCII);
        return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }
}
