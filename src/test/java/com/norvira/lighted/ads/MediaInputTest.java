/*
 * Checks three parts of the media code against small byte arrays. First, the ExtractorInput built
 * by MediaOggTest.input, over a source that hands out at most 7 bytes per read. Second,
 * VarintReader's decoding of EBML-style lengths. Third, SampleSink's discarding of sample data.
 * Each test drives one reader or sink directly and asserts both the returned values and where the
 * read and peek positions end up.
 */
package com.norvira.lighted.ads;

import static com.norvira.lighted.ads.MediaCodecConfigTest.bytes;
import static com.norvira.lighted.ads.MediaOggTest.input;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.EOFException;

import org.junit.Test;

public class MediaInputTest {

    /**
     * Each byte equals its own offset, so a test can tell from a value where it was read.
     */
    static byte[] counting(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    @Test
    public void extractorInputReadsPeeksAndSkipsOverDataSource() throws Exception {
        ExtractorInput in = input(counting(100), 0);
        byte[] target = new byte[10];

        in.peekFully(target, 0, 10);
        assertArrayEquals(counting(10), target);
        assertEquals(0, in.getPosition());
        // Peeking moves only the peek position; the read position stays at 0 until bytes are
        // actually read.
        assertEquals(10, in.getPeekPosition());

        in.readFully(target, 0, 4);
        assertArrayEquals(bytes(0, 1, 2, 3), java.util.Arrays.copyOf(target, 4));
        // Reading 4 bytes pulls the peek position back to the read position, so the next peek
        // starts at byte 4, not at 10.
        assertEquals(4, in.getPeekPosition());
        in.peekFully(target, 0, 3);
        assertArrayEquals(bytes(4, 5, 6), java.util.Arrays.copyOf(target, 3));
        in.resetPeekPosition();

        in.skipFully(50);
        assertEquals(54, in.getPosition());
        assertEquals(1, in.read(target, 0, 1));
        assertEquals(54, target[0]);
        // From position 55 the source's 7-byte cap limits this skip to 62, so skipFully(38) then
        // lands exactly on 100.
        assertEquals(7, in.skip(100)); // one source read at most
        in.skipFully(38);
        assertEquals(100, in.getPosition());

        // At the end, read returns -1, and the end-allowed forms of readFully and peekFully return
        // false instead of throwing.
        assertEquals(-1, in.read(target, 0, 1));
        assertFalse(in.readFully(target, 0, 1, true));
        assertFalse(in.peekFully(target, 0, 1, true));
        try {
            // Only five bytes exist but six are asked for, so even with end of input allowed an
            // EOFException follows once some bytes were already read.
            input(counting(5), 0).readFully(target, 0, 6, true);
            fail();
        } catch (EOFException expected) {
            // Ended part way.
        }
    }

    @Test
    public void varintReaderDecodesEbmlLengths() throws Exception {
        ExtractorInput in = input(bytes(0x40, 0x05, 0x81, 0x10, 0, 0, 1, 0x42, 0x86), 0);
        VarintReader reader = new VarintReader();

        // 0x40 marks a two-byte length; with the marker bit removed, 0x40 0x05 gives 5, and
        // getLength reports the 2 bytes consumed.
        assertEquals(5, reader.readVarint(in, false, true, 8));
        assertEquals(2, reader.getLength());
        // With the third argument false the marker bit is kept, so the one-byte 0x81 reads as 0x81
        // rather than 1.
        assertEquals(0x81, reader.readVarint(in, false, false, 8));
        assertEquals(-2, reader.readVarint(in, false, true, 2)); // 4 bytes over the limit
        // Only the 0x10 byte of the rejected length was consumed, so its three remaining bytes are
        // skipped here by hand.
        in.skipFully(3);
        // 0x42 0x86 with the marker bit removed gives 0x0286.
        assertEquals(0x286, reader.readVarint(in, false, true, 8));
        // With the second argument true, reading at the end gives -1 instead of an exception.
        assertEquals(-1, reader.readVarint(in, true, true, 8));
        try {
            reader.readVarint(input(bytes(0), 0), false, true, 8);
            fail();
        } catch (IllegalStateException expected) {
            // A zero first byte has no length marker.
        }
    }

    @Test
    public void sampleSinkDiscards() throws Exception {
        SampleSink sink = new SampleSink();
        ExtractorInput in = input(counting(10), 0);

        // Discarded data still advances the input: taking five bytes moves the position to 5, and
        // a later request for 20 gets only the 5 that are left.
        assertEquals(5, sink.appendFromInput(in, 5, false));
        assertEquals(5, in.getPosition());
        assertEquals(5, sink.appendFromInput(in, 20, false));
        assertEquals(-1, sink.appendFromInput(in, 1, true));
        try {
            sink.appendFromInput(in, 1, false);
            fail();
        } catch (EOFException expected) {
            // End of input not allowed.
        }
        // Appending from a buffer consumes it by moving the buffer's position forward by the
        // length.
        ParsableBytes data = new ParsableBytes(8);
        sink.appendSampleData(data, 6);
        assertEquals(6, data.getPosition());
    }
}
