/*
 * Sits between an extractor and its ExtractorOutput and passes tracks and seek maps through. Type
 * 3 tracks are wrapped in a TranscodingTrackOutput built with the given SubtitleParserFactory, and
 * the wrappers are kept per track id, so a repeated track call for one id returns the same object.
 * endTracks forwards first, then marks every wrapper as ended once any non-type-3 track has been
 * requested.
 */
package app.ads;

import android.util.SparseArray;

public final class ExtractorOutputWrapper implements ExtractorOutput {
    public final ExtractorOutput output;
    /**
     * Keyed by track id; holds only TranscodingTrackOutput wrappers.
     */
    public final SparseArray trackOutputs;
    public final SubtitleParserFactory trackOutputFactory;
    public boolean hasNonMetadataTrack;

    public ExtractorOutputWrapper(ExtractorOutput output, SubtitleParserFactory factory) {
        this.output = output;
        this.trackOutputFactory = factory;
        this.trackOutputs = new SparseArray();
    }

    @Override
    public final void endTracks() {
        this.output.endTracks();
        if (this.hasNonMetadataTrack) {
            for (int i = 0; i < this.trackOutputs.size(); i++) {
                ((TranscodingTrackOutput) this.trackOutputs.valueAt(i)).tracksEnded = true;
            }
        }
    }

    // Type 3 tracks are wrapped once per id; all other tracks go straight to the output.
    @Override
    public final TrackOutput track(int id, int type) {
        if (type != 3) {
            this.hasNonMetadataTrack = true;
            return this.output.track(id, type);
        }
        TranscodingTrackOutput existing = (TranscodingTrackOutput) this.trackOutputs.get(id);
        if (existing != null) {
            return existing;
        }
        TranscodingTrackOutput created = new TranscodingTrackOutput(this.output.track(id, 3), this.trackOutputFactory);
        this.trackOutputs.put(id, created);
        return created;
    }

    @Override
    public final void setSeekMap(SeekMap seekMap) {
        this.output.setSeekMap(seekMap);
    }
}
