/*
 * Lets a test feed text to code reading System.in and collect what it prints: run swaps both
 * standard streams for in-memory UTF-8 ones around the body and restores them even when it throws.
 */
package open.phasemargin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs a routine with the given text on System.in and returns what it printed. */
public final class OtherIo {
    public interface Body {
        void run() throws Exception;
    }

    public static String run(String input, Body body) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            body.run();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // CRLF pairs become \n, so expected text matches whatever line separator println used.
        return buf.toString("UTF-8").replace("\r\n", "\n");
    }
}
