/*
 * Each added bitmap is turned into blue, green, red bytes. A ColorQuantizer builds a palette for
 * it and maps every pixel to a palette index, and LzwEncoder writes the compressed indices. The
 * first frame also writes the screen size, its palette as the global table and, when repeat is
 * set, the loop block; later frames carry their palette as a local table. Every method returns
 * false instead of throwing when the stream fails, and finish writes the trailer that closes the
 * file.
 */
package app.shared.core.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

import app.media.ColorQuantizer;
import app.media.LzwEncoder;

/**
 * Writes an animated GIF (GIF89a): start() on a stream, addFrame() for each picture, finish().
 * Each frame gets its own 256-colour palette; the size is the first frame's.
 */
public class GifEncoder {
    /** How often the animation repeats after the first showing; -1 shows it once, 0 loops. */
    public int repeat = -1;
    /** How long each frame shows, in milliseconds. */
    public int delay = 0;

    private OutputStream out;
    private int width;
    private int height;
    private boolean firstFrame = true;
    private boolean started;

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        // Reset so that a reused encoder writes a new screen block and global table.
        firstFrame = true;
        try {
            writeString("GIF89a");
            started = true;
        } catch (IOException e) {
            started = false;
        }
        return started;
    }

    public boolean addFrame(Bitmap image) {
        if (image == null || !started) {
            return false;
        }
        try {
            // The size is fixed by the first frame; later frames of another size are scaled to it
            // in pixelsOf.
            if (firstFrame) {
                width = image.getWidth();
                height = image.getHeight();
            }
            byte[] bgr = pixelsOf(image);
            ColorQuantizer quantizer = new ColorQuantizer(bgr, 10, bgr.length);
            byte[] colorTable = quantizer.process();
            byte[] indexed = new byte[width * height];
            for (int i = 0, k = 0; i < indexed.length; i++) {
                // k steps three bytes per pixel, reading blue, green, red in the order pixelsOf
                // packed them.
                indexed[i] = (byte) quantizer.map(bgr[k++] & 0xff, bgr[k++] & 0xff, bgr[k++] & 0xff);
            }
            if (firstFrame) {
                writeLogicalScreen();
                out.write(colorTable);
                // A repeat of -1 omits the loop block; 0 and above are written as the loop count.
                if (repeat >= 0) {
                    writeNetscapeLoop();
                }
            }
            writeGraphicControl();
            writeImageDescriptor();
            // For the first frame, the global table already follows the screen block, so only
            // later frames write theirs here, after the descriptor that announces it.
            if (!firstFrame) {
                out.write(colorTable);
            }
            new LzwEncoder(width, height, indexed, 8).encode(out);
            firstFrame = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        // Cleared before writing, so a second finish returns false even if this one fails.
        started = false;
        try {
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The frame at the GIF's size, as blue, green, red triples. */
    private byte[] pixelsOf(Bitmap image) {
        Bitmap frame = image.getWidth() == width && image.getHeight() == height
                ? image : Bitmap.createScaledBitmap(image, width, height, true);
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] bgr = new byte[argb.length * 3];
        for (int i = 0, k = 0; i < argb.length; i++) {
            // Casting to byte keeps the low 8 bits, so 0xFF336699 gives 0x99, 0x66, 0x33; alpha is
            // dropped.
            bgr[k++] = (byte) argb[i];
            bgr[k++] = (byte) (argb[i] >> 8);
            bgr[k++] = (byte) (argb[i] >> 16);
        }
        return bgr;
    }

    private void writeLogicalScreen() throws IOException {
        writeShort(width);
        writeShort(height);
        // global colour table of 256 entries, 8 bits per primary
        out.write(0x80 | 0x70 | 7);
        // Background colour index 0 and pixel aspect ratio 0, meaning no ratio is given.
        out.write(0);
        out.write(0);
    }

    private void writeNetscapeLoop() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // Packed fields 0: no disposal method and no transparent colour.
        out.write(0);
        // GIF delays are in hundredths of a second, so 250 ms becomes 25.
        writeShort(Math.round(delay / 10.0f));
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        // the first frame uses the global table, later ones their own local table
        out.write(firstFrame ? 0 : 0x80 | 7);
    }

    private void writeShort(int value) throws IOException {
        // Little-endian, as GIF requires: 300 is written as 0x2c, 0x01.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }
}
