/*
 * Pins the arithmetic of buffer and seek helpers without Android: buffer pooling and trimming,
 * chunk-index and constant-bitrate seeking, sync-sample search, input-buffer growth, ID3 frame
 * copying, and which manifest the default listener passes on. Each test traces concrete offsets
 * and times through one type.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.metadata.Metadata;
import androidx.media2.player.ByteArrayFrame;

import java.nio.ByteBuffer;

import org.junit.Test;

public class MediaBuffersTest {

    @Test
    public void bufferAllocatorPoolsAndTrimsKeepingBackingBuffers() {
        // The allocator makes three 64-byte buffers as slices of one backing array; the fourth
        // request must use separate memory.
        BufferAllocator allocator = new BufferAllocator(true, 64, 3);
        Allocation[] taken = new Allocation[4];
        for (int i = 0; i < 4; i++) {
            taken[i] = allocator.obtainBuffer();
        }
        assertSame(allocator.backingArray, taken[0].data);
        // Slices come out from the end: offsets 0, 64 and 128 exist, and the first request gets
        // 128.
        assertEquals(128, taken[0].offset);
        assertNotSame(allocator.backingArray, taken[3].data);
        // Four 64-byte buffers in use make 256 bytes.
        assertEquals(256, allocator.getAllocatedBytes());

        allocator.recycle(taken[3]);
        allocator.recycleAll(new Allocation[] {taken[0], taken[1], taken[2]});
        assertEquals(0, allocator.getAllocatedBytes());
        // After both recycle paths, all four buffers are back in the pool.
        assertEquals(4, allocator.availableCount);

        allocator.setTargetSize(1000); // raising keeps the pool
        assertEquals(4, allocator.availableCount);
        // With the target at 0, trimming drops only the separately allocated buffer and keeps the
        // three backing-array slices.
        allocator.reset(); // target 0: only the backing array's buffers stay
        assertEquals(3, allocator.availableCount);
        for (int i = 0; i < 3; i++) {
            assertSame(allocator.backingArray, allocator.obtainBuffer().data);
        }
        assertEquals(64, allocator.getBufferLength());
    }

    @Test
    public void chunkIndexSeeksWithinAndBetweenChunks() {
        // Sizes, byte offsets, durations and start times for three chunks; the total is last start
        // plus last duration, 2000 + 500.
        ChunkIndex index = new ChunkIndex(new int[] {100, 200, 300}, new long[] {0, 100, 300},
                new long[] {1000, 1000, 500}, new long[] {0, 1000, 2000});
        assertEquals(2500, index.getDurationUs());

        // 1500 falls in the chunk starting at 1000 (offset 100), so the pair spans that chunk and
        // the next one at 2000 (offset 300).
        SeekMap.SeekPoints between = index.getSeekPoints(1500);
        assertEquals(100, between.first.position);
        assertEquals(2000, between.second.timeUs);
        assertEquals(300, between.second.position);
        SeekMap.SeekPoints exact = index.getSeekPoints(1000);
        // A time exactly on a chunk start yields a single point used for both ends.
        assertSame(exact.first, exact.second);
        // Times past the end clamp to the last chunk, and negative times clamp to index 0.
        assertEquals(300, index.getSeekPoints(9999).first.position);
        assertEquals(0, index.indexForTimeUs(-5));
    }

    @Test
    public void constantBitrateSeekerMapsTimeToFrames() {
        // 10000 bytes of 100-byte frames at 80 kbit/s after a 100-byte header: 1 s.
        ConstantBitrateSeeker seeker = new ConstantBitrateSeeker(10100, 100, 80000, 100);
        assertTrue(seeker.isSeekable());
        assertEquals(1000000, seeker.getDurationUs());

        // 505000 us is byte 5050 of data, rounded down to frame 5000, so position 100 + 5000 =
        // 5100 at 500000 us, and the next frame at 5200 and 510000 us.
        SeekMap.SeekPoints points = seeker.getSeekPoints(505000);
        assertEquals(500000, points.first.timeUs);
        assertEquals(5100, points.first.position);
        assertEquals(510000, points.second.timeUs);
        assertEquals(5200, points.second.position);
        // A time past the end clamps to the last whole frame: 100 + 9900 = 10000.
        assertEquals(10000, seeker.getSeekPoints(5000000).first.position);

        ConstantBitrateSeeker unknown = new ConstantBitrateSeeker(-1, 100, 80000, -1);
        assertFalse(unknown.isSeekable());
        // With an unknown length, seeking is disabled and every seek lands on the first frame at
        // 100.
        assertEquals(100, unknown.getSeekPoints(505000).first.position);
    }

    @Test
    public void sampleTableFindsSyncSamples() {
        int[] flags = {1, 0, 1, 0};
        // Samples 0 and 2 carry sync flag 1, at times 0, 10, 20, 30.
        SampleTable table = new SampleTable(new Track(1, 2), new long[4], new int[4], 0,
                new long[] {0, 10, 20, 30}, flags, 40);
        // The constructor writes into the caller's flags array, marking the last sample with
        // 0x20000000.
        assertEquals(0x20000000, flags[3]);

        assertEquals(2, table.previousSyncIndex(25));
        assertEquals(2, table.previousSyncIndex(20));
        assertEquals(0, table.previousSyncIndex(5));
        // Times at or after a sync sample count as reaching it; a time before sample 0 has no sync
        // sample and gives -1.
        assertEquals(-1, table.previousSyncIndex(-1));
        assertEquals(2, table.nextSyncIndex(5));
        assertEquals(2, table.nextSyncIndex(20));
        // Past sample 2 the only later sample is not a sync sample, so the search gives -1.
        assertEquals(-1, table.nextSyncIndex(25));
        assertEquals(-1, table.nextSyncIndex(99));
    }

    @Test(expected = IllegalArgumentException.class)
    public void sampleTableRejectsUnequalArrays() {
        // The flags array has one entry against two in the other arrays.
        new SampleTable(null, new long[2], new int[2], 0, new long[2], new int[1], 0);
    }

    @Test
    public void decoderInputBufferGrowsKeepingWrittenBytes() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(1);
        buffer.ensureSpaceForWrite(4);
        buffer.data.put(new byte[] {1, 2, 3, 4});
        // Growing for 8 more bytes while 4 are written needs capacity 12 at least, and the 4 bytes
        // and the position must survive.
        buffer.ensureSpaceForWrite(8);
        assertTrue(buffer.data.capacity() >= 12);
        assertEquals(4, buffer.data.position());
        buffer.flip();
        byte[] read = new byte[4];
        buffer.data.get(read);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, read);
        buffer.clear();
        assertEquals(0, buffer.data.position());

        assertTrue(DecoderInputBuffer.newNoDataInstance().isFlagsOnly());
        // Built with 0, the buffer cannot grow, and the exception message quotes both sizes.
        DecoderInputBuffer fixed = new DecoderInputBuffer(0);
        try {
            fixed.ensureSpaceForWrite(1);
            throw new AssertionError();
        } catch (IllegalStateException expected) {
            assertEquals("Buffer too small (0 < 1)", expected.getMessage());
        }
    }

    @Test
    public void id3DecoderFactoryDecodesBufferIntoFrame() {
        Id3DecoderFactory factory = new Id3DecoderFactory();
        Format id3 = Format.createAudioSampleFormat(null, "application/id3", null, -1, -1, -1, -1,
                null, null, 0, null);
        assertTrue(factory.supportsFormat(id3));
        assertFalse(factory.supportsFormat(Format.createAudioSampleFormat(null, null, null, -1, -1,
                -1, -1, null, null, 0, null)));

        DecoderInputBuffer buffer = new DecoderInputBuffer(1);
        buffer.data = ByteBuffer.wrap(new byte[] {'I', 'D', '3'});
        buffer.timeUs = 1234;
        Metadata metadata = factory.createDecoder(id3).decode(buffer);
        // Overwriting the input after decoding checks that the frame holds a copy, not a view of
        // the buffer.
        buffer.data.put(0, (byte) 0);

        ByteArrayFrame frame = (ByteArrayFrame) metadata.get(0);
        assertEquals(1234, frame.getTimestamp());
        assertArrayEquals(new byte[] {'I', 'D', '3'}, frame.getData());
    }

    @Test
    public void defaultEventListenerPassesManifestOfSingleWindow() {
        Object[] seen = new Object[1];
        Player.DefaultEventListener listener = new Player.DefaultEventListener() {
            @Override
            public void onTimelineUpdate(Timeline timeline, Object manifest) {
                seen[0] = manifest;
            }

            @Override
            public void onTracksChanged(
                    androidx.media2.exoplayer.external.source.TrackGroupArray groups,
                    TrackSelectionArray selections) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }

            @Override
            public void onSeekProcessed() {
            }
        };
        // With one window the manifest is passed on; with more than one, null is passed.
        listener.onSourceInfoRefreshed(timeline(1, "manifest"), 0);
        assertEquals("manifest", seen[0]);
        listener.onSourceInfoRefreshed(timeline(2, "manifest"), 0);
        assertNull(seen[0]);
    }

    /**
     * Builds a timeline with the given window count, where every window carries the same manifest.
     */
    static Timeline timeline(int windows, Object manifest) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return windows;
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                window.manifest = manifest;
                return window;
            }
        };
    }
}
