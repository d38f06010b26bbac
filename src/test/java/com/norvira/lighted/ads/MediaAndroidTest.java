/*
 * Runs media-pipeline pieces that need Android types under Robolectric: file-descriptor data
 * sources, playback error types, the audio event dispatcher's posting through a Handler, the
 * renderer factory's output order, and the HLS chunk source's choice between segment, key load,
 * playlist refresh and end of stream. The Tracker stub with the playlist, chunkSource and next
 * helpers builds a two-variant HLS setup from fixed snapshots, and editing the tracker's map
 * between getNextChunk calls steers what the source sees next.
 */
package com.norvira.lighted.ads;

import static com.norvira.lighted.ads.MediaInputTest.counting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.Format;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaAndroidTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileDescriptorSourcesReadTheirWindowsOfSharedDescriptor() throws Exception {
        File file = folder.newFile();
        // The file holds counting(100), compared by position below to check which file offsets
        // each source read.
        Files.write(file.toPath(), counting(100));
        try (FileInputStream stream = new FileInputStream(file)) {
            Object lock = new Object();
            // first covers 50 bytes from file offset 10, and second starts at offset 60 with
            // length -1, which runs to the end of the file; both use one descriptor and one lock
            // while keeping separate read positions.
            DataSource first = FileDescriptorDataSource.createFactory(stream.getFD(), 10, 50, lock)
                    .create();
            DataSource second = new FileDescriptorDataSource(stream.getFD(), 60, -1, lock);
            // A one-element array lets the anonymous listener add to the count.
            int[] transferred = new int[1];
            first.addTransferListener(new TransferListener() {
                @Override
                public void onTransferInitializing(DataSource s, DataSpec d, boolean n) {
                }

                @Override
                public void onTransferStart(DataSource s, DataSpec d, boolean n) {
                }

                @Override
                public void onBytesTransferred(DataSource s, DataSpec d, boolean n, int bytes) {
                    transferred[0] += bytes;
                }

                @Override
                public void onTransferEnd(DataSource s, DataSpec d, boolean n) {
                }
            });

            // Opening at position 5 inside the 50-byte window leaves 50 - 5 = 45 bytes, starting
            // at file byte 15.
            assertEquals(45, first.open(new DataSpec(null, 5, -1, null, 0)));
            // An unbounded window reports its length as -1 on open.
            assertEquals(-1, second.open(new DataSpec(null, 0, -1, null, 0)));
            byte[] a = new byte[100];
            byte[] b = new byte[100];
            // Reads alternate between the two sources on the shared descriptor, so each must start
            // from its own position and not from wherever the other left off.
            assertEquals(3, first.read(a, 0, 3));
            assertEquals(4, second.read(b, 0, 4));
            // Asking for 100 bytes returns only the 42 left in first's window (45 - 3).
            assertEquals(42, first.read(a, 3, 100));
            assertArrayEquals(Arrays.copyOfRange(counting(100), 15, 60), Arrays.copyOf(a, 45));
            assertArrayEquals(Arrays.copyOfRange(counting(100), 60, 64), Arrays.copyOf(b, 4));
            assertEquals(-1, first.read(a, 0, 1));
            // second reads the remaining 36 bytes (100 - 60 - 4) before it reports end of input.
            assertEquals(36, second.read(b, 0, 100));
            assertEquals(-1, second.read(b, 0, 1));
            // Only first has the listener, so the count is its 3 + 42 bytes.
            assertEquals(45, transferred[0]);
            first.close();
            second.close();
        }
    }

    @Test
    public void playbackExceptionKeepsTypeAndSourceCause() {
        IOException io = new IOException("x");
        PlaybackException source = PlaybackException.createForSource(io);
        assertEquals(PlaybackException.TYPE_SOURCE, source.type);
        assertSame(io, source.getSourceException());
        assertEquals(PlaybackException.TYPE_UNEXPECTED,
                PlaybackException.createForUnexpected(new IllegalStateException()).type);
        assertEquals(PlaybackException.TYPE_OUT_OF_MEMORY,
                PlaybackException.createForOutOfMemory(new OutOfMemoryError()).type);
        PlaybackException renderer = PlaybackException.createForRenderer(new Exception(), 1);
        assertEquals(PlaybackException.TYPE_RENDERER, renderer.type);
        // getSourceException is only valid on a source error; the renderer error must throw
        // IllegalArgumentException.
        try {
            renderer.getSourceException();
            fail();
        } catch (IllegalArgumentException expected) {
            // Only a source error has a source exception.
        }
    }

    @Test
    public void audioEventDispatcherPostsToListenerHandler() {
        List<String> calls = new ArrayList<>();
        AudioRendererEventListener listener = new AudioRendererEventListener() {
            @Override
            public void onAudioEnabled(DecoderCounters counters) {
                calls.add("enabled");
            }

            @Override
            public void onAudioSessionId(int audioSessionId) {
                calls.add("session " + audioSessionId);
            }

            @Override
            public void onAudioDecoderInitialized(String name, long initializedMs, long durationMs) {
                calls.add(name + " " + initializedMs + " " + durationMs);
            }

            @Override
            public void onAudioInputFormatChanged(Format format) {
                calls.add("format " + format.i);
            }

            @Override
            public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long sinceFeedMs) {
                calls.add("underrun " + bufferSize + " " + bufferSizeMs + " " + sinceFeedMs);
            }

            @Override
            public void onAudioDisabled(DecoderCounters counters) {
                calls.add("disabled");
            }
        };
        // The dispatcher posts each event onto the main-looper handler instead of calling the
        // listener inline.
        AudioRendererEventListener.EventDispatcher dispatcher =
                new AudioRendererEventListener.EventDispatcher(
                        new Handler(Looper.getMainLooper()), listener);
        DecoderCounters counters = new DecoderCounters();
        dispatcher.dispatchEnabled(counters);
        dispatcher.dispatchAudioSessionId(7);
        dispatcher.dispatchDecoderInitialized("dec", 1, 2);
        dispatcher.dispatchInputFormatChanged(format("audio/raw"));
        dispatcher.dispatchUnderrun(3, 4, 5);
        dispatcher.dispatchDisabled(counters);
        // Nothing has run yet because every dispatch is still queued on the looper.
        assertTrue(calls.isEmpty());

        // Draining the looper runs the queued calls in the order they were dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("enabled", "session 7", "dec 1 2", "format audio/raw",
                "underrun 3 4 5", "disabled"), calls);

        // With a null handler and listener, dispatch calls must be no-ops and must not throw.
        AudioRendererEventListener.EventDispatcher silent =
                new AudioRendererEventListener.EventDispatcher(null, null);
        assertNull(silent.handler);
        silent.dispatchAudioSessionId(1);
        silent.dispatchEnabled(counters);
    }

    @Test
    public void rendererFactoryBuildsVideoAudioTextMetadata() {
        Handler handler = new Handler(Looper.getMainLooper());
        AudioSink sink = new AudioSink() {
        };
        TextRenderer text = new TextRenderer(null, Looper.getMainLooper());
        RendererFactory factory =
                new RendererFactory(RuntimeEnvironment.getApplication(), sink, text);

        // Only the event handler is supplied; the other arguments are null.
        Renderer[] renderers = factory.createRenderers(handler, null, null, null, null, null);

        // The expected order is video, audio, text, then metadata.
        assertEquals(4, renderers.length);
        assertSame(handler, ((MediaCodecVideoRenderer) renderers[0]).eventHandler);
        // The audio renderer must use the sink given to the factory.
        assertSame(sink, ((MediaCodecAudioRenderer) renderers[1]).audioSink);
        // The text renderer passed in is returned as is, not rebuilt.
        assertSame(text, renderers[2]);
        MetadataRenderer metadata = (MetadataRenderer) renderers[3];
        // The metadata renderer delivers on the main looper and decodes with an Id3DecoderFactory.
        assertSame(Looper.getMainLooper(), metadata.outputLooper);
        assertTrue(metadata.decoderFactory instanceof Id3DecoderFactory);
    }

    /**
     * Builds an audio sample format whose mime type is the given string, used as a distinct track
     * format for each variant.
     */
    static Format format(String mimeType) {
        return Format.createAudioSampleFormat(null, mimeType, null, -1, -1, 2, 44100, null, null,
                0, null);
    }

    /** A playlist tracker over fixed snapshots. */
    static final class Tracker implements HlsPlaylistTracker {
        /**
         * Playlists keyed by URI; a URI without an entry counts as an invalid snapshot.
         */
        final Map<Uri, HlsMediaPlaylist> playlists = new HashMap<>();
        /**
         * Records every refresh request so tests can check which playlist was asked for.
         */
        final Set<Uri> refreshed = new HashSet<>();

        @Override
        public boolean isSnapshotValid(Uri url) {
            return playlists.containsKey(url);
        }

        @Override
        public HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback) {
            return playlists.get(url);
        }

        @Override
        public long getInitialStartTimeUs() {
            return 0;
        }

        @Override
        public boolean isLive() {
            return false;
        }

        @Override
        public void refreshPlaylist(Uri url) {
            refreshed.add(url);
        }
    }

    static final Uri V0 = Uri.parse("content://hls/v0.m3u8");
    static final Uri V1 = Uri.parse("content://hls/v1.m3u8");
    static final byte[] KEY = counting(16);

    /**
     * Two segments: s0.ts starting at 0 without a key, and s1.ts starting at 10000000 us naming
     * key1; sequence is the media sequence of s0, and endTag marks the list as ended rather than
     * live.
     */
    static HlsMediaPlaylist playlist(String base, long sequence, boolean endTag) {
        return new HlsMediaPlaylist(base, 0, sequence, endTag, Arrays.asList(
                new HlsMediaPlaylist.Segment("s0.ts", null, 10000000, 0, null),
                new HlsMediaPlaylist.Segment("s1.ts", null, 10000000, 10000000, "key1")));
    }

    /**
     * Every data-source request, including key loads, returns the same source built over KEY, so a
     * loaded key must equal KEY.
     */
    static HlsChunkSource chunkSource(Tracker tracker, Format... formats) {
        DataSource keySource = MediaOggTest.source(KEY, 0);
        return new HlsChunkSource(type -> keySource, tracker, new Uri[] {V0, V1}, formats,
                type -> keySource, null, new TimestampAdjusterProvider(),
                Collections.emptyList());
    }

    /**
     * Asks for the next chunk at playback position 0 with the given load position and queue, and
     * returns the filled holder.
     */
    static HlsChunkSource.ChunkHolder next(HlsChunkSource source, long loadUs,
                                           List<HlsMediaChunk> queue, boolean allowEnd) {
        HlsChunkSource.ChunkHolder out = new HlsChunkSource.ChunkHolder();
        source.getNextChunk(0, loadUs, queue, allowEnd, out);
        return out;
    }

    @Test
    public void hlsChunkSourcePicksSegmentKeyRefreshOrEnd() throws Exception {
        Tracker tracker = new Tracker();
        tracker.playlists.put(V0, playlist("content://hls/v0.m3u8", 100, true));
        HlsChunkSource source = chunkSource(tracker, format("a"), format("b"));
        List<HlsMediaChunk> queue = new ArrayList<>();

        // The first chunk gets media sequence 100, and its URI resolves against the playlist's
        // base.
        HlsMediaChunk first = (HlsMediaChunk) next(source, 0, queue, true).chunk;
        assertEquals(100, first.chunkIndex);
        assertEquals(Uri.parse("content://hls/s0.ts"), first.dataSpec.uri);
        assertNull(first.encryptionKey);
        queue.add(first);

        // s1 names a key that has not been loaded, so a KeyChunk comes before the media chunk.
        HlsChunkSource.KeyChunk key = (HlsChunkSource.KeyChunk) next(source, 0, queue, true).chunk;
        assertEquals(Uri.parse("content://hls/key1"), key.dataSpec.uri);
        key.load();
        // Reporting the loaded key lets the next call return s1 with that key attached.
        source.onChunkLoaded(key);
        HlsMediaChunk second = (HlsMediaChunk) next(source, 0, queue, true).chunk;
        assertEquals(101, second.chunkIndex);
        assertEquals(10000000, second.startTimeUs);
        assertArrayEquals(KEY, second.encryptionKey);
        queue.add(second);

        // After the last segment of an ended playlist, end of stream is signalled when allowed.
        assertTrue(next(source, 0, queue, true).endOfStream);
        // When end of stream is not allowed, the last segment, index 101, is returned again.
        assertEquals(101, ((HlsMediaChunk) next(source, 0, queue, false).chunk).chunkIndex);

        // A live playlist without the next segment asks for a refresh.
        tracker.playlists.put(V0, playlist("content://hls/v0.m3u8", 100, false));
        // The live playlist has no segment after 101, so the holder asks for V0 to be loaded.
        assertEquals(V0, next(source, 0, queue, true).playlistUri);
        assertTrue(source.maybeExcludeTrack(V0, C.TIME_UNSET));
        source.maybeThrowError();
        // After these calls the tracker must have been asked to refresh V0, and maybeThrowError
        // must not throw yet.
        assertTrue(tracker.refreshed.contains(V0));

        // The live window moved past the next chunk.
        tracker.playlists.put(V0, playlist("content://hls/v0.m3u8", 200, false));
        // Sequence 200 lies past the queued chunks, so no chunk is produced and an error is
        // recorded instead.
        assertNull(next(source, 0, queue, true).chunk);
        try {
            source.maybeThrowError();
            fail();
        } catch (BehindLiveWindowException expected) {
            // Kept until cleared.
        }
        // The stored error stays in place until it is cleared.
        source.clearFatalError();

        tracker.playlists.clear();
        // With no snapshot at all, the source asks for the selected playlist, V0.
        assertEquals(V0, next(source, 0, queue, true).playlistUri);
    }

    @Test
    public void hlsChunkSourceExcludesTracksUntilOneIsLeft() {
        Tracker tracker = new Tracker();
        tracker.playlists.put(V0, playlist("content://hls/v0.m3u8", 100, true));
        tracker.playlists.put(V1, playlist("content://hls/v1.m3u8", 100, true));
        Format f0 = format("a");
        Format f1 = format("b");
        HlsChunkSource source = chunkSource(tracker, f0, f1);
        List<HlsMediaChunk> queue = new ArrayList<>();
        HlsMediaChunk first = (HlsMediaChunk) next(source, 0, queue, true).chunk;
        assertSame(f0, first.trackFormat);
        queue.add(first);

        // Excluding the track of the first chunk for 60000 ms makes the next call switch variant.
        assertTrue(source.maybeExcludeTrack(first, 60000));
        HlsMediaChunk switched = (HlsMediaChunk) next(source, 5000000, queue, true).chunk;
        assertSame(f1, switched.trackFormat);
        // After the switch, the chunk comes from V1 but keeps index 100.
        assertEquals(100, switched.chunkIndex);
        assertEquals(Uri.parse("content://hls/v1.m3u8"), switched.playlistUrl);

        // The last remaining track cannot be excluded.
        assertFalse(source.maybeExcludeTrack(switched, 60000));
        // For a URI that is not one of the variants, the call is still expected to return true.
        assertTrue(source.maybeExcludeTrack(Uri.parse("content://hls/other.m3u8"), 60000));
    }
}
