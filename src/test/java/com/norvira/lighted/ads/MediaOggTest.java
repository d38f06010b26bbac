/*
 * Builds Ogg streams byte by byte and runs OggExtractor over them through a Collector. The tests
 * check reader choice, output format, sample times and seeking. page() wraps packets in one Ogg
 * page with its lacing table. oggFlac() chains a stream-info page, a header page and five audio
 * pages. extract() loops Extractor.read and reopens the input at the held position whenever the
 * extractor asks to seek. The helpers are static so MediaInputTest can reuse input().
 */
package com.norvira.lighted.ads;

import static com.norvira.lighted.ads.MediaCodecConfigTest.bytes;
import static com.norvira.lighted.ads.MediaCodecConfigTest.concat;
import static com.norvira.lighted.ads.MediaCodecConfigTest.streamInfo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media2.exoplayer.external.Format;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MediaOggTest {

    static final int RATE = 8192;
    static final int AUDIO_PACKETS = 5;
    /** An audio frame of 4096 samples (block size key 12), padded. */
    static final byte[] FRAME = concat(bytes(0xFF, 0xF8, 0xC0, 0x18), new byte[36]);
    /**
     * An audio page is its 27-byte header, one lacing byte and the 40-byte frame, 68 bytes in all.
     */
    static final int AUDIO_PAGE = 27 + 1 + FRAME.length;

    /** A DataSource over bytes from start; reads at most 7 bytes at a time. */
    static DataSource source(byte[] data, long start) {
        return new DataSource() {
            // Starting the cursor at start makes the source behave as if the bytes before it were
            // already consumed.
            int position = (int) start;

            @Override
            public void addTransferListener(TransferListener listener) {
            }

            @Override
            public long open(DataSpec dataSpec) {
                // The open length counts only the bytes from the cursor to the end.
                return data.length - position;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                if (position == data.length) {
                    return -1;
                }
                // Capping each read at 7 bytes forces every caller through short reads that end in
                // the middle of headers and packets.
                int n = Math.min(Math.min(length, 7), data.length - position);
                System.arraycopy(data, position, buffer, offset, n);
                position += n;
                return n;
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public void close() {
            }
        };
    }

    static ExtractorInput input(byte[] data, long position) {
        return new DataSourceExtractorInput(source(data, position), position, data.length);
    }

    /**
     * Each packet is laced as a run of 255s plus a final remainder byte. A 600-byte packet becomes
     * 255, 255, 90, and a 255-byte packet gets a trailing 0 so its end is still marked.
     */
    static byte[] page(int type, long granule, byte[]... packets) {
        ByteArrayOutputStream laces = new ByteArrayOutputStream();
        for (byte[] packet : packets) {
            int left = packet.length;
            for (; left >= 255; left -= 255) {
                laces.write(255);
            }
            laces.write(left);
        }
        // The 27-byte header is the OggS capture pattern followed by 23 zero bytes; only the
        // header-type flags, the granule and the segment count are filled in.
        byte[] header = concat("OggS".getBytes(), new byte[23]);
        header[5] = (byte) type;
        for (int i = 0; i < 8; i++) {
            // The granule position goes little-endian into bytes 6 to 13.
            header[6 + i] = (byte) (granule >>> (8 * i));
        }
        // Byte 26 holds the number of lacing values, which follow the header directly.
        header[26] = (byte) laces.size();
        return concat(header, laces.toByteArray(), concat(packets));
    }

    /** Ogg FLAC at 8192 Hz, stereo, with five 4096-sample frames, one per page. */
    static byte[] oggFlac(boolean withSeekTable) {
        byte[] first = concat(bytes(0x7F, 'F', 'L', 'A', 'C', 1, 0, 0, 2, 'f', 'L', 'a', 'C',
                0, 0, 0, 34), streamInfo(RATE, 2, 16, 4096L * AUDIO_PACKETS));
        // Seek points at samples 0 and 8192: frames 0 and 2, offsets from the first frame page.
        byte[] seekTable = concat(bytes(0x03, 0, 0, 36), point(0, 0), point(8192, 2L * AUDIO_PAGE));
        byte[] comment = bytes(0x84, 0, 0, 0);
        // Without a seek table the header page holds only the comment block, so the extractor must
        // build its seek map from the pages.
        byte[] headers = withSeekTable ? page(0, 0, seekTable, comment) : page(0, 0, comment);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(page(0x02, 0, first));
        out.writeBytes(headers);
        for (int i = 1; i <= AUDIO_PACKETS; i++) {
            // Each page's granule is the sample count at the end of its frame, 4096 times its
            // index; only the last page carries the 0x04 end-of-stream flag.
            out.writeBytes(page(i == AUDIO_PACKETS ? 0x04 : 0, 4096L * i, FRAME));
        }
        return out.toByteArray();
    }

    static byte[] point(long sample, long offset) {
        // An 18-byte seek point holds the sample and the offset as 8-byte big-endian values,
        // followed by two zero bytes.
        byte[] out = new byte[18];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (sample >>> (56 - 8 * i));
            out[8 + i] = (byte) (offset >>> (56 - 8 * i));
        }
        return out;
    }

    /** Collects what an extractor outputs. */
    static final class Collector implements ExtractorOutput, TrackOutput {
        Format format;
        SeekMap seekMap;
        final List<Long> timesUs = new ArrayList<>();
        final List<byte[]> samples = new ArrayList<>();
        /**
         * Sample bytes gather here until outputSample turns them into one entry and clears the
         * buffer.
         */
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        @Override
        public void seekMap(SeekMap seekMap) {
            this.seekMap = seekMap;
        }

        @Override
        public TrackOutput track(int id, int type) {
            // Every track id maps to this same collector, so output from all tracks lands in the
            // same lists.
            return this;
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void setFormat(Format format) {
            this.format = format;
        }

        @Override
        public int appendFromInput(ExtractorInput input, int length, boolean allowEndOfInput) {
            // Any extractor path that appends straight from the input makes the test fail here;
            // only buffered appends are accepted.
            throw new UnsupportedOperationException();
        }

        @Override
        public void appendSampleData(ParsableBytes data, int length) {
            // Copies from the buffer's current position, then advances the buffer so the extractor
            // sees the bytes as consumed.
            pending.write(data.data, data.getPosition(), length);
            data.skipBytes(length);
        }

        @Override
        public void outputSample(long timeUs, int flags, int size, int offset,
                                 CryptoData cryptoData) {
            timesUs.add(timeUs);
            samples.add(pending.toByteArray());
            pending.reset();
        }
    }

    /** Reads from position to the end, following seeks as a loader would. */
    static void extract(Extractor extractor, byte[] data, long position) throws Exception {
        ExtractorInput input = input(data, position);
        PositionHolder holder = new PositionHolder();
        int result;
        // Any result other than end of input or a seek simply continues on the same input.
        while ((result = extractor.read(input, holder)) != Extractor.RESULT_END_OF_INPUT) {
            if (result == Extractor.RESULT_SEEK) {
                // The new input starts at the position the extractor stored in the holder.
                input = input(data, holder.position);
            }
        }
    }

    @Test
    public void probePicksReaderByFirstPacket() throws Exception {
        OggExtractor extractor = new OggExtractor();
        // The reader is chosen from the first packet of a begin-of-stream page. The same extractor
        // is probed three times and replaces its reader each time.
        assertTrue(extractor.probe(input(oggFlac(false), 0)));
        assertTrue(extractor.reader instanceof FlacReader);

        byte[] opus = page(0x02, 0, concat("OpusHead".getBytes(), bytes(1, 2, 0, 0)));
        assertTrue(extractor.probe(input(opus, 0)));
        assertTrue(extractor.reader instanceof OpusReader);

        byte[] vorbis = page(0x02, 0, concat(bytes(1), "vorbis".getBytes()));
        assertTrue(extractor.probe(input(vorbis, 0)));
        assertTrue(extractor.reader instanceof VorbisReader);

        // A page lacking the 0x02 flag, whose packet is itself a whole page, is rejected, and so
        // are 40 zero bytes.
        assertFalse(new OggExtractor().probe(input(page(0, 0, opus), 0)));
        assertFalse(new OggExtractor().probe(input(new byte[40], 0)));
    }

    @Test(expected = ParserException.class)
    public void readOfUnknownStreamThrows() throws Exception {
        OggExtractor extractor = new OggExtractor();
        extractor.init(new Collector());
        // A begin-of-stream page whose packet matches none of the readers makes read throw a
        // ParserException.
        extract(extractor, page(0x02, 0, bytes(9, 9, 9, 9, 9)), 0);
    }

    @Test
    public void flacWithSeekTableGivesFormatSamplesAndSeeks() throws Exception {
        byte[] stream = oggFlac(true);
        Collector out = new Collector();
        OggExtractor extractor = new OggExtractor();
        extractor.init(out);
        extract(extractor, stream, 0);

        // format.i is expected to carry the MIME type.
        assertEquals("audio/flac", out.format.i);
        assertEquals(RATE, out.format.sampleRate);
        assertEquals(2, out.format.channelCount);
        byte[] init = out.format.initializationData.get(0);
        assertArrayEquals("fLaC".getBytes(), Arrays.copyOf(init, 4));
        assertEquals((byte) 0x80, init[4]);
        // Each 4096-sample frame lasts 4096 / 8192 s = 500000 us, so the five frames start at 0,
        // 0.5, 1, 1.5 and 2 s.
        assertEquals(Arrays.asList(0L, 500000L, 1000000L, 1500000L, 2000000L), out.timesUs);
        assertArrayEquals(FRAME, out.samples.get(4));

        // The audio pages are the last five, so the first one starts 5 * 68 bytes before the end
        // of the stream.
        long firstFrame = stream.length - AUDIO_PACKETS * AUDIO_PAGE;
        // Five frames of 4096 samples at 8192 Hz give 2.5 s.
        assertEquals(2500000, out.seekMap.getDurationUs());
        // 600000 us falls between the seek points at 0 and 1000000 us. The table offset 136 is
        // relative to the first audio page, so it resolves to firstFrame + 136.
        SeekMap.SeekPoints between = out.seekMap.getSeekPoints(600000);
        assertEquals(firstFrame, between.first.position);
        assertEquals(1000000, between.second.timeUs);
        assertEquals(firstFrame + 2 * AUDIO_PAGE, between.second.position);
        // Past the last seek point, at 1000000 us, both ends of the pair are that same point.
        SeekMap.SeekPoints points = out.seekMap.getSeekPoints(1200000);
        assertEquals(1000000, points.first.timeUs);
        assertEquals(points.first, points.second);

        out.timesUs.clear();
        // Seeking to 1.2 s through the 1 s point resumes output at the frame for 1 s, followed by
        // 1.5 s and 2 s.
        extractor.seek(points.first.position, 1200000);
        extract(extractor, stream, points.first.position);
        assertEquals(Arrays.asList(1000000L, 1500000L, 2000000L), out.timesUs);
    }

    @Test
    public void flacWithoutSeekTableSeeksThroughOggPages() throws Exception {
        byte[] stream = oggFlac(false);
        Collector out = new Collector();
        OggExtractor extractor = new OggExtractor();
        extractor.init(out);
        extract(extractor, stream, 0);

        assertEquals(5, out.samples.size());
        // With no seek table, the map is built from the Ogg pages themselves and still reports the
        // 2.5 s duration.
        assertTrue(out.seekMap instanceof DefaultOggSeeker.OggSeekMap);
        assertEquals(2500000, out.seekMap.getDurationUs());

        // The page seeker's point for 1.2 s sits at the first audio page. The extractor then reads
        // forward past the earlier pages, so output again starts at 1000000 us.
        long position = out.seekMap.getSeekPoints(1200000).first.position;
        assertEquals(stream.length - AUDIO_PACKETS * AUDIO_PAGE, position);
        out.timesUs.clear();
        extractor.seek(position, 1200000);
        extract(extractor, stream, position);
        assertEquals(Arrays.asList(1000000L, 1500000L, 2000000L), out.timesUs);
    }

    @Test
    public void opusPacketsOfTwentyMillisecondsReadBackTwentyMillisecondsApart() throws Exception {
        // TOC bytes: CELT 20 ms x1 (code 0), CELT 10 ms x2 (code 1), SILK 20 ms x1 (code 3).
        byte[][] packets = {bytes(0xF8, 0), bytes(0xF1, 0), bytes(0x0B, 0x01)};
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.writeBytes(page(0x02, 0, concat("OpusHead".getBytes(), bytes(1, 2, 0, 0, 0x80, 0xBB, 0, 0, 0, 0, 0))));
        stream.writeBytes(page(0, 0, "OpusTags".getBytes()));
        for (int i = 1; i <= packets.length; i++) {
            // Granules rise by 960 per page, which is 20 ms at 48 kHz.
            stream.writeBytes(page(i == packets.length ? 0x04 : 0, 960L * i, packets[i - 1]));
        }
        Collector out = new Collector();
        OggExtractor extractor = new OggExtractor();
        extractor.init(out);
        extract(extractor, stream.toByteArray(), 0);

        assertEquals(48000, out.format.sampleRate);
        // Each packet lasts 20 ms, whether it holds one 20 ms frame or two 10 ms frames, so the
        // times step by 20000 us.
        assertEquals(Arrays.asList(0L, 20000L, 40000L), out.timesUs);
    }
}
