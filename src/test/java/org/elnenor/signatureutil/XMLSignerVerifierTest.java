/*
 * Drives the XMLSignerVerifier menu through its main method by replacing standard input with typed
 * lines and capturing what it prints; standard input is restored after each test.
 */
package org.elnenor.signatureutil;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;

public class XMLSignerVerifierTest {

    private final InputStream stdin = System.in;

    @After
    public void restoreStdin() {
        System.setIn(stdin);
    }

    /** Standard input that hands over one line per read, as a terminal does: each menu branch opens its own Scanner. */
    private static void type(String... lines) {
        // Every line, the last included, ends in a newline, so a line-reading Scanner completes
        // each answer.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(UTF_8)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Copies bytes until len is reached, input ends, or a newline has been copied, so
                // one read never returns more than one line and no Scanner can buffer answers
                // meant for a later one.
                int n = 0;
                for (int c; n < len && (c = read()) != -1; ) {
                    b[off + n++] = (byte) c;
                    if (c == '\n') {
                        break;
                    }
                }
                // Returns -1 only when nothing was read for a non-zero request, which marks end of
                // input; a zero-length request gives 0.
                return n == 0 && len > 0 ? -1 : n;
            }

            @Override
            public synchronized int available() {
                return 0;
            }
        });
    }

    @Test
    public void rejectsChoiceOutsideMenu() throws Exception {
        type("4");
        String printed = TestFiles.printed(() -> XMLSignerVerifier.main(new String[0]));

        assertTrue(printed, printed.contains("Invalid Choice."));
    }

    @Test
    public void choiceThreeChecksXmlPath() throws Exception {
        type("3", "no-such-response.json", TestFiles.resource("test-cert.cer"));
        String printed = TestFiles.printed(() -> XMLSignerVerifier.main(new String[0]));

        assertTrue(printed, printed.contains("Enter the Path of public Certificate"));
        assertTrue(printed, printed.contains("Invalid XML File Path Entered. Please check the file Path"));
    }
}
