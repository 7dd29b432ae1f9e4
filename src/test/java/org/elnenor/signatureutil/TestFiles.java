package org.elnenor.signatureutil;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.rules.TemporaryFolder;

/** Test data: the keystore and certificate made with keytool, and responses signed and wrapped from them. */
class TestFiles {

    /**
     * Password of test-key.p12.
     */
    static final String KEY_PASS = "changeit";

    static String resource(String name) throws Exception {
        // Resources must be plain files, because turning a resource URL inside a jar into a Path
        // fails.
        return Paths.get(TestFiles.class.getResource("/" + name).toURI()).toString();
    }

    static String unsignedXml() throws Exception {
        return new String(Files.readAllBytes(Paths.get(resource("mandate-response.xml"))), UTF_8);
    }

    /** Signs a copy of the mandate response in the folder with SignXMLContent and returns what it returns. */
    static String signedFile(TemporaryFolder folder) throws Exception {
        File xml = new File(folder.getRoot(), "response.xml");
        // Copied first because the signed file is written beside its input, which keeps it in the
        // temporary folder.
        Files.copy(Paths.get(resource("mandate-response.xml")), xml.toPath());
        return new SignXMLContent().generateDigitalSignature(xml.getPath(), resource("test-key.p12"), KEY_PASS);
    }

    static String signedXml(TemporaryFolder folder) throws Exception {
        return new String(Files.readAllBytes(Paths.get(signedFile(folder))), UTF_8);
    }

    /** Writes the response in its JSON form, {"mandateRespDoc":"<signed XML>"}, and returns its path. */
    static String json(TemporaryFolder folder, String xml) throws Exception {
        JsonObject response = new JsonObject();
        response.addProperty("mandateRespDoc", xml);
        // newFile picks a fresh name on each call, so one test can write several JSON files.
        File file = folder.newFile();
        Files.write(file.toPath(), response.toString().getBytes(UTF_8));
        return file.getPath();
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action and returns what it printed on standard output and error. */
    static String printed(Action action) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Standard output and error share one buffer, so their text appears in the order it was
        // printed.
        PrintStream capture = new PrintStream(buffer, true, "UTF-8");
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // If the action throws, the exception propagates after the restore and the captured text
        // is lost.
        return buffer.toString("UTF-8");
    }
}
