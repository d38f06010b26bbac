/*
 * A state machine driven by read. It reads header packets, or skips them when they are known, and
 * then reads payload packets. Pages come in through one reused PageHeader, packets are built up in
 * one growing buffer, and seeks go through the seeker. seek resets the packet state and changes
 * the state so the next read starts in the right place. Subclasses supply the codec rules through
 * parseHeader and getFrameSampleCount.
 */
package com.norvira.lighted.ads;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads one Ogg logical bitstream packet by packet. Header packets go to {@link #parseHeader}
 * until it returns false; that packet is the first audio packet. From then on each packet is one
 * sample, timed by the granules counted before it, and an {@link OggSeeker} finds the byte
 * positions for seeks: the one the headers gave, else a {@link DefaultOggSeeker}.
 */
public abstract class StreamReader {

    /**
     * Order of states: READ_HEADERS or SKIP_HEADERS leads to READ_PAYLOAD, and that ends in
     * END_OF_INPUT. Only resetState or seek moves back.
     */
    private static final int STATE_READ_HEADERS = 0;
    private static final int STATE_SKIP_HEADERS = 1;
    private static final int STATE_READ_PAYLOAD = 2;
    private static final int STATE_END_OF_INPUT = 3;

    private final PageHeader pageHeader = new PageHeader();
    /**
     * Starts with an empty array and grows to fit the largest packet seen so far. Bytes past the
     * limit are left over from earlier packets.
     */
    private final ParsableBytes packet = new ParsableBytes(0);
    /** The next lacing value to read in the current page, or -1 at the start of a page. */
    private int segmentIndex = -1;
    /** Whether the packet in hand is still to be read as a sample. */
    private boolean packetPending;

    private ExtractorOutput output;
    private TrackOutput trackOutput;
    private ReaderOutput readerOutput;
    private OggSeeker seeker;
    /**
     * The byte position just after the last header packet. SKIP_HEADERS skips exactly this many
     * bytes, and DefaultOggSeeker takes it as where the audio starts.
     */
    private long payloadStartPosition;
    /**
     * -1 means no seek is pending, so every packet is output. Otherwise packets that end before
     * this granule are dropped.
     */
    private long targetGranule;
    private long currentGranule;
    private int state;
    /**
     * Stays 0 until the headers are read, and both conversions use it; at 0 convertGranuleToTime
     * would throw ArithmeticException.
     */
    private int sampleRate;
    /**
     * formatSet and seekMapSet survive resetState, so the format and seek map are given to the
     * outputs only once.
     */
    private boolean formatSet;
    private boolean seekMapSet;

    /**
     * Returns the granules (samples) in an audio packet, or -1 if it holds none.
     */
    public abstract long getFrameSampleCount(ParsableBytes packet);

    /**
     * Takes a packet at the start of the stream, at the given position; returns true while it is
     * a header packet, filling output.
     */
    public abstract boolean parseHeader(ParsableBytes packet, long position, ReaderOutput output)
            throws IOException, InterruptedException;

    public void init(ExtractorOutput output, TrackOutput trackOutput) {
        this.output = output;
        this.trackOutput = trackOutput;
        resetState(true);
    }

    /**
     * Starts again from the stream's start: with headerSeen, its headers are read anew; otherwise
     * they are skipped.
     */
    public void resetState(boolean headerSeen) {
        // Only a full header read gets a new ReaderOutput. Skipping keeps the old
        // payloadStartPosition, so the headers are jumped over and not parsed again.
        if (headerSeen) {
            readerOutput = new ReaderOutput();
            payloadStartPosition = 0;
            state = STATE_READ_HEADERS;
        } else {
            state = STATE_SKIP_HEADERS;
        }
        targetGranule = -1;
        currentGranule = 0;
    }

    public final void seek(long position, long timeUs) {
        // Any part-built packet or part-read page is thrown away, so the next read starts at a
        // fresh page header.
        packet.setLimit(0);
        segmentIndex = -1;
        packetPending = false;
        if (position == 0) {
            // Once the seek map is out, the headers are known and get skipped; before that they
            // are read again.
            resetState(!seekMapSet);
        } else if (state != STATE_READ_HEADERS) {
            targetGranule = convertTimeToGranule(timeUs);
            seeker.startSeek(targetGranule);
            state = STATE_READ_PAYLOAD;
        }
    }

    public final int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        switch (state) {
            case STATE_READ_HEADERS:
                return readHeaders(input);
            case STATE_SKIP_HEADERS:
                // Assumes the input is back at byte 0, so skipping payloadStartPosition bytes
                // lands at the first audio packet.
                input.skipFully((int) payloadStartPosition);
                state = STATE_READ_PAYLOAD;
                return Extractor.RESULT_CONTINUE;
            case STATE_READ_PAYLOAD:
                return readPayload(input, seekPosition);
            default:
                return Extractor.RESULT_END_OF_INPUT;
        }
    }

    public long convertGranuleToTime(long granule) {
        // Example: 96000 granules at 48000 Hz give 2000000 µs.
        return granule * 1000000L / sampleRate;
    }

    public long convertTimeToGranule(long timeUs) {
        // Example: 1500000 µs at 48000 Hz gives 72000 granules.
        return sampleRate * timeUs / 1000000L;
    }

    private int readHeaders(ExtractorInput input) throws IOException, InterruptedException {
        boolean readingHeaders = true;
        while (readingHeaders) {
            if (!readPacket(input)) {
                state = STATE_END_OF_INPUT;
                return Extractor.RESULT_END_OF_INPUT;
            }
            // payloadStartPosition is taken before each header packet, since parseHeader receives
            // it first and it moves only after that packet proves to be a header. When the loop
            // ends, it points just past the last header.
            readingHeaders = parseHeader(packet, payloadStartPosition, readerOutput);
            if (readingHeaders) {
                payloadStartPosition = input.getPosition();
            }
        }
        // The packet that ended the headers is the first audio packet. It stays in the buffer so
        // readPayload outputs it without reading again.
        packetPending = true;
        // parseHeader must have set readerOutput.format by the time it returns false.
        sampleRate = readerOutput.format.sampleRate;
        if (!formatSet) {
            trackOutput.setFormat(readerOutput.format);
            formatSet = true;
        }
        if (readerOutput.seeker != null) {
            seeker = readerOutput.seeker;
        } else {
            boolean lastPage = (pageHeader.type & 0x04) != 0;
            // The page header still describes the page that holds the first audio packet, so its
            // size, its granule and its last-page flag are passed on.
            seeker = new DefaultOggSeeker(this, payloadStartPosition, input.getLength(),
                    pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
        }
        readerOutput = null;
        state = STATE_READ_PAYLOAD;
        return Extractor.RESULT_CONTINUE;
    }

    private int readPayload(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        // Lets a pending seek run first. A return of 0 or more makes the caller jump and call read
        // again before any packet is read.
        long position = seeker.read(input);
        if (position >= 0) {
            seekPosition.position = position;
            return Extractor.RESULT_SEEK;
        } else if (position < -1) {
            // A seek ended at a page whose first granule is -(position + 2).
            currentGranule = -(position + 2);
        }
        // Given only after the seeker has answered one read without asking for a seek.
        if (!seekMapSet) {
            output.seekMap(seeker.createSeekMap());
            seekMapSet = true;
        }
        if (!packetPending && !readPacket(input)) {
            state = STATE_END_OF_INPUT;
            return Extractor.RESULT_END_OF_INPUT;
        }
        packetPending = false;
        // A count of -1 means the packet is neither output nor counted in the time.
        long granules = getFrameSampleCount(packet);
        if (granules >= 0) {
            // Example: target 1000, current 480 and a packet of 960 give 1440 ≥ 1000, so this
            // packet, which starts at 480, is output and later ones follow.
            if (currentGranule + granules >= targetGranule) {
                packet.setPosition(0);
                int size = packet.limit();
                trackOutput.appendSampleData(packet, size);
                trackOutput.outputSample(convertGranuleToTime(currentGranule), 1, size, 0, null);
                targetGranule = -1;
            }
            currentGranule += granules;
        }
        return Extractor.RESULT_CONTINUE;
    }

    /**
     * Reads the next whole packet into packet, across pages if it continues; false at the end of
     * the input. A packet cut by a seek (its page continues an earlier one) is dropped.
     */
    private boolean readPacket(ExtractorInput input) throws IOException, InterruptedException {
        // The position also goes back to 0, so subclasses find the packet at data index 0.
        packet.setPosition(0);
        packet.setLimit(0);
        boolean dropContinued = false;
        while (true) {
            if (segmentIndex < 0) {
                if (!pageHeader.populate(input, true)) {
                    return false;
                }
                input.skipFully(pageHeader.headerSize);
                segmentIndex = 0;
                // Drops the data only when a new page continues a packet and nothing has been
                // collected yet. That happens after a seek or reset lands in the middle of a
                // packet.
                dropContinued = (pageHeader.type & 0x01) != 0 && packet.limit() == 0;
            }
            int size = 0;
            boolean packetEnds = false;
            while (segmentIndex < pageHeader.pageSegmentCount && !packetEnds) {
                int lace = pageHeader.laces[segmentIndex++];
                size += lace;
                // A lace of 255 means the packet goes on. For example, laces 255, 255 and 10 make
                // one packet of 520 bytes.
                packetEnds = lace != 255;
            }
            if (segmentIndex == pageHeader.pageSegmentCount) {
                // At the end of the page, the next pass reads a new page header. A packet whose
                // last lace was 255 then goes on in that page.
                segmentIndex = -1;
            }
            if (dropContinued) {
                input.skipFully(size);
                dropContinued = !packetEnds;
                continue;
            }
            int limit = packet.limit();
            if (packet.data.length < limit + size) {
                // Grows to exactly the size needed. Bytes already held up to the limit are copied
                // over, so a packet split over several pages stays whole.
                packet.data = Arrays.copyOf(packet.data, limit + size);
            }
            input.readFully(packet.data, limit, size);
            packet.setLimit(limit + size);
            if (packetEnds) {
                return true;
            }
        }
    }
}
