package app.media;

/**
 * Color quantizer (NeuQuant neural-net quantization algorithm).
 */
public class ColorQuantizer {
  protected static final int netsize = 256; // number of colors used
  public int pixels;
  public int[][] network;
  public int[] netIndex = new int[256];
  // bias and freq arrays for learning
  public int[] bias = new int[netsize];
  public int[] freq = new int[netsize];
  /**
   * 256 >> 3 gives 32 entries.
   */
  public int[] radPower = new int[netsize >> 3];
  public byte[] image;
  public int lengthImage;
  public int sampleFactor;

  public ColorQuantizer(byte[] thePixels, int theSampleFactor, int theLength) {
    image = thePixels;
    lengthImage = theLength;
    sampleFactor = theSampleFactor;
    network = new int[netsize][];
    for (int i = 0; i < netsize; i++) {
    	network[i] = new int[4];
    	int[] p = network[i];
    	// Seeds a gray ramp: entry i gets (i << 12) / 256, which is i * 16; entry 255 gets 4080.
    	p[0] = p[1] = p[2] = (i << (netbiasshift + 4)) / netsize;
    	// Each freq starts at 65536 / 256 = 256.
    	freq[i] = intbias / netsize;
    	bias[i] = 0;
    }
  }

  // defs for freq and bias
  static final int netbiasshift = 8; // bias for colour values

  static final int intbiasshift = 16; // bias for fractions

  static final int intbias = (((int) 1) << intbiasshift);
}
