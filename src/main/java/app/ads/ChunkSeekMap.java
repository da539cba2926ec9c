/*
 * Seek table built from two parallel arrays: timesUs[i] is the time of entry i and
 * sampleOffsets[i] is its byte position. Each lookup searches timesUs with
 * MediaUtil.binarySearchFloor and reads the offset at the same index, so the two arrays must have
 * the same length.
 */
package app.ads;

public final class ChunkSeekMap implements Seeker {
    public final long[] sampleOffsets;
    public final long[] timesUs;
    public final long durationUs;
    public final long dataSize;
    public final int chunkCount;

    public ChunkSeekMap(long[] sampleOffsets, long[] timesUs, long durationUs, long dataSize, int chunkCount) {
        this.sampleOffsets = sampleOffsets;
        this.timesUs = timesUs;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
        this.chunkCount = chunkCount;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getPositionForTime(long value) {
        return this.sampleOffsets[MediaUtil.binarySearchFloor(this.timesUs, value, true)];
    }

    @Override
    public final int getCount() {
        return this.chunkCount;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getTimestamp() {
        // Returns dataSize, not a time.
        return this.dataSize;
    }

    @Override
    public final SeekPoints getSeekPoints(long value) {
        long[] offsets = this.sampleOffsets;
        int index = MediaUtil.binarySearchFloor(this.timesUs, value, true);
        SeekPoint seekPoint = new SeekPoint(this.timesUs[index], offsets[index]);
        // The next entry is added only when the found entry lies before the requested time and is
        // not the last one; with times {0, 1000000} and the search landing on index 0 for 500000,
        // the points are 0 and 1000000.
        if (this.timesUs[index] < value && index != offsets.length - 1) {
            int next = index + 1;
            return new SeekPoints(seekPoint, new SeekPoint(this.timesUs[next], offsets[next]));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }
}
