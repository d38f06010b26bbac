/*
 * Finds granule positions in an Ogg stream by scanning for page sync patterns and reading page
 * headers. Unless the first payload page already covers the whole payload, the seeker first learns
 * the total granule count by reading the last page. startSeek sets up a bisection over byte
 * positions, and repeated read calls narrow it until the target is near, then step forward page by
 * page. read returns a position for the caller to move the input to, -(granule + 2) once a seek
 * lands, or -1 when there is nothing left to do.
 */
package com.norvira.lighted.ads;

import java.io.EOFException;
import java.io.IOException;

public final class DefaultOggSeeker implements OggSeeker {

    public final long payloadStart;
    public final long payloadEnd;
    public final StreamReader streamReader;
    public final PageHeader pageHeader = new PageHeader();
    public int state;
    /**
     * Zero means unknown, and createSeekMap then returns null.
     */
    public long totalGranules;
    public long targetGranule;
    public long startPosition;
    /**
     * lowerPosition and upperPosition bound the byte range still being searched. lowerGranule and
     * upperGranule hold the granules known at those bounds.
     */
    public long lowerPosition;
    public long upperPosition;
    public long upperGranule;
    public long lowerGranule;

    public DefaultOggSeeker(
            StreamReader streamReader, long payloadStart, long payloadEnd, long firstPayloadPageSize, long firstPayloadPageGranule, boolean firstPayloadPageIsLastPage) {
        Assertions.checkArgument(payloadStart >= 0 && payloadEnd > payloadStart);
        this.streamReader = streamReader;
        this.payloadStart = payloadStart;
        this.payloadEnd = payloadEnd;
        // When the first page spans the whole payload or is the last page, its granule is the
        // total. No scan of the end is needed, so the seeker starts finished in state 4.
        if (firstPayloadPageSize == payloadEnd - payloadStart || firstPayloadPageIsLastPage) {
            this.totalGranules = firstPayloadPageGranule;
            this.state = 4;
        } else {
            this.state = 0;
        }
    }

    // 按 state 分阶段处理: 0 开始, 1 读取末页 granule, 2 查找页, 3 跳到目标 granule, 4 结束
    @Override
    public long read(ExtractorInput extractorInput)
            throws IOException, InterruptedException {
        switch (this.state) {
            case 0:
                this.startPosition = extractorInput.getPosition();
                this.state = 1;
                // Asks the caller to move to a fixed distance before the payload end, so the last
                // page is searched from there. If that point is not ahead of the current position,
                // falls through and scans from here.
                long position = this.payloadEnd - 65307;
                if (position > this.startPosition) {
                    return position;
                }
            case 1:
                this.totalGranules = readLastPageGranule(extractorInput);
                this.state = 4;
                // Sends the caller back to where reading began.
                return this.startPosition;
            case 2:
                long result = searchForPage(extractorInput);
                if (result != -1) {
                    return result;
                }
                // A -1 means the target is close, so this falls through to the page-by-page step.
                this.state = 3;
            case 3:
                skipToGranule(extractorInput);
                this.state = 4;
                // Returns the landed granule as -(granule + 2), which cannot clash with -1 or a
                // position. Granule 0, for example, gives -2.
                return -(this.lowerGranule + 2);
            case 4:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public OggSeekMap createSeekMap() {
        return this.totalGranules != 0 ? new OggSeekMap() : null;
    }

    @Override
    public void startSeek(long targetGranule) {
        // Clamps the target into [0, totalGranules - 1] and restarts the search over the whole
        // payload.
        this.targetGranule = Util.constrainValue(targetGranule, 0, this.totalGranules - 1);
        this.state = 2;
        this.lowerPosition = this.payloadStart;
        this.upperPosition = this.payloadEnd;
        this.lowerGranule = 0;
        this.upperGranule = this.totalGranules;
    }

    public final long searchForPage(ExtractorInput input) throws IOException, InterruptedException {
        // An empty range means the search has settled, and -1 tells read to finish with
        // skipToGranule.
        if (this.lowerPosition == this.upperPosition) {
            return -1;
        }
        long startPos = input.getPosition();
        if (!findOggCapturePattern(input, this.upperPosition)) {
            // No page lies between here and the upper bound. If this is already the lower bound
            // there is no page at all; otherwise the caller goes back to the lower bound.
            if (this.lowerPosition == startPos) {
                throw new IOException("No ogg page can be found.");
            }
            return this.lowerPosition;
        }
        this.pageHeader.populate(input, false);
        input.resetPeekPosition();
        long granuleDistance = this.targetGranule - this.pageHeader.granulePosition;
        int pageSize = this.pageHeader.headerSize + this.pageHeader.bodySize;
        // A page shortly before the target is close enough, and read then steps forward page by
        // page.
        if (0 <= granuleDistance && granuleDistance < 72000) {
            return -1;
        }
        // On overshoot, this page becomes the upper bound. Otherwise the end of this page becomes
        // the lower bound.
        if (granuleDistance < 0) {
            this.upperPosition = startPos;
            this.upperGranule = this.pageHeader.granulePosition;
        } else {
            this.lowerPosition = input.getPosition() + pageSize;
            this.lowerGranule = this.pageHeader.granulePosition;
        }
        // Once the range is small, collapses it onto the lower bound and seeks there. The next
        // call finds an empty range and returns -1.
        if (this.upperPosition - this.lowerPosition < 100000) {
            this.upperPosition = this.lowerPosition;
            return this.lowerPosition;
        }
        long nextSearch = ((long) pageSize) * (granuleDistance <= 0 ? 2 : 1);
        // Interpolates linearly from the start of the page just read. Take distance 1000 with
        // 2,000,000 bytes over 100,000 granules: that moves 20,000 bytes, less one page (two at or
        // past the target). The result is then clamped into [lower, upper - 1].
        long estimatedPosition = (input.getPosition() - nextSearch) + ((granuleDistance * (this.upperPosition - this.lowerPosition)) / (this.upperGranule - this.lowerGranule));
        return Util.constrainValue(estimatedPosition, this.lowerPosition, this.upperPosition - 1);
    }

    public long readLastPageGranule(ExtractorInput input) throws IOException, InterruptedException {
        // Places the input on a page start first. Throws EOFException if no page starts before the
        // payload end.
        ensureSyncAtEnd(input);
        this.pageHeader.reset();
        // Walks page by page until a page has bit 4 of its type set or the payload end is reached.
        // Each skip covers the header and the body.
        while ((this.pageHeader.type & 4) != 4 && input.getPosition() < this.payloadEnd) {
            this.pageHeader.populate(input, false);
            input.skipFully(this.pageHeader.headerSize + this.pageHeader.bodySize);
        }
        return this.pageHeader.granulePosition;
    }

    public void ensureSyncAtEnd(ExtractorInput input) throws IOException, InterruptedException {
        if (!findOggCapturePattern(input, this.payloadEnd)) {
            throw new EOFException();
        }
    }

    // 查找 "OggS" 页同步标记
    public final boolean findOggCapturePattern(ExtractorInput input, long limit) throws IOException, InterruptedException {
        // Adding 3 still finds a pattern that starts just before limit, but the search never goes
        // past payloadEnd.
        limit = Math.min(limit + 3, this.payloadEnd);
        byte[] buffer = new byte[2048];
        int peekLength = 2048;
        while (true) {
            if (input.getPosition() + peekLength > limit) {
                // Shrinks the last peek to what remains. Fewer than 4 bytes cannot hold the 4-byte
                // pattern.
                peekLength = (int) (limit - input.getPosition());
                if (peekLength < 4) {
                    return false;
                }
            }
            input.peekFully(buffer, 0, peekLength, false);
            int i = 0;
            while (i < peekLength - 3) {
                if (buffer[i] == (byte) 79 && buffer[i + 1] == (byte) 103 && buffer[i + 2] == (byte) 103 && buffer[i + 3] == (byte) 83) {
                    // Leaves the input on the first byte of the pattern.
                    input.skipFully(i);
                    return true;
                }
                i++;
            }
            // Advances all but the last 3 bytes, so a pattern split across two peeks is found in
            // the next one.
            input.skipFully(peekLength - 3);
        }
    }

    public final void skipToGranule(ExtractorInput input) throws IOException, InterruptedException {
        this.pageHeader.populate(input, false);
        // Skips whole pages while their granule is at or before the target, recording each page
        // end as lowerPosition and lowerGranule. It stops on the first page past the target.
        while (this.pageHeader.granulePosition <= this.targetGranule) {
            input.skipFully(this.pageHeader.headerSize + this.pageHeader.bodySize);
            this.lowerPosition = input.getPosition();
            this.lowerGranule = this.pageHeader.granulePosition;
            this.pageHeader.populate(input, false);
        }
        // Discards the bytes peeked by the last populate, so reading resumes at the start of that
        // page.
        input.resetPeekPosition();
    }

    /**
     * Created only when totalGranules is non-zero, so dividing by it below is defined. It assumes
     * granules are spread evenly over the payload bytes.
     */
    public final class OggSeekMap implements SeekMap {
        public OggSeekMap() {
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // 将时间换算为 granule 位置
            long position = DefaultOggSeeker.this.streamReader.convertTimeToGranule(timeUs);

            // 获取到数据的偏移值payloadStart(头) payloadEnd(尾)
            long start = DefaultOggSeeker.this.payloadStart;
            long end = DefaultOggSeeker.this.payloadEnd;
            // constrainValue(不低于最小值 不高于最大值)
            position = Util.constrainValue(start + ((position * (end - start)) / DefaultOggSeeker.this.totalGranules) - 30000, start, end - 1);
            // Returns one point at the estimate. With start 0, end 1,000,000 and a granule at half
            // the total, for example, it gives 500000 - 30000 = 470000, clamped into [start, end -
            // 1].
            return new SeekPoints(new SeekPoint(timeUs, position));
        }

        @Override
        public long getDurationUs() {
            // The total granule count converted to time by the stream reader.
            return DefaultOggSeeker.this.streamReader.convertGranuleToTime(DefaultOggSeeker.this.totalGranules);
        }
    }
}
