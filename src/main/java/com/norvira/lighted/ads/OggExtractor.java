/*
 * Turns an Ogg stream into one track. A FLAC, Vorbis or Opus StreamReader is chosen from the first
 * page, and every later read and seek goes to it. init must supply the ExtractorOutput before the
 * first read. probe and read both choose the reader through sniff, and they share the reader
 * field.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

/**
 * Picks a reader from the start of the first page's body and hands all reading to it.
 */
public class OggExtractor implements Extractor {

    static {
        ExtractorsFactory factory = () -> new Extractor[] {new OggExtractor()};
    }

    /**
     * Stays null until sniff recognizes a stream. A successful probe already sets it, so a later
     * read on the same instance does not sniff again.
     */
    public StreamReader reader;

    public ExtractorOutput output;

    /**
     * Ensures the track is created and the reader is initialized exactly once, however many times
     * read is called.
     */
    public boolean initialized;

    public OggExtractor() {
    }

    @Override
    public boolean probe(ExtractorInput input) throws IOException, InterruptedException {

        try {

            // Only ParserException becomes false here. Any other IOException or interruption from
            // the input still reaches the caller.
            return sniff(input);

        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long seekPosition, long timeUs) {

        // Seeking before a reader has been chosen does nothing.
        if(reader != null) {

            reader.seek(seekPosition, timeUs);
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {

        // The reader is chosen once, on the first read. An unrecognized stream throws
        // ParserException here, while probe reports false instead.
        if (reader == null) {

            if (!sniff(input)) {
                throw new ParserException("Failed to determine bitstream type");
            }
            // sniff only peeked, so the peek position goes back and the chosen reader starts at
            // the first page header.
            input.resetPeekPosition();
        }

        if (!initialized) {

            // Runs once, guarded by initialized. The track is created before output.endTracks() and
            // then passed to the reader.
            TrackOutput trackOutput = output.track(0, 1);
            output.endTracks();

            // The reader needs both the output, for the seek map, and the track, for the format
            // and samples.
            reader.init(output, trackOutput);
            initialized = true;
        }

        return reader.read(input, seekPosition);
    }

    /**
     * Chooses a bitstream reader and returns whether it was chosen successfully.
     */
    public final boolean sniff(ExtractorInput input) throws IOException, InterruptedException {

        // A fresh header is made on each sniff, so state from an earlier probe never leaks into
        // this one.
        PageHeader header = new PageHeader();
        // Only a page whose header type has bit 0x02 set is examined. Any other page is rejected.
        if (!header.populate(input, true) || (header.type & 0x02) != 0x02) {
            return false;
        }

        // Peeks at most 8 body bytes without consuming them, so resetPeekPosition in read leaves
        // the input where it was.
        int length = Math.min(header.bodySize, 8);
        // The buffer is sized to the bytes actually peeked. A body shorter than 8 bytes gives a
        // shorter buffer, and a check that needs 8 bytes, such as the Opus one, then fails.
        ParsableBytes scratch = new ParsableBytes(length);

        input.peekFully(scratch.data, 0, length);

        // Each check reads from the scratch position, so it is reset to 0 before every candidate.
        // When more than one would match, the order decides which reader wins.
        rewind(scratch);
        if(FlacReader.isFlacHeader(scratch)) {
            reader = new FlacReader();
            return true;
        }

        rewind(scratch);
        if(VorbisReader.verifyBitstreamType(scratch)) {
            reader = new VorbisReader();
            return true;
        }

        rewind(scratch);
        if(OpusReader.verifyBitstreamType(scratch)) {

            reader = new OpusReader();
            return true;
        }

        return false;
    }

    /**
     * Returns the same buffer so the call can be chained.
     */
    public static ParsableBytes rewind(ParsableBytes buffer) {

        buffer.setPosition(0);

        return buffer;
    }
}
