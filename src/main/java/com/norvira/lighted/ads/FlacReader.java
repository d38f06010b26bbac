/*
 * Parses FLAC stream headers and frame headers from packets handed in by StreamReader. The first
 * parseHeader call builds FlacStreamInfo and the output Format from the stream-info packet. Later
 * calls inspect metadata packets, build a seek table from type 3, and stop at the first packet
 * whose first byte is the frame sync byte. At that point the seek table, if one was parsed, is
 * anchored at that packet's position and published as the seeker. SeekTableSeekMap serves as both
 * SeekMap and OggSeeker and reads streamInfo from the enclosing reader for the duration.
 */
package com.norvira.lighted.ads;

import androidx.media2.exoplayer.external.Format;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FlacReader extends StreamReader {

    public FlacStreamInfo streamInfo;
    public SeekTableSeekMap seekTable;

    /**
     * Checks whether the given data is the header of a FLAC stream, starting at the current position.
     *
     * @param data The data.
     * @return Whether data is the header of a FLAC stream.
     */
    public static boolean isFlacHeader(ParsableBytes data) {
        // Needs at least 5 bytes: one marker byte plus a 4-byte magic value; the reads advance
        // data's position.
        return data.bytesLeft() >= 5
                && data.readUnsignedByte() == 0x7F
                && data.readUnsignedInt() == 0x464C4143;
    }

    @Override
    public long getFrameSampleCount(ParsableBytes data) {
        // Packets not starting with the sync byte report -1 samples.
        if (!isSyncCode(data.data)) {
            return -1;
        }
        return getBlockSize(data);
    }

    @Override
    public boolean parseHeader(ParsableBytes scratch, long position, ReaderOutput output)
            throws IOException, InterruptedException {
        byte[] data = scratch.data;

        if (streamInfo == null) {
            streamInfo = new FlacStreamInfo(data, 17);
            // The copy keeps scratch untouched while byte 4 of the initialization data gets its
            // high bit set.
            byte[] metadata = Arrays.copyOfRange(data, 9, scratch.limit());
            metadata[4] = (byte) 0x80;
            List<byte[]> initializationData = Collections.singletonList(metadata);
            int pcmBitrate = streamInfo.getPcmBitrate();
            output.format = Format.createAudioSampleFormat(null, "audio/flac", null, Format.NO_VALUE, pcmBitrate,
                    streamInfo.channelCount, streamInfo.sampleRate, initializationData, null, 0, null);
        } else {
            // The low 7 bits of the first byte give the metadata block type.
            int frameType = data[0] & 0x7F;
            if (frameType == 3) {
                seekTable = new SeekTableSeekMap();
                seekTable.parseSeekTable(scratch);
            } else if (isSyncCode(data)) {
                // A seek map is published only if a seek table came first; offsets in it are
                // measured from this first frame packet's position.
                if (seekTable != null) {
                    seekTable.setFirstFramePosition(position);
                    output.seeker = seekTable;
                }
                // false ends header parsing; true asks for the next header packet.
                return false;
            }
        }

        return true;
    }

    @Override
    public void resetState(boolean headerSeen) {
        super.resetState(headerSeen);
        // headerSeen clears parsed stream info and seek table so the next header starts fresh.
        if (headerSeen) {
            streamInfo = null;
            seekTable = null;
        }
    }


    /**
     * Returns whether the data starts with a FLAC frame sync byte.
     */
    public static boolean isSyncCode(byte[] data) {

        return data[0] == (byte) 0xFF;
    }

    /**
     * Returns the block size of the given frame.
     */
    public final int getBlockSize(ParsableBytes data) {
        // The upper four bits of byte 2 select the block size; e.g. key 3 gives 576 << 1 = 1152
        // and key 10 gives 256 << 2 = 1024; key 0 gives -1.
        int blockSizeKey = (data.data[2] & 0xFF) >> 4;
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (blockSizeKey - 2);
            case 6:
            case 7:
                // Keys 6 and 7 store size - 1 after a UTF-8 style coded number as an 8- or 16-bit
                // field; the position is then reset to 0, which assumes the caller started there.
                data.skipBytes(4); // Skip to the optional block size fields.
                data.readUtf8EncodedLong();
                int value = blockSizeKey == 6 ? data.readUnsignedByte() : data.readUnsignedShort();
                data.setPosition(0);
                return value + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

    public class SeekTableSeekMap implements SeekMap, OggSeeker {

        public long[] sampleNumbers;
        public long[] byteOffsets;
        public long firstFramePosition = -1;
        public long pendingSeekByteOffset = -1;


        /**
         * Each seek point is 18 bytes: 8-byte sample number, 8-byte byte offset and 2 skipped
         * bytes; e.g. a 24-bit length of 54 gives 3 points.
         */
        public void parseSeekTable(ParsableBytes scratch) {
            scratch.skipBytes(1); // Skip the metadata flag.
            int length = scratch.readUnsignedInt24();
            int seekPointCount = length / 18;

            sampleNumbers = new long[seekPointCount];
            byteOffsets = new long[seekPointCount];
            for (int i = 0; i < seekPointCount; i++) {
                sampleNumbers[i] = scratch.readLong();
                byteOffsets[i] = scratch.readLong();
                scratch.skipBytes(2); // Skip "Number of samples" (16 bits).
            }
        }


        public void setFirstFramePosition(long firstFramePosition) {
            this.firstFramePosition = firstFramePosition;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekMap createSeekMap() {
            return this;
        }
        @Override
        public long getDurationUs() {
            return streamInfo.getDurationUs();
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Takes the floor entry for the target sample; if it starts before timeUs and is not
            // the last, the next entry is returned too, so the target is bracketed.
            long targetSampleNumber = convertTimeToGranule(timeUs);
            int index = Util.binarySearchFloor(sampleNumbers, targetSampleNumber, true, true);
            long seekTimeUs = convertGranuleToTime(sampleNumbers[index]);
            // Table offsets are relative to the first frame, so firstFramePosition must be set
            // first.
            long seekPosition = firstFramePosition + byteOffsets[index];
            SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
            if (seekTimeUs < timeUs && index != sampleNumbers.length - 1) {
                long secondSampleNumber = sampleNumbers[index + 1];
                long secondSeekTimeUs = convertGranuleToTime(secondSampleNumber);
                long secondSeekPosition = firstFramePosition + byteOffsets[index + 1];
                SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
                return new SeekPoints(seekPoint, secondSeekPoint);
            }
            return new SeekPoints(seekPoint);
        }


        @Override
        public void startSeek(long targetGranule) {
            int index = Util.binarySearchFloor(sampleNumbers, targetGranule, true, true);
            // Stores the floor entry's sample number as the pending value that read will report.
            pendingSeekByteOffset = sampleNumbers[index];
        }

        @Override
        public long read(ExtractorInput input) throws IOException, InterruptedException {
            if (pendingSeekByteOffset >= 0) {
                // One-shot: the first call after startSeek returns -(pending + 2), e.g. -1002 for
                // 1000, and clears the field so later calls return -1.
                long inputPosition = -(pendingSeekByteOffset + 2);
                pendingSeekByteOffset = -1;
                return inputPosition;
            }
            return -1;
        }


    }
}
