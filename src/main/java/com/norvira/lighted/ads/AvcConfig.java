package com.norvira.lighted.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * AVC configuration data.
 */
public final class AvcConfig {

  /**
   * Parses AVC configuration data.
   *
   * @param data A {@link ParsableBytes} from which to read the data.
   * @return A parsed representation of the AVC configuration data.
   * @throws ParserException If the data cannot be parsed as AVC configuration data.
   */
  public static AvcConfig parse(ParsableBytes data) throws ParserException {
    try {
      // The byte read next carries the NAL length size in its low two bits.
      data.skipBytes(4); // Skip to the NAL length size.
      // The stored value is the length minus one, so the result is 1, 2 or 4. The value 3 is
      // rejected with IllegalStateException, which the catch below does not turn into
      // ParserException.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;
      if (nalUnitLengthFieldLength == 3) {
        throw new IllegalStateException();
      }

      List<byte[]> initializationData = new ArrayList<>();
      int width = -1;
      int height = -1;
      float pixelWidthHeightRatio = 1.0F;

      // Only the low five bits hold the sequence parameter set count.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
      for (int i = 0; i < numSequenceParameterSets; i++) {
        initializationData.add(readNalUnit(data));
      }

      // The picture parameter set count uses the whole byte.
      int numPictureParameterSets = data.readUnsignedByte();
      for (int i = 0; i < numPictureParameterSets; i++) {
        initializationData.add(readNalUnit(data));
      }

      // Width, height and ratio come only from the first sequence parameter set. Without one they
      // stay -1, -1 and 1.
      if (numSequenceParameterSets > 0) {
        byte[] sps = initializationData.get(0);
        NalUnitUtil.SpsData spsData = NalUnitUtil.parseSpsNalUnit(initializationData.get(0),
                NalUnits.START_CODE.length, sps.length);
        width = spsData.width;
        height = spsData.height;
        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
      }

      return new AvcConfig(
          initializationData,
          nalUnitLengthFieldLength,
          width,
          height,
          pixelWidthHeightRatio);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new ParserException("Error parsing AVC config", e);
    }
  }

  /**
   * Reads a 16-bit unsigned length followed by that many bytes, and leaves the position just after
   * the unit.
   */
  public static byte[] readNalUnit(ParsableBytes data) {
    int length = data.readUnsignedShort();
    int offset = data.getPosition();
    data.skipBytes(length);
    return CodecSpecificDataUtil.buildNalUnit(data.data, offset, length);
  }

  /**
   * The sequence and picture parameter set NAL units.
   */
  public final List<byte[]> nalUnits;
  /**
   * The length of the NAL unit length field in the bitstream's container.
   */
  public final int nalLengthSize;
  /**
   * The width from the first sequence parameter set, or -1 if there is none.
   */
  public final int width;
  /**
   * The height from the first sequence parameter set, or -1 if there is none.
   */
  public final int height;
  /**
   * The pixel width to height ratio from the first sequence parameter set, or 1 if there is none.
   */
  public final float pixelAspectRatio;

  public AvcConfig(List<byte[]> initializationData, int nalUnitLengthFieldLength, int width,
                    int height, float pixelAspectRatio) {
    // Keeps the list as passed in, not a copy.
    this.nalUnits = initializationData;
    this.nalLengthSize = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.pixelAspectRatio = pixelAspectRatio;
  }

}
