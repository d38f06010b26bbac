/*
 * Reads the profile and level from a Dolby Vision configuration record and turns them into a codec
 * string, or returns null for any profile other than 4, 5, 8 and 9.
 */
package com.norvira.lighted.ads;

public final class DolbyVisionCodec {

    public final String codecString;

    public DolbyVisionCodec(int profile, int level, String codecString) {
        this.codecString = codecString;
    }

    public static DolbyVisionCodec parse(ParsableBytes data) {
        data.skipBytes(2);
        int profileAndBLFlagData = data.readUnsignedByte();
        int profile = profileAndBLFlagData >> 1;
        int level = (profileAndBLFlagData & 0x01) << 5;
        // The level takes the low bit of the profile byte as its top bit plus five bits of the
        // next byte; e.g. bytes 0x0A, 0x30 give profile 5, level 6 and "dvhe.05.06".
        level |= (data.readUnsignedByte() >> 3) & 0x1F;
        String codecPrefix;
        if (profile == 4 || profile == 5) {
            codecPrefix = "dvhe";
        } else if (profile == 8) {
            codecPrefix = "hev1";
        } else if (profile == 9) {
            codecPrefix = "avc3";
        } else {
            // Unknown profile.
            return null;
        }
        String codecString = codecPrefix + (profile < 10 ? ".0" : ".") + profile
                + (level < 10 ? ".0" : ".") + level;
        return new DolbyVisionCodec(profile, level, codecString);
    }
}
