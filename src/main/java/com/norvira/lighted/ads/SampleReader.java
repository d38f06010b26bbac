/*
 * Contract for reading from a DataSpec into a set OutputTarget, with a reset.
 */
package com.norvira.lighted.ads;

import java.io.IOException;

public interface SampleReader {
    void setOutput(OutputTarget target);
    void reset();
    boolean readNext(DataSpec spec) throws IOException, InterruptedException;

}
