/*
 * Runs ExampleHost.main end to end on four typed lines fed through a swapped System.in, capturing
 * System.out, then checks the printed lines and the waypoint file written into the temporary
 * folder.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleHostTest {
    @Test
    void runsTheTypedLinesThroughTheMod(@TempDir Path folder) throws Exception {
        String input = String.join("\n",
                "/xaerowp coords",
                "/xaerowp create \"North Base\" 10 64 -20 NB red",
                "xaerowp create @a Mine 1 12 3",
                "?/xaerowp create Home 1 2 3 H r");
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = System.in;
        // Both real streams are kept and restored in finally, even if main throws, so later tests
        // don't read or print through the byte buffers.
        PrintStream out = System.out;
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
            ExampleHost.main(new String[]{folder.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }

        // Steve's own command feedback prints through his chat, so the third line is [Steve]; the
        // completion line only lists red and saves nothing.
        assertEquals(List.of(
                "[Steve] Click to copy: /xaerowp create \"Name\" 12 70 -5",
                "[Steve] Waypoints created: 1, skipped: 0.",
                "[Steve] Sent 1 waypoint(s) to 1 player(s) (silent: false).",
                "[Steve] Waypoints created: 1, skipped: 0.",
                "[console] Sent 1 waypoint(s) to 1 player(s) (silent: false).",
                "[Steve] completions: red"), output.toString(StandardCharsets.UTF_8).lines().toList());
        // A given symbol and color are kept (NB, RED), while the console's create gets Mi and
        // WHITE.
        assertEquals(List.of("North Base:NB:10:64:-20:RED", "Mine:Mi:1:12:3:WHITE"),
                Files.readAllLines(folder.resolve("overworld.txt")));
    }
}
