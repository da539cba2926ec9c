/*
 * Builds the ordered list of extractors to try on a media URI, using small integer codes for
 * container formats. createExtractors maps the Content-Type header, then the last path segment, to
 * a code each. It adds the extractors for those codes first, then appends the remaining codes from
 * DEFAULT_ORDER, skipping both hints so no code is added twice. addExtractor turns one code into
 * extractor instances and shares one parser factory and a lazily set timestampAdjuster across
 * calls.
 */
package app.ads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    /**
     * Fallback order for the codes not chosen from the header or the path; it holds 21 distinct
     * codes and does not contain 13.
     */
    public static final int[] DEFAULT_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};
    /**
     * Loader that code 4 consults before the built-in FlacExtractor.
     */
    public static final ExtensionLoader flacFactory = new ExtensionLoader(new FlacLookup(0));
    /**
     * Loader for code 15, which has no built-in fallback.
     */
    public static final ExtensionLoader midiFactory = new ExtensionLoader(new MidiLookup(1));
    /**
     * Null until the first code 11 is handled, then set to ArrayFrozenList.EMPTY and reused;
     * createExtractors is synchronized, so setting it through that method happens under this
     * object's lock.
     */
    public ArrayFrozenList timestampAdjuster;
    /**
     * One instance, passed to the Matroska, MP4, TS and AVI extractors.
     */
    public final DefaultSubtitleParserFactory extractorFlags = new DefaultSubtitleParserFactory();

    // Adds the extractor for the Content-Type header first, then the one for the file extension, then the rest in default order.
    @Override
    public final synchronized Extractor[] createExtractors(Uri uri, Map map) {
        // Each ends as a code from the matching below, or -1 when nothing matches.
        int fromMimeType;
        int fromExtension;
        // Capacity 21 matches the number of default codes; code 8 adds two extractors, so the list
        // can grow past it.
        ArrayList arrayList = new ArrayList(21);
        // Only the "Content-Type" key is looked up, and only its first value is used; a missing or
        // empty list gives no hint.
        List list = (List)map.get("Content-Type");
        String str = list != null && !list.isEmpty() ? (String)list.get(0) : null;
        if (str != null) {
            // The value goes through MimeTypes.normalize before matching, and several MIME strings
            // share one code, e.g. audio/eac3 and audio/ac3 both give 0.
            switch (MimeTypes.normalize(str)) {
                case "audio/ac3", "audio/eac3", "audio/eac3-joc":
                    fromMimeType = 0;
                    break;
                case "audio/ac4":
                    fromMimeType = 1;
                    break;
                case "audio/amr", "audio/3gpp", "audio/amr-wb":
                    fromMimeType = 3;
                    break;
                case "audio/flac":
                    fromMimeType = 4;
                    break;
                case "video/x-flv":
                    fromMimeType = 5;
                    break;
                case "audio/midi":
                    fromMimeType = 15;
                    break;
                case "video/x-matroska", "audio/x-matroska", "video/webm", "audio/webm", "application/webm":
                    fromMimeType = 6;
                    break;
                case "audio/mpeg":
                    fromMimeType = 7;
                    break;
                case "video/mp4", "audio/mp4", "application/mp4":
                    fromMimeType = 8;
                    break;
                case "audio/ogg":
                    fromMimeType = 9;
                    break;
                case "video/mp2p":
                    fromMimeType = 10;
                    break;
                case "video/mp2t":
                    fromMimeType = 11;
                    break;
                case "audio/wav":
                    fromMimeType = 12;
                    break;
                // Code 13 is neither in DEFAULT_ORDER nor handled by addExtractor, so this hint
                // adds no extractor.
                case "text/vtt":
                    fromMimeType = 13;
                    break;
                case "image/jpeg":
                    fromMimeType = 14;
                    break;
                case "video/x-msvideo":
                    fromMimeType = 16;
                    break;
                case "image/png":
                    fromMimeType = 17;
                    break;
                case "image/webp":
                    fromMimeType = 18;
                    break;
                case "image/bmp":
                    fromMimeType = 19;
                    break;
                case "image/heif", "image/heic":
                    fromMimeType = 20;
                    break;
                case "image/avif":
                    fromMimeType = 21;
                    break;
                default:
                    fromMimeType = -1;
                    break;
            }
        } else {
            fromMimeType = -1;
        }
        // The header hint goes first, so its extractor is tried before all others.
        if (fromMimeType != -1) {
            addExtractor(fromMimeType, arrayList);
        }
        // A URI without a path segment gives null and no extension hint.
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            // Branches are tested top to bottom and the first match wins; startsWith(s, length() -
            // n) tests the text that begins n characters from the end and is false for names
            // shorter than n.
            if (lastPathSegment.endsWith("") || lastPathSegment.endsWith("")) {
                fromExtension = 0;
            } else if (lastPathSegment.endsWith("")) {
                fromExtension = 1;
            } else if (lastPathSegment.endsWith(".adts") || lastPathSegment.endsWith("")) {
                fromExtension = 2;
            } else if (lastPathSegment.endsWith("")) {
                fromExtension = 3;
            } else if (lastPathSegment.endsWith(".flac")) {
                fromExtension = 4;
            } else if (lastPathSegment.endsWith("")) {
                fromExtension = 5;
            } else if (lastPathSegment.endsWith(".mid") || lastPathSegment.endsWith(".midi") || lastPathSegment.endsWith("")) {
                fromExtension = 15;
            } else if (lastPathSegment.startsWith("", lastPathSegment.length() - 4) || lastPathSegment.endsWith("")) {
                fromExtension = 6;
            } else if (lastPathSegment.endsWith("")) {
                fromExtension = 7;
            } else if (lastPathSegment.endsWith("") || lastPathSegment.startsWith("", lastPathSegment.length() - 4) || lastPathSegment.startsWith("", lastPathSegment.length() - 5) || lastPathSegment.startsWith("", lastPathSegment.length() - 5)) {
                fromExtension = 8;
            } else if (lastPathSegment.startsWith("", lastPathSegment.length() - 4) || lastPathSegment.endsWith(".opus")) {
                fromExtension = 9;
            } else if (lastPathSegment.endsWith("") || lastPathSegment.endsWith(".mpeg") || lastPathSegment.endsWith("") || lastPathSegment.endsWith("")) {
                fromExtension = 10;
            } else if (lastPathSegment.endsWith("") || lastPathSegment.startsWith("", lastPathSegment.length() - 4)) {
                fromExtension = 11;
            } else if (lastPathSegment.endsWith(".wav") || lastPathSegment.endsWith(".wave")) {
                fromExtension = 12;
            } else if (lastPathSegment.endsWith("") || lastPathSegment.endsWith("")) {
                fromExtension = 13;
            } else if (lastPathSegment.endsWith(".jpg") || lastPathSegment.endsWith(".jpeg")) {
                fromExtension = 14;
            } else if (lastPathSegment.endsWith(".avi")) {
                fromExtension = 16;
            } else if (lastPathSegment.endsWith(".png")) {
                fromExtension = 17;
            } else if (lastPathSegment.endsWith("")) {
                fromExtension = 18;
            } else if (lastPathSegment.endsWith(".bmp") || lastPathSegment.endsWith("")) {
                fromExtension = 19;
            } else if (lastPathSegment.endsWith(".heic") || lastPathSegment.endsWith(".heif")) {
                fromExtension = 20;
            } else {
                fromExtension = lastPathSegment.endsWith(".avif") ? 21 : -1;
            }
        } else {
            fromExtension = -1;
        }
        // Skipped when it names the same code as the header, which was already added.
        if (fromExtension != -1 && fromExtension != fromMimeType) {
            addExtractor(fromExtension, arrayList);
        }
        int[] order = DEFAULT_ORDER;
        // Example: if the header normalizes to video/mp4 and the URI has no path segment, code 8
        // comes first (FragmentedMp4Extractor, then Mp4Extractor), followed by 5, 4, 12, 3 and the
        // rest of DEFAULT_ORDER without 8.
        for (int index = 0; index < 21; index++) {
            int type = order[index];
            if (type != fromMimeType && type != fromExtension) {
                addExtractor(type, arrayList);
            }
        }
        return (Extractor[])arrayList.toArray(new Extractor[arrayList.size()]);
    }

    /**
     * Appends the extractors for one code; a value with no case appends nothing.
     */
    public final void addExtractor(int i, ArrayList arrayList) {
        DefaultSubtitleParserFactory parserFactory = this.extractorFlags;
        switch (i) {
            case 0:
                arrayList.add(new Ac3Extractor());
                break;
            case 1:
                arrayList.add(new Ac4Extractor());
                break;
            case 2:
                arrayList.add(new AdtsExtractor());
                break;
            case 3:
                arrayList.add(new AmrExtractor());
                break;
            case 4:
                Object[] constructorArgs = {0};
                Extractor flacExtractor = flacFactory.createExtractor(constructorArgs);
                // When the loader produces nothing, the built-in FlacExtractor is added instead.
                if (flacExtractor != null) {
                    arrayList.add(flacExtractor);
                    break;
                }
                arrayList.add(new FlacExtractor());
                break;
            case 5:
                arrayList.add(new FlvExtractor());
                break;
            case 6:
                arrayList.add(new MatroskaExtractor(new EbmlReader(), 0, parserFactory));
                break;
            case 7:
                arrayList.add(new Mp3Extractor(0));
                break;
            case 8:
                // Fragmented MP4 is added, and therefore tried, before plain MP4.
                arrayList.add(new FragmentedMp4Extractor(parserFactory, 0, ArrayFrozenList.EMPTY));
                arrayList.add(new Mp4Extractor(parserFactory, 0));
                break;
            case 9:
                arrayList.add(new OggExtractor());
                break;
            case 10:
                arrayList.add(new PsExtractor());
                break;
            case 11:
                // Set only once; later TS extractors share this value, while each gets its own new
                // TimestampAdjuster.
                if (this.timestampAdjuster == null) {
                    FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                    this.timestampAdjuster = ArrayFrozenList.EMPTY;
                }
                arrayList.add(new TsExtractor(parserFactory, new TimestampAdjuster(), new TsPayloadReaderFactory(1, this.timestampAdjuster)));
                break;
            case 12:
                WavExtractor wavExtractor = new WavExtractor();
                // Starts the extractor at state 0, with -1 for the sample data size and for the
                // data start and end positions.
                wavExtractor.state = 0;
                wavExtractor.sampleDataSize = -1L;
                wavExtractor.dataStartPosition = -1;
                wavExtractor.dataEndPosition = -1L;
                arrayList.add(wavExtractor);
                break;
            case 14:
                arrayList.add(new JpegExtractor());
                break;
            case 15:
                // A null result here adds nothing for MIDI.
                Extractor midiExtractor = midiFactory.createDefaultExtractor();
                if (midiExtractor != null) {
                    arrayList.add(midiExtractor);
                    break;
                }
                break;
            case 16:
                arrayList.add(new AviExtractor(parserFactory));
                break;
            case 17:
                arrayList.add(new PngExtractor());
                break;
            case 18:
                arrayList.add(new WebpExtractor());
                break;
            case 19:
                arrayList.add(new BmpExtractor());
                break;
            case 20:
                arrayList.add(new HeifExtractor());
                break;
            case 21:
                arrayList.add(new AvifExtractor());
                break;
        }
    }
}
