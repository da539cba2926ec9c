/*
 * Extractor that passes the whole input through as one sample on a single track whose container
 * and sample types both take the language string. init creates the track and enters the reading
 * state, each read pushes more input into the track, and at end of input one sample covering every
 * byte read is committed.
 */
package app.ads;

import java.util.List;

public final class SimpleTrackExtractor implements Extractor {
    /**
     * State 0 before init, 1 while reading, 2 once the sample is committed.
     */
    public int state;
    public final int tagValue;
    public final String language;
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public int bytesWritten;
    public final int length;

    public SimpleTrackExtractor(String language, int tagValue, int length) {
        this.tagValue = tagValue;
        this.length = length;
        this.language = language;
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int length = this.length;
        int tagValue = this.tagValue;
        // Requires tagValue and length to be set, then compares the first unsigned 16-bit value of
        // length peeked bytes with tagValue.
        MediaChecks.checkArgument(tagValue != -1 && length != -1);
        ParsableBytes bytes = new ParsableBytes(length);
        byte[] data = bytes.data;
        ((BufferedInput) input).peekFully(data, 0, length, false);
        return bytes.readUnsignedShort() == tagValue;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) {
        int currentState = this.state;
        if (currentState != 1) {
            if (currentState != 2) {
                throw new IllegalStateException();
            }
            return -1;
        }
        TrackOutput track = this.trackOutput;
        int bytesRead = track.sampleData(input, 1024, true);
        if (bytesRead == -1) {
            // Commits one sample at time 0 with flag 1 whose size is every byte written, e.g. 1024
            // + 1024 + 500 = 2548; the next read returns -1.
            this.state = 2;
            TrackOutput finishedTrack = this.trackOutput;
            int sampleSize = this.bytesWritten;
            finishedTrack.sampleMetadata(0L, 1, sampleSize, 0, null);
            this.bytesWritten = 0;
            return 0;
        }
        this.bytesWritten += bytesRead;
        return 0;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        TrackOutput track = output.track(1024, 4);
        this.trackOutput = track;
        FormatBuilder builder = new FormatBuilder();
        String str = this.language;
        builder.setContainerType(str);
        builder.setSampleType(str);
        track.format(new TrackFormat(builder));
        this.output.endTracks();
        this.output.seekMap(new StaticSeekMap());
        this.state = 1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking to 0 always restarts reading; any other position only resets the byte count
        // while still reading, so a finished extractor stays finished.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesWritten = 0;
        }
    }

    @Override
    public final List getFormats() {
        ListCursor cursor = ListCursors.EMPTY;
        return ImmutableLists.EMPTY;
    }
}
