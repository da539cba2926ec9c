/*
 * Parses program-stream data labelled video/mp2p: sniff checks the opening header, and read
 * handles one step per call. With a known input length, the first read calls search up to 20000
 * bytes at each end for timestamps, asking the caller to reposition by returning 1, and derive a
 * duration. Read then installs a seek map once, lets ScrSearchSeeker serve pending seeks, and
 * otherwise walks start codes, creating one PacketReader per stream id that shares the extractor's
 * timestamp adjuster. seek resets the adjuster, the seeker and every reader.
 */
package app.ads;

import android.util.SparseArray;

import media.TimestampSearch;

import java.util.List;

public final class PsExtractor implements Extractor {
    /**
     * Passed to every PacketReader and reset in seek, so all streams convert timestamps through
     * one shared offset.
     */
    public final TimeOffsetAdjuster timestampAdjuster;
    public final DurationReader scrReader;
    public final ParsableBytes scratch;
    /**
     * PacketReaders keyed by stream id, the low byte of the start code.
     */
    public final SparseArray tracks;
    public boolean hasAudio;
    public boolean hasVideo;
    /**
     * Once true, no new stream readers are created, and streams first seen later are skipped.
     */
    public boolean tracksFinished;
    public ScrSearchSeeker seeker;
    /**
     * Input position where the latest stream reader was created; it decides when track discovery
     * ends.
     */
    public long lastPosition;
    public ExtractorOutput output;
    public boolean seekInitialized;

    public PsExtractor() {
        TimeOffsetAdjuster timestampAdjuster = new TimeOffsetAdjuster();
        this.timestampAdjuster = timestampAdjuster;
        this.scratch = new ParsableBytes(4096);
        this.tracks = new SparseArray();
        this.scrReader = new DurationReader();
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        byte[] bArr = new byte[14];
        BufferedInput bufferedInput = (BufferedInput) input;
        bufferedInput.peekFully(bArr, 0, 14, false);
        // The first four bytes must read 442 as a big-endian int, and the masked bits in bytes 4,
        // 6, 8, 9 and 12 must all be set.
        if (((bArr[0] & 255) << 24 | (bArr[1] & 255) << 16 | (bArr[2] & 255) << 8 | bArr[3] & 255) == 442
                && (bArr[4] & 196) == 68 && (bArr[6] & 4) == 4 && (bArr[8] & 4) == 4 && (bArr[9] & 1) == 1 && (bArr[12] & 3) == 3) {
            // The low three bits of byte 13 give how many bytes to skip; the next three bytes must
            // then read 1 (0x000001).
            bufferedInput.advancePeekPosition(bArr[13] & 7, false);
            bufferedInput.peekFully(bArr, 0, 3, false);
            if (((bArr[0] & 255) << 16 | (bArr[1] & 255) << 8 | bArr[2] & 255) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 1 once positionHolder.position is set and the caller must move the input there and
     * call again, 0 after progress, and -1 at end of stream; init must run first.
     */
    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws MediaParseException {
        MediaChecks.checkNotNull(this.output);
        long length = input.getLength();
        DurationReader durationReader = this.scrReader;
        boolean finished = durationReader.finished;
        // The duration scan runs only while the length is known (-1 means unknown) and the reader
        // is unfinished; each of its steps returns before any packet parsing.
        if (length != -1 && !finished) {
            if (!durationReader.lastScrRead) {
                long inputLength = input.getLength();
                // At most the last 20000 bytes are searched: length 50000 gives a window from
                // 30000, while length 12000 covers the whole input from 0.
                int bytesToSearch = (int) Math.min(20000L, inputLength);
                long searchStart = inputLength - bytesToSearch;
                if (input.getPosition() != searchStart) {
                    positionHolder.position = searchStart;
                    return 1;
                }
                durationReader.buffer.reset(bytesToSearch);
                input.resetPeekPosition();
                ParsableBytes buffer = durationReader.buffer;
                input.peekBytes(buffer.data, 0, bytesToSearch);
                int searchStartPosition = buffer.position;
                long lastScr = -9223372036854775807L;
                // Scans backward from limit - 4 so each four-byte read stays inside the buffer;
                // the first match from the end that yields a timestamp is kept.
                for (int i = buffer.limit - 4; i >= searchStartPosition; i--) {
                    if (DurationReader.peekInt(i, buffer.data) == 442) {
                        buffer.setPosition(i + 4);
                        long scr = DurationReader.readScrTimestamp(buffer);
                        if (scr != -9223372036854775807L) {
                            lastScr = scr;
                            break;
                        }
                    }
                }
                durationReader.lastScrValue = lastScr;
                durationReader.lastScrRead = true;
                return 0;
            } else {
                // No timestamp near the end leaves the duration unknown; the buffer is released
                // and the scan marked finished.
                if (durationReader.lastScrValue == -9223372036854775807L) {
                    byte[] empty = ByteArrays.EMPTY;
                    durationReader.buffer.resetData(0, empty);
                    durationReader.finished = true;
                    input.resetPeekPosition();
                    return 0;
                }
                if (!durationReader.firstScrRead) {
                    int bytesToSearch = (int) Math.min(20000L, input.getLength());
                    // The start window is searched the same way but forward from position 0,
                    // stopping before limit - 3 so the last index tried is limit - 4.
                    if (input.getPosition() != 0) {
                        positionHolder.position = 0L;
                        return 1;
                    }
                    durationReader.buffer.reset(bytesToSearch);
                    input.resetPeekPosition();
                    ParsableBytes buffer = durationReader.buffer;
                    input.peekBytes(buffer.data, 0, bytesToSearch);
                    int searchPosition = buffer.position;
                    int searchEnd = buffer.limit - 3;
                    long firstScr = -9223372036854775807L;
                    while (true) {
                        if (searchPosition >= searchEnd) {
                            break;
                        }
                        if (DurationReader.peekInt(searchPosition, buffer.data) == 442) {
                            buffer.setPosition(searchPosition + 4);
                            long scr = DurationReader.readScrTimestamp(buffer);
                            if (scr != -9223372036854775807L) {
                                firstScr = scr;
                                break;
                            }
                        }
                        searchPosition++;
                    }
                    durationReader.firstScrValue = firstScr;
                    durationReader.firstScrRead = true;
                    return 0;
                }
                if (durationReader.firstScrValue == -9223372036854775807L) {
                    byte[] empty = ByteArrays.EMPTY;
                    durationReader.buffer.resetData(0, empty);
                    durationReader.finished = true;
                    input.resetPeekPosition();
                    return 0;
                }
                long firstTimestamp = durationReader.adjuster.adjustTimestamp(durationReader.firstScrValue);
                long lastTimestamp = durationReader.adjuster.adjustSampleTimestamp(durationReader.lastScrValue);
                durationReader.durationUs = lastTimestamp - firstTimestamp;
                byte[] empty = ByteArrays.EMPTY;
                durationReader.buffer.resetData(0, empty);
                durationReader.finished = true;
                input.resetPeekPosition();
                return 0;
            }
        }
        // The seek map is published once: a known duration gets a ScrSearchSeeker spanning bytes 0
        // to length, an unknown one a DurationSeekMap carrying the unknown duration.
        if (!this.seekInitialized) {
            this.seekInitialized = true;
            long durationUs = durationReader.durationUs;
            if (durationUs != -9223372036854775807L) {
                TimeOffsetAdjuster adjuster = durationReader.adjuster;
                MediaChecks checks = new MediaChecks(1);
                TimestampSearch search = new TimestampSearch();
                search.adjuster = adjuster;
                search.buffer = new ParsableBytes();
                ScrSearchSeeker newSeeker = new ScrSearchSeeker(checks, search, durationUs, durationUs + 1, 0L, length, 188L, 1000);
                this.seeker = newSeeker;
                this.output.seekMap(newSeeker.seekMap);
            } else {
                this.output.seekMap(new DurationSeekMap(durationUs, 0L));
            }
        }
        ScrSearchSeeker activeSeeker = this.seeker;
        if (activeSeeker != null && activeSeeker.pendingSeek != null) {
            return activeSeeker.handlePendingSeek(input, positionHolder);
        }
        input.resetPeekPosition();
        long remaining = length != -1 ? length - input.getPeekPosition() : -1L;
        // Fewer than four bytes left cannot hold a start code, so extraction ends; with unknown
        // length the peek below detects the end instead.
        if (remaining != -1 && remaining < 4) {
            return -1;
        }
        if (!input.peekFully(this.scratch.data, 0, 4, true)) {
            return -1;
        }
        this.scratch.setPosition(0);
        int startCode = this.scratch.readInt();
        // Code 441 ends extraction even if more data follows.
        if (startCode == 441) {
            return -1;
        }
        // Code 442: skips 14 bytes plus the low three bits of scratch byte 9 from the 10-byte
        // peek, so a byte ending in binary 010 skips 16.
        if (startCode == 442) {
            input.peekBytes(this.scratch.data, 0, 10);
            this.scratch.setPosition(9);
            input.skipFully((this.scratch.readUnsignedByte() & 7) + 14);
            return 0;
        }
        // Code 443: the peeked 16-bit length plus 6 is skipped, so a length of 12 skips 18 bytes.
        if (startCode == 443) {
            input.peekBytes(this.scratch.data, 0, 2);
            this.scratch.setPosition(0);
            input.skipFully(this.scratch.readUnsignedShort() + 6);
            return 0;
        }
        // When the top three bytes are not 0x000001 there is no start code here; advancing one
        // byte resynchronizes on the next call.
        if ((startCode >> 8) != 1) {
            input.skipFully(1);
            return 0;
        }
        SparseArray sparseArray = this.tracks;
        int streamId = startCode & 255;
        PacketReader packetReader = (PacketReader) sparseArray.get(streamId);
        // During discovery, stream 189 gets a PrivateStreamReader, ids 192-223 an
        // AudioStreamReader and ids 224-239 a VideoStreamReader; other ids get no reader.
        if (!this.tracksFinished) {
            if (packetReader == null) {
                StreamReader streamReader = null;
                if (streamId == 189) {
                    streamReader = new PrivateStreamReader(null, 0, "video/mp2p");
                    this.hasVideo = true;
                    this.lastPosition = input.getPosition();
                } else if ((startCode & 224) == 192) {
                    streamReader = new AudioStreamReader(null, 0, "video/mp2p");
                    this.hasVideo = true;
                    this.lastPosition = input.getPosition();
                } else if ((startCode & 240) == 224) {
                    streamReader = new VideoStreamReader(null, "video/mp2p");
                    this.hasAudio = true;
                    this.lastPosition = input.getPosition();
                }
                if (streamReader != null) {
                    streamReader.createTracks(this.output, new TrackIds(Integer.MIN_VALUE, streamId, 256));
                    packetReader = new PacketReader(streamReader, this.timestampAdjuster);
                    sparseArray.put(streamId, packetReader);
                }
            }
            // Discovery ends when both flags are set and the input is more than 8192 bytes past
            // lastPosition, or, while either flag is false, once it passes 1048576 bytes;
            // endTracks then runs once.
            if ((!this.hasVideo || !this.hasAudio) ? input.getPosition() > 1048576 : input.getPosition() > this.lastPosition + 8192) {
                this.tracksFinished = true;
                this.output.endTracks();
            }
        }
        input.peekBytes(this.scratch.data, 0, 2);
        this.scratch.setPosition(0);
        // The peeked 16-bit length plus 6 gives the full packet size, e.g. 100 gives 106.
        int packetLength = this.scratch.readUnsignedShort() + 6;
        if (packetReader != null) {
            this.scratch.reset(packetLength);
            input.readFully(this.scratch.data, 0, packetLength);
            this.scratch.setPosition(6);
            TimeOffsetAdjuster adjuster = packetReader.adjuster;
            BitReader headerBits = packetReader.headerBits;
            // Takes 8 skipped bits, the PTS and DTS flags, 6 more skipped bits and the header-data
            // length, then loads that many header bytes for bit parsing.
            this.scratch.readBytes(headerBits.data, 0, 3);
            headerBits.setPosition(0);
            headerBits.skipBits(8);
            packetReader.ptsFlag = headerBits.readBit();
            packetReader.dtsFlag = headerBits.readBit();
            headerBits.skipBits(6);
            int headerLength = headerBits.readBits(8);
            this.scratch.readBytes(headerBits.data, 0, headerLength);
            headerBits.setPosition(0);
            long timeUs = 0;
            // The PTS is rebuilt from fields of 3, 15 and 15 bits, with single skipped bits
            // between them, as high << 30 | mid << 15 | low.
            if (packetReader.ptsFlag) {
                headerBits.skipBits(4);
                long ptsHigh = headerBits.readBits(3);
                headerBits.skipBits(1);
                int ptsMid = headerBits.readBits(15) << 15;
                headerBits.skipBits(1);
                long ptsLow = headerBits.readBits(15);
                headerBits.skipBits(1);
                // A DTS reaches the adjuster only once per reader, before its first PTS; seek
                // clears seenFirstDts so it happens again.
                if (!packetReader.seenFirstDts && packetReader.dtsFlag) {
                    headerBits.skipBits(4);
                    int dtsHigh = headerBits.readBits(3);
                    headerBits.skipBits(1);
                    int dtsMid = headerBits.readBits(15) << 15;
                    headerBits.skipBits(1);
                    int dtsLow = headerBits.readBits(15);
                    headerBits.skipBits(1);
                    adjuster.adjustTimestamp((long) dtsHigh << 30 | dtsMid | dtsLow);
                    packetReader.seenFirstDts = true;
                }
                timeUs = adjuster.adjustTimestamp(ptsHigh << 30 | ptsMid | ptsLow);
            }
            StreamReader streamReader = packetReader.streamReader;
            // The payload after the header goes to the stream reader as one complete packet,
            // stamped with the adjusted PTS or 0 when none is present.
            streamReader.packetStarted(4, timeUs);
            streamReader.consume(this.scratch);
            streamReader.packetFinished(false);
            // Restores the limit to the whole array so the next start-code read is not bounded by
            // this packet's length.
            this.scratch.setLimit(this.scratch.data.length);
            return 0;
        }
        input.skipFully(packetLength);
        return 0;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    /**
     * The adjuster resets to timeUs when it has no offset, or when its first sample timestamp is
     * known, nonzero and differs from timeUs. The seeker then gets the new target, and each reader
     * clears its DTS state and resets its stream reader.
     */
    @Override
    public final void seek(long position, long timeUs) {
        TimeOffsetAdjuster adjuster = this.timestampAdjuster;
        long offset;
        synchronized (adjuster) {
            offset = adjuster.timestampOffset;
        }
        if (offset != -9223372036854775807L) {
            long firstSampleTimestamp = adjuster.getFirstSampleTimestamp();
            if (firstSampleTimestamp != -9223372036854775807L && firstSampleTimestamp != 0 && firstSampleTimestamp != timeUs) {
                adjuster.reset(timeUs);
            }
        } else {
            adjuster.reset(timeUs);
        }
        ScrSearchSeeker activeSeeker = this.seeker;
        if (activeSeeker != null) {
            activeSeeker.setSeekTarget(timeUs);
        }
        for (int i = 0; i < this.tracks.size(); i++) {
            PacketReader packetReader = (PacketReader) this.tracks.valueAt(i);
            packetReader.seenFirstDts = false;
            packetReader.streamReader.seek();
        }
    }

    /**
     * Always returns the shared empty list.
     */
    @Override
    public final List getFormats() {
        ListCursor cursor = ListCursors.EMPTY;
        return ImmutableLists.EMPTY;
    }
}
