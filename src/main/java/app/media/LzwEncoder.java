package app.media;

import java.io.IOException;
import java.io.OutputStream;

/**
 * LZW Encoder.
 */
public class LzwEncoder {

	/**
	 * Codes grow to at most 12 bits.
	 */
	private static final int BITS = 12;

	private static final int HSIZE = 5003; // 80% occupancy

	public int width;
	public int height;
	public int initCodeSize;
	public int bytesRemaining;
	public int curPixel;

	public int n_bits; // number of bits/code
	public int maxcode; // maximum code, given n_bits

	public int[] htab = new int[HSIZE];
	public int[] codetab = new int[HSIZE];

	public int free_ent = 0; // first unused entry

	// block compression parameters -- after all codes are used up,
	// and compression rate changes, start over.
	public boolean clear_flg = false;

	public int g_init_bits;

	public int ClearCode;
	public int EOFCode;

	// output
	//
	// Output the given code.
	// Inputs:
	// code: A n_bits-bit integer. If == EOFCode, the rest of the
	// buffer is written out.
	// Outputs:
	// Outputs code to the stream.
	// Assumptions:
	// Chars are 8 bits long.
	// Algorithm:
	// Accumulate the bits of each code and emit them a byte at a time.

	public int cur_accum = 0;
	public int cur_bits = 0;

	public int[] masks = { 0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF,
			0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF };

	// Number of characters so far in this 'packet'
	public int a_count;
	public byte[] pixels;
	// Define the storage for the packet accumulator
	public byte[] accum = new byte[256];

	// ----------------------------------------------------------------------------
	public LzwEncoder(int width, int height, byte[] pixels, int color_depth) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
		// The code size is at least 2, so a colour depth of 1 still starts at 2.
		initCodeSize = Math.max(2, color_depth);
	}

	// Add a character to the end of the current packet, and if it is 254
	// characters, flush the packet to the stream.
	public void char_out(byte c, OutputStream outs) throws IOException {
		// Packets hold up to 254 data bytes, each written as a count byte followed by the data;
		// accum has room for 256.
		accum[a_count++] = c;
		if (a_count >= 254) {
			outs.write(a_count);
			outs.write(accum, 0, a_count);
			a_count = 0;
		}
	}

	/**
	 * For example, MAXCODE(9) = 511.
	 */
	public final int MAXCODE(int n_bits) {
		return (1 << n_bits) - 1;
	}

	// ----------------------------------------------------------------------------
	// Return the next pixel from the image, or -1 when none are left
	// ----------------------------------------------------------------------------
	public final int nextPixel() {
		// The constructor sets neither bytesRemaining nor curPixel, so both must be set before
		// encoding starts.
		if (bytesRemaining == 0)
			return -1;

		--bytesRemaining;

		byte pix = pixels[curPixel++];

		// The mask turns the signed byte into 0..255.
		return pix & 0xff;
	}

	public void output(int code, OutputStream outs) throws IOException {
		// Keeps only the cur_bits pending low bits before the new code goes above them. For
		// example, 3 pending bits plus a 9-bit code make 12, so one byte goes out and 4 bits
		// remain.
		cur_accum &= masks[cur_bits];

		if (cur_bits > 0)
			cur_accum |= (code << cur_bits);
		else
			cur_accum = code;

		cur_bits += n_bits;

		while (cur_bits >= 8) {
			char_out((byte) (cur_accum & 0xff), outs);
			cur_accum >>= 8;
			cur_bits -= 8;
		}

		// If the next entry is going to be too big for the code size,
		// then increase it, if possible.
		if (free_ent > maxcode || clear_flg) {
			if (clear_flg) {
				// After a clear, the code width returns to g_init_bits.
				maxcode = MAXCODE(n_bits = g_init_bits);
				clear_flg = false;
			} else {
				++n_bits;
				// At 12 bits, maxcode becomes 4096 rather than 4095, so free_ent never exceeds it
				// and the width stops growing.
				if (n_bits == BITS)
					maxcode = 1 << BITS;
				else
					maxcode = MAXCODE(n_bits);
			}
		}

		if (code == EOFCode) {
			// At EOF, write the rest of the buffer.
			while (cur_bits > 0) {
				char_out((byte) (cur_accum & 0xff), outs);
				cur_accum >>= 8;
				cur_bits -= 8;
			}

			// A short final packet is flushed only on EOFCode.
			if (a_count > 0) {
				outs.write(a_count);
				outs.write(accum, 0, a_count);
				a_count = 0;
			}
		}
	}

	/**
	 * Writes the image data of one frame: the minimum code size, the LZW-compressed pixels in
	 * sub-blocks, and the empty block that ends them.
	 */
	public void encode(OutputStream os) throws IOException {
		os.write(initCodeSize);
		bytesRemaining = width * height;
		curPixel = 0;
		compress(initCodeSize + 1, os);
		os.write(0);
	}

	public void compress(int init_bits, OutputStream outs) throws IOException {
		g_init_bits = init_bits;
		clear_flg = false;
		n_bits = g_init_bits;
		maxcode = MAXCODE(n_bits);
		ClearCode = 1 << (init_bits - 1);
		EOFCode = ClearCode + 1;
		free_ent = ClearCode + 2;
		a_count = 0;
		cur_accum = 0;
		cur_bits = 0;

		int ent = nextPixel();
		int hshift = 0;
		for (int fcode = HSIZE; fcode < 65536; fcode *= 2) {
			++hshift;
		}
		hshift = 8 - hshift;
		cl_hash(HSIZE);
		output(ClearCode, outs);

		int c;
		outer:
		while ((c = nextPixel()) != -1) {
			int fcode = (c << BITS) + ent;
			int i = (c << hshift) ^ ent;
			if (htab[i] == fcode) {
				ent = codetab[i];
				continue;
			} else if (htab[i] >= 0) {
				// secondary probe through the open-addressed table
				int disp = i == 0 ? 1 : HSIZE - i;
				do {
					if ((i -= disp) < 0) {
						i += HSIZE;
					}
					if (htab[i] == fcode) {
						ent = codetab[i];
						continue outer;
					}
				} while (htab[i] >= 0);
			}
			output(ent, outs);
			ent = c;
			if (free_ent < 1 << BITS) {
				codetab[i] = free_ent++;
				htab[i] = fcode;
			} else {
				cl_block(outs);
			}
		}
		output(ent, outs);
		output(EOFCode, outs);
	}

	/** The code table is full: start afresh and tell the decoder so. */
	public void cl_block(OutputStream outs) throws IOException {
		cl_hash(HSIZE);
		free_ent = ClearCode + 2;
		clear_flg = true;
		output(ClearCode, outs);
	}

	public void cl_hash(int hsize) {
		for (int i = 0; i < hsize; ++i) {
			htab[i] = -1;
		}
	}
}
