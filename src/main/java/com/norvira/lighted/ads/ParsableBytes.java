/*
 * Reads big-endian unsigned values and FLAC-style UTF-8 numbers from a byte array and advances a
 * shared position. bytesLeft counts only up to the limit, but the read methods themselves do not
 * check the limit.
 */
package com.norvira.lighted.ads;

/**
 * A byte array read big-endian from a position up to a limit.
 */
public final class ParsableBytes {

    public byte[] data;
    private int position;
    private int limit;

    public ParsableBytes(int limit) {
        // The argument sets both the array size and the limit, so the whole new array is readable.
        this(new byte[limit]);
    }

    public ParsableBytes(byte[] data) {
        this.data = data;
        // The position starts at 0.
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int limit() {
        return limit;
    }

    public void setLimit(int limit) {
        // The new limit is not checked against data.length. StreamReader grows data first and only
        // then raises the limit.
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int bytes) {
        // Nothing stops the position from moving past the limit or the array; only a later read
        // fails.
        position += bytes;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // Built from two shorts in a long, so values of 2^31 and above stay positive. For example,
        // bytes FF FF FF FF give 4294967295.
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public long readLong() {
        // The top bit of the first int lands in the sign bit, so values of 2^63 and above come
        // back negative.
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    /**
     * Reads a number coded as in UTF-8, up to 7 bytes long, as FLAC frame headers hold it.
     */
    public long readUtf8EncodedLong() {
        int first = data[position] & 0xFF;
        int length = 0;
        // The number of leading 1 bits in the first byte gives the sequence length. At most 8 are
        // counted, so a 0xFF byte gives 8.
        for (int mask = 0x80; (first & mask) != 0 && length < 8; mask >>= 1) {
            length++;
        }
        // A length of 1 is a lone continuation byte. On either error the position is left
        // unchanged.
        if (length == 1 || length > 7) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + first);
        }
        if (length == 0) {
            position++;
            return first;
        }
        // Example: C3 A9 has length 2; 0xC3 & 0x1F = 3, then (3 << 6) | 0x29 = 233, and the
        // position moves by 2. A 0xFE first byte adds no bits of its own, only 36 from six
        // continuation bytes.
        long value = first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = data[position + i] & 0xFF;
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + next);
            }
            value = (value << 6) | (next & 0x3F);
        }
        position += length;
        return value;
    }
}
