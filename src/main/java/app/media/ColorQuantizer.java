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

  /** The learned palette, unbiased to 0..255 per channel; filled by process(). */
  public int[][] palette;
  private final int[] mapCache = new int[1 << 15];

  /**
   * Learns a palette of netsize colours from the pixels (blue, green, red triples, every
   * sampleFactor-th one) and returns it as red, green, blue bytes.
   */
  public byte[] process() {
    int pixelCount = lengthImage / 3;
    int step = Math.max(1, sampleFactor);
    int learned = 0;
    for (int n = 0; n < pixelCount; n += step) {
      int pos = n * 3;
      int b = (image[pos] & 0xff) << netbiasshift >> 4;
      int g = (image[pos + 1] & 0xff) << netbiasshift >> 4;
      int r = (image[pos + 2] & 0xff) << netbiasshift >> 4;
      int best = nearest(b, g, r);
      // the winner moves towards the pixel, less as learning goes on
      int rate = Math.max(16, 1024 - (int) (learned * 1008L / Math.max(1, pixelCount / step)));
      int[] p = network[best];
      p[0] -= (p[0] - b) * rate / 1024;
      p[1] -= (p[1] - g) * rate / 1024;
      p[2] -= (p[2] - r) * rate / 1024;
      freq[best]++;
      learned++;
    }
    palette = new int[netsize][3];
    byte[] map = new byte[3 * netsize];
    for (int i = 0; i < netsize; i++) {
      for (int c = 0; c < 3; c++) {
        palette[i][c] = Math.max(0, Math.min(255, network[i][c] >> (netbiasshift - 4)));
      }
      map[i * 3] = (byte) palette[i][2];
      map[i * 3 + 1] = (byte) palette[i][1];
      map[i * 3 + 2] = (byte) palette[i][0];
      netIndex[i] = i;
    }
    java.util.Arrays.fill(mapCache, -1);
    return map;
  }

  private int nearest(int b, int g, int r) {
    int best = 0;
    int bestDist = Integer.MAX_VALUE;
    for (int i = 0; i < netsize; i++) {
      int[] p = network[i];
      int dist = Math.abs(p[0] - b) + Math.abs(p[1] - g) + Math.abs(p[2] - r);
      if (dist < bestDist) {
        bestDist = dist;
        best = i;
      }
    }
    return best;
  }

  /** The palette index nearest to a colour; process() must have run. */
  public int map(int b, int g, int r) {
    int key = (r >> 3) << 10 | (g >> 3) << 5 | (b >> 3);
    if (mapCache[key] >= 0) {
      return mapCache[key];
    }
    int best = 0;
    int bestDist = Integer.MAX_VALUE;
    for (int i = 0; i < netsize; i++) {
      int dist = Math.abs(palette[i][0] - b) + Math.abs(palette[i][1] - g) + Math.abs(palette[i][2] - r);
      if (dist < bestDist) {
        bestDist = dist;
        best = i;
      }
    }
    mapCache[key] = best;
    return best;
  }
}
