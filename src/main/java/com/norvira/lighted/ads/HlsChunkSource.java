/*
 * Decides, call by call, which HLS chunk the player should load next. getNextChunk lets
 * trackSelection pick a variant, reads that variant's playlist snapshot from playlistTracker and
 * maps the load position to a media sequence number. It then fills a ChunkHolder with one outcome:
 * a key chunk for an uncached encryption key, a media chunk, end of stream, or a playlist URI to
 * refresh. Key bytes reach keyCache through onChunkLoaded and are handed to later media chunks.
 * Errors are held in fatalError and expectedUri and surfaced later by maybeThrowError, which also
 * asks for a playlist refresh.
 */
package com.norvira.lighted.ads;

import android.net.Uri;
import android.os.SystemClock;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.source.TrackGroup;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads chunks of HLS streams.
 */
public class HlsChunkSource {

    public final HlsPlaylistTracker playlistTracker;
    public final Uri[] playlistUris;
    public final Format[] variantFormats;
    public final HlsDataSourceFactory dataSourceFactory;
    public final DataSource mediaDataSource;
    public final DataSource keyDataSource;
    public final TimestampAdjusterProvider timestampAdjusterProvider;
    public final List<Format> muxedCaptionFormats;
    public final TrackGroup trackGroup;
    public final UriByteCache keyCache;

    public TrackSelection trackSelection;
    public boolean livePlaylist;
    public long liveEdgeTimeUs;
    public byte[] encryptionKey;
    public boolean prefetch;

    public IOException fatalError;
    public Uri expectedUri;
    public boolean expectedUriRequested;

    public HlsChunkSource(
            HlsDataSourceFactory hlsDataSourceFactory,
            HlsPlaylistTracker playlistTracker,
            Uri[] playlistUris,
            Format[] variantFormats,
            DataSourceFactory dataSourceFactory,
            TransferListener mediaTransferListener,
            TimestampAdjusterProvider timestampAdjusterProvider,
            List<Format> muxedCaptionFormats) {
        // The dataSourceFactory field holds the HLS factory that is passed to media chunks; the
        // plain DataSourceFactory parameter only builds mediaDataSource and keyDataSource below.
        this.dataSourceFactory = hlsDataSourceFactory;
        this.playlistTracker = playlistTracker;
        this.playlistUris = playlistUris;
        this.variantFormats = variantFormats;
        this.timestampAdjusterProvider = timestampAdjusterProvider;
        this.muxedCaptionFormats = muxedCaptionFormats;
        keyCache = new UriByteCache();
        liveEdgeTimeUs = C.TIME_UNSET;
        mediaDataSource = dataSourceFactory.createDataSource(C.DATA_TYPE_MEDIA);
        if (mediaTransferListener != null) {
            mediaDataSource.addTransferListener(mediaTransferListener);
        }
        keyDataSource = dataSourceFactory.createDataSource(C.DATA_TYPE_DRM);
        trackGroup = new TrackGroup(variantFormats);
        // The initial selection is the identity mapping 0..n-1 over playlistUris, so every variant
        // starts out selectable.
        int[] initialTrackSelection = new int[playlistUris.length];
        for (int i = 0; i < playlistUris.length; i++) {
            initialTrackSelection[i] = i;
        }
        trackSelection = new BlacklistTrackSelection(trackGroup, initialTrackSelection);
    }

    /**
     * Returns null when the segment is null or has no key URI; otherwise the relative key URI is
     * resolved against the playlist's base URI.
     */
    public static Uri getKeyUri(HlsMediaPlaylist playlist, HlsMediaPlaylist.Segment segment) {
        String keyUriString = segment != null ? segment.relativeKeyUri : null;
        return keyUriString == null ? null : UriUtil.resolve(playlist.baseUri, keyUriString);
    }

    /**
     * Returns one iterator per selected track, in selection order. A track yields EMPTY when its
     * snapshot is not valid or when the wanted chunk lies before the playlist window. E.g.
     * mediaSequence 100 and chunk 103 give an iterator from segment 3 to the last segment.
     */
    public MediaChunkIterator[] createMediaChunkIterators(
            HlsMediaChunk previous, long playbackPositionUs) {
        int oldTrackIndex =
                previous == null ? C.INDEX_UNSET : trackGroup.indexOf(previous.trackFormat);

        int newTrackCount = trackSelection.length();
        MediaChunkIterator[] chunkIterators = new MediaChunkIterator[newTrackCount];
        for (int i = 0; i < newTrackCount; i++) {
            int newTrackIndex = trackSelection.getIndexInTrackGroup(i);
            Uri playlistUrl = playlistUris[newTrackIndex];
            if (!playlistTracker.isSnapshotValid(playlistUrl)) {
                chunkIterators[i] = MediaChunkIterator.EMPTY;
                continue;
            }

            HlsMediaPlaylist playlist = playlistTracker.getPlaylistSnapshot(playlistUrl, false);
            long startOfPlaylistInPeriodUs = playlist.startTimeUs - playlistTracker.getInitialStartTimeUs();
            long chunkIndex = getChunkMediaSequence(previous, newTrackIndex != oldTrackIndex,
                    playlist, startOfPlaylistInPeriodUs, playbackPositionUs);
            long chunkMediaSequence = playlist.mediaSequence;
            if (chunkIndex < chunkMediaSequence) {
                chunkIterators[i] = MediaChunkIterator.EMPTY;
            } else {
                int segmentIndex = (int) (chunkIndex - chunkMediaSequence);
                chunkIterators[i] = new HlsMediaPlaylistSegmentIterator(
                        playlist, startOfPlaylistInPeriodUs, segmentIndex);
            }
        }
        return chunkIterators;
    }

    /**
     * Staying on the same track continues with previous.getNextChunkIndex(). Otherwise the target
     * is the load position for the first chunk or a live playlist, and the previous chunk's start
     * when switching in a non-live one, so the new variant resumes at the same time. An unfinished
     * playlist that ends before the target yields the index just past its last segment, e.g.
     * mediaSequence 50 with 10 segments gives 60, which getNextChunk turns into a refresh request.
     */
    public final long getChunkMediaSequence(HlsMediaChunk previous, boolean switchingTrack,
                                      HlsMediaPlaylist mediaPlaylist, long startOfPlaylistInPeriodUs,
                                      long loadPositionUs) {
        if (previous != null && !switchingTrack) {
            // Use the next index of the previous chunk.
            return previous.getNextChunkIndex();
        }
        long endOfPlaylistInPeriodUs = startOfPlaylistInPeriodUs + mediaPlaylist.durationUs;
        long targetPositionInPeriodUs =
                previous == null || livePlaylist ? loadPositionUs : previous.startTimeUs;
        if (!mediaPlaylist.hasEndTag && targetPositionInPeriodUs >= endOfPlaylistInPeriodUs) {
            // If the playlist is too old to contain the chunk, we need to refresh it.
            return mediaPlaylist.mediaSequence + mediaPlaylist.segments.size();
        }
        long targetPositionInPlaylistUs = targetPositionInPeriodUs - startOfPlaylistInPeriodUs;
        // canIncludeLiveSwitchOverChunk is false only when the tracker reports a live stream and a
        // previous chunk exists.
        boolean canIncludeLiveSwitchOverChunk = !playlistTracker.isLive() || previous == null;
        long chunkIndex = Util.findFloorIndex(
                mediaPlaylist.segments,
                targetPositionInPlaylistUs,
                true,
                canIncludeLiveSwitchOverChunk);
        return chunkIndex + mediaPlaylist.mediaSequence;
    }

    public void getNextChunk(
            long playbackPositionUs,
            long loadPositionUs,
            List<HlsMediaChunk> queue,
            boolean allowEndOfStream,
            ChunkHolder out) {
        HlsMediaChunk previous = queue.isEmpty() ? null : queue.get(queue.size() - 1);
        int oldTrackIndex =
                previous == null ? C.INDEX_UNSET : trackGroup.indexOf(previous.trackFormat);

        // E.g. playback at 10 s and load at 16 s give 6 s buffered; with a 6 s previous chunk in a
        // non-live stream that drops to 0. livePlaylist still holds the value from the last call
        // here, because it is only updated after the snapshot is read below.
        long bufferedDurationUs = loadPositionUs - playbackPositionUs;
        long timeToLiveEdgeUs = getTimeToLiveEdgeUs(playbackPositionUs);
        if (previous != null && !livePlaylist) {
            // Exclude the duration of the previous chunk from the buffered and live edge durations.
            long terminalMediaDurationUs = previous.getDurationUs();
            bufferedDurationUs = Math.max(0L, bufferedDurationUs - terminalMediaDurationUs);
            if (timeToLiveEdgeUs != C.TIME_UNSET) {
                timeToLiveEdgeUs = Math.max(0L, timeToLiveEdgeUs - terminalMediaDurationUs);
            }
        }

        // Select the variant.
        MediaChunkIterator[] chunkIterators = createMediaChunkIterators(previous, loadPositionUs);
        trackSelection.updateSelectedTrack(
                playbackPositionUs, bufferedDurationUs, timeToLiveEdgeUs, queue, chunkIterators);
        int selectedTrackIndex = trackSelection.getSelectedIndexInTrackGroup();
        boolean switchingTrack = oldTrackIndex != selectedTrackIndex;

        Uri selectedPlaylistUri = playlistUris[selectedTrackIndex];
        // With no valid snapshot the caller is asked to load this URI. The requested flag stays
        // set only while the same URI keeps being expected; maybeExcludeTrack sets it when that
        // URI fails, and maybeThrowError then refreshes it.
        if (!playlistTracker.isSnapshotValid(selectedPlaylistUri)) {
            out.playlistUri = selectedPlaylistUri;
            expectedUriRequested &= selectedPlaylistUri.equals(expectedUri);
            expectedUri = selectedPlaylistUri;
            // Retry when playlist is refreshed.
            return;
        }
        HlsMediaPlaylist mediaPlaylist =
                playlistTracker.getPlaylistSnapshot(selectedPlaylistUri, true);
        livePlaylist = mediaPlaylist.live;
        updateLiveEdge(mediaPlaylist);
        long startOfPlaylistInPeriodUs =
                mediaPlaylist.startTimeUs - playlistTracker.getInitialStartTimeUs();

        long chunkIndex = getChunkMediaSequence(previous, switchingTrack, mediaPlaylist,
                startOfPlaylistInPeriodUs, loadPositionUs);

        // Select the chunk.
        if (chunkIndex < mediaPlaylist.mediaSequence && previous != null && switchingTrack) {
            // Fall back to the next chunk of the previously selected variant.
            selectedTrackIndex = oldTrackIndex;
            // oldTrackIndex is valid here because previous is non-null; the old variant's snapshot
            // is read again and its next chunk is taken.
            selectedPlaylistUri = playlistUris[selectedTrackIndex];
            mediaPlaylist = playlistTracker.getPlaylistSnapshot(selectedPlaylistUri, true);
            startOfPlaylistInPeriodUs = mediaPlaylist.startTimeUs - playlistTracker.getInitialStartTimeUs();
            chunkIndex = previous.getNextChunkIndex();
        }
        // Still being before the window after any fallback means playback fell behind the live
        // window; the exception waits in fatalError for the next maybeThrowError.
        if (chunkIndex < mediaPlaylist.mediaSequence) {
            fatalError = new BehindLiveWindowException();
            return;
        }
        int segmentIndex = (int) (chunkIndex - mediaPlaylist.mediaSequence);
        int mediaPlaylistSegmentCount = mediaPlaylist.segments.size();
        // Past the last segment, an unfinished playlist asks for a refresh of the same URI. A
        // finished one ends the stream when that is allowed or the playlist is empty, and
        // otherwise loads the last segment again.
        if (segmentIndex >= mediaPlaylistSegmentCount) {
            if (!mediaPlaylist.hasEndTag) {
                out.playlistUri = selectedPlaylistUri;
                expectedUriRequested &= selectedPlaylistUri.equals(expectedUri);
                expectedUri = selectedPlaylistUri;
                return;
            } else if (allowEndOfStream || mediaPlaylistSegmentCount == 0) {
                out.endOfStream = true;
                return;
            }
            segmentIndex = mediaPlaylistSegmentCount - 1;
        }

        // A segment was found, so the pending refresh state is dropped.
        expectedUriRequested = false;
        expectedUri = null;

        HlsMediaPlaylist.Segment segment = mediaPlaylist.segments.get(segmentIndex);
        // Check if the segment or its initialization segment are fully encrypted.
        Uri initSegmentKeyUri = getKeyUri(mediaPlaylist, segment.initializationSegment);
        // Keys are fetched one per call, the initialization segment's key first. Once
        // onChunkLoaded caches a key, createKeyChunk returns null for it and the next call moves
        // on, so a segment with two uncached keys takes three calls to reach its media chunk.
        Chunk keyChunk = createKeyChunk(initSegmentKeyUri, selectedTrackIndex);
        out.chunk = keyChunk;
        if (keyChunk != null) {
            return;
        }
        Uri segmentKeyUri = getKeyUri(mediaPlaylist, segment);
        keyChunk = createKeyChunk(segmentKeyUri, selectedTrackIndex);
        out.chunk = keyChunk;
        if (keyChunk != null) {
            return;
        }

        // keyCache.get returns null for a null URI, so unencrypted segments pass null keys.
        out.chunk = HlsMediaChunk.createInstance(
                dataSourceFactory, mediaDataSource, variantFormats[selectedTrackIndex],
                startOfPlaylistInPeriodUs, mediaPlaylist, segmentIndex, selectedPlaylistUri,
                muxedCaptionFormats, trackSelection.getSelectionReason(),
                trackSelection.getSelectionData(), prefetch, timestampAdjusterProvider,
                previous, keyCache.get(segmentKeyUri), keyCache.get(initSegmentKeyUri));
    }

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    public TrackSelection getTrackSelection() {
        return trackSelection;
    }

    public void setTrackSelection(TrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    public void onChunkLoaded(Chunk chunk) {
        if (chunk instanceof KeyChunk) {
            KeyChunk keyChunk = (KeyChunk) chunk;
            // encryptionKey becomes the scratch argument of the next KeyChunk; the key bytes are
            // cached under the URI that was requested.
            encryptionKey = keyChunk.getData();
            keyCache.put(keyChunk.dataSpec.uri, keyChunk.getKeyBytes());
        }
    }

    /**
     * Maps the chunk's format to its track group index, then to its index in the selection, and
     * blacklists that entry for the given time.
     */
    public boolean maybeExcludeTrack(Chunk chunk, long exclusionDurationMs) {
        return trackSelection.blacklist(
                trackSelection.indexOf(trackGroup.indexOf(chunk.trackFormat)),
                exclusionDurationMs);
    }

    /**
     * Returns true without blacklisting when the URI is not a known variant, is not in the current
     * selection, or exclusionDurationMs is C.TIME_UNSET. A failure of the expected URI marks it
     * for refresh in maybeThrowError.
     */
    public boolean maybeExcludeTrack(Uri playlistUri, long exclusionDurationMs) {
        int trackGroupIndex = C.INDEX_UNSET;
        for (int i = 0; i < playlistUris.length; i++) {
            if (playlistUris[i].equals(playlistUri)) {
                trackGroupIndex = i;
                break;
            }
        }
        if (trackGroupIndex == C.INDEX_UNSET) {
            return true;
        }
        int trackSelectionIndex = trackSelection.indexOf(trackGroupIndex);
        if (trackSelectionIndex == C.INDEX_UNSET) {
            return true;
        }
        expectedUriRequested |= playlistUri.equals(expectedUri);
        return (exclusionDurationMs == C.TIME_UNSET)
                || trackSelection.blacklist(trackSelectionIndex, exclusionDurationMs);
    }

    /**
     * fatalError takes precedence and is thrown again on each call until clearFatalError resets
     * it.
     */
    public void maybeThrowError() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
        if (expectedUri != null && expectedUriRequested) {
            playlistTracker.refreshPlaylist(expectedUri);
        }
    }

    public void clearFatalError() {
        fatalError = null;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    /**
     * E.g. a live edge at 30,000,000 us and playback at 25,000,000 us give 5,000,000 us; an
     * unknown edge stays C.TIME_UNSET.
     */
    public final long getTimeToLiveEdgeUs(long playbackPositionUs) {
        boolean liveEdgeKnown = liveEdgeTimeUs != C.TIME_UNSET;
        return liveEdgeKnown ? liveEdgeTimeUs - playbackPositionUs : C.TIME_UNSET;
    }

    /**
     * Playlists with an end tag have no live edge; otherwise the edge is the playlist end,
     * measured from the tracker's initial start time.
     */
    public final void updateLiveEdge(HlsMediaPlaylist mediaPlaylist) {
        liveEdgeTimeUs = mediaPlaylist.hasEndTag ? C.TIME_UNSET
                : (mediaPlaylist.getEndTimeUs() - playlistTracker.getInitialStartTimeUs());
    }

    public final Chunk createKeyChunk(Uri keyUri, int variantIndex) {
        if (keyUri == null) {
            return null;
        }
        // A cached key needs no load; removing and re-putting it moves it to the newest end of the
        // insertion-ordered cache, so it is the last to be evicted.
        if (keyCache.containsKey(keyUri)) {
            keyCache.put(keyUri, keyCache.remove(keyUri));
            return null;
        }
        DataSpec dataSpec = new DataSpec(keyUri, 0L, -1L, null, 1);
        return new KeyChunk(keyDataSource, dataSpec, variantFormats[variantIndex],
                trackSelection.getSelectionReason(), trackSelection.getSelectionData(), encryptionKey);
    }

    public static final class BlacklistTrackSelection extends BaseTrackSelection {

        public int selectedIndex;

        public BlacklistTrackSelection(TrackGroup trackGroup, int[] tracks) {
            super(trackGroup, tracks);
            // Starts on the selection entry that holds the group's first format.
            selectedIndex = indexOf(trackGroup.getFormat(0));
        }

        @Override
        public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                                        long availableDurationUs, List<? extends MediaChunk> queue,
                                        MediaChunkIterator[] mediaChunkIterators) {
            // The choice changes only once the current entry is blacklisted. The highest index
            // that is not blacklisted then wins, e.g. with 3 entries and entry 2 blacklisted,
            // entry 1 is chosen. If every entry is blacklisted, IllegalStateException is thrown.
            long nowMs = SystemClock.elapsedRealtime();
            if (isBlacklisted(selectedIndex, nowMs)) {
                for (int i = length - 1; i >= 0; i--) {
                    if (!isBlacklisted(i, nowMs)) {
                        selectedIndex = i;
                        return;
                    }
                }
                throw new IllegalStateException();
            }
        }

        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public int getSelectionReason() {
            return C.SELECTION_REASON_UNKNOWN;
        }

        @Override
        public Object getSelectionData() {
            return null;
        }
    }

    /**
     * Holds the result of {@link #getNextChunk}.
     */

    public static final class ChunkHolder {

        public Chunk chunk;
        public boolean endOfStream;
        public Uri playlistUri;

        /**
         * getNextChunk writes only the fields for the outcome it reaches, so a holder reused
         * between calls needs reset() first, or a stale chunk or URI remains.
         */
        public ChunkHolder() {
            reset();
        }

        public void reset() {
            chunk = null;
            endOfStream = false;
            playlistUri = null;
        }

    }

    public static final class HlsMediaPlaylistSegmentIterator extends BaseMediaChunkIterator {

        public HlsMediaPlaylistSegmentIterator(
                HlsMediaPlaylist playlist, long segmentStartTimeUs, int chunkIndex) {
            // The bounds run from the given segment index to the last segment of the playlist.
            super(chunkIndex, playlist.segments.size() - 1);
        }
    }

    public static final class KeyChunk extends ByteArrayChunk {

        public byte[] keyBytes;

        public KeyChunk(
                DataSource dataSource,
                DataSpec dataSpec,
                Format trackFormat,
                int trackSelectionReason,
                Object trackSelectionData,
                byte[] scratchSpace) {
            super(dataSource, dataSpec, C.DATA_TYPE_DRM, trackFormat, trackSelectionReason,
                    trackSelectionData, scratchSpace);
        }

        @Override
        public void consume(byte[] data, int limit) {
            // Only the first limit bytes of the buffer are kept as the key; keyBytes stays null
            // until consume runs.
            keyBytes = Arrays.copyOf(data, limit);
        }

        public byte[] getKeyBytes() {
            return keyBytes;
        }
    }

    public static final class UriByteCache extends LinkedHashMap<Uri, byte[]> {

        public UriByteCache() {
            // With accessOrder false the map keeps insertion order, so plain get calls do not
            // refresh an entry; createKeyChunk re-puts an entry to do that.
            super(8, 1f, false);
        }

        @Override
        public byte[] get(Object uri) {
            return uri == null ? null : super.get(uri);
        }

        @Override
        public byte[] put(Uri uri, byte[] bytes) {
            Assertions.checkNotNull(bytes);
            return super.put(uri, bytes);
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
            // Checked after each insert: a fifth entry evicts the oldest, so the cache holds at
            // most four keys.
            return size() > 4;
        }

    }
}
