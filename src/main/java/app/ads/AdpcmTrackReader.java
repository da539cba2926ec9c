/*
 * Holds per-track state for a TagReader: an index into SAMPLE_RATES, plus header and finished
 * flags.
 */
package app.ads;

public final class AdpcmTrackReader extends TagReader {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};
    public int sampleRateIndex;
    public boolean hasHeader;
    public boolean isFinished;

    public AdpcmTrackReader(Object obj) {
        super(obj);
    }
}
