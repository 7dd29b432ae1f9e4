/*
 * Tests the class scanner the way a caller reaches it. Each ResourceLoaderService found through
 * ServiceLoader names evaluator types, the first evaluator whose canLoad accepts the resource URL
 * supplies a ClassResourceLoader, and that loader lists or picks the classes of a package. The
 * cases cover a package in a directory, a package inside a jar, a class file at a jar's root, a
 * single type picked through a filter, and a package that does not exist.
 */
package com.jalnetor.johksoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.annotations.SerializedName;
import com.jalnetor.johksoftware.resource.FileResourceEvaluator;
import com.jalnetor.johksoftware.resource.JarResourceEvaluator;
import com.jalnetor.johksoftware.resource.api.ClassFilterAdapter;
import com.jalnetor.johksoftware.resource.api.ClassResourceLoader;
import com.jalnetor.johksoftware.resource.api.ResourceEvaluator;
import com.jalnetor.johksoftware.resource.spi.ResourceLoaderService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.elnenor.util.BankResToNpciJAXBContext;
import org.elnenor.util.BankResponseToNpciJSON;
import org.elnenor.util.GsonInstance;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The class scanner as its callers use it: found through ServiceLoader, outside its own package. */
public class ResourceLoaderServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the loader of the first accepting evaluator, in ServiceLoader order and then list
     * order; each evaluator type needs a no-argument constructor reachable from here.
     */
    private static ClassResourceLoader loaderFor(String resourceName) throws Exception {
        // The name is slash-separated and resolved by the system class loader, giving a file: URL
        // for a compiled folder or a jar: URL for a library.
        URL url = ClassLoader.getSystemResource(resourceName);
        for (ResourceLoaderService service : ServiceLoader.load(ResourceLoaderService.class)) {
            for (Class<? extends ResourceEvaluator> type : service.getResourceEvaluators()) {
                ResourceEvaluator evaluator = type.getDeclaredConstructor().newInstance();
                if (evaluator.canLoad(url)) {
                    return evaluator.getLoader(url, resourceName);
                }
            }
        }
        // Reached when no evaluator accepts, so the test fails here instead of going on with no
        // loader.
        throw new AssertionError("No evaluator loads " + url);
    }

    @Test
    public void findsClassesOfPackageInFolder() throws Exception {
        // Equality, not containment: the loader must return exactly these three classes of the
        // package and nothing more.
        assertEquals(new HashSet<>(Arrays.asList(GsonInstance.class, BankResponseToNpciJSON.class, BankResToNpciJAXBContext.class)),
                loaderFor("org/elnenor/util").getClasses("org.elnenor.util"));
    }

    @Test
    public void findsClassesOfPackageInJar() throws Exception {
        // Gson's annotations sit inside a jar, so this case reads jar entries instead of directory
        // files.
        Set<Class<?>> classes = loaderFor("com/google/gson/annotations").getClasses("com.google.gson.annotations");

        assertTrue(classes.contains(SerializedName.class));
        for (Class<?> cls : classes) {
            assertEquals("com.google.gson.annotations", cls.getPackage().getName());
        }
    }

    @Test
    public void skipsClassFileAtJarRoot() throws Exception {
        File jar = folder.newFile("root.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // An entry with no directory lies outside any package and must be skipped; both
            // entries are empty, so the expected class can only come from the test's own class
            // path.
            out.putNextEntry(new ZipEntry("module-info.class"));
            out.putNextEntry(new ZipEntry("com/google/gson/annotations/SerializedName.class"));
        }
        // Builds a jar: URL that points inside the jar at the package folder, the shape
        // getSystemResource gives for a package in a library.
        URL url = new URL("jar:" + jar.toURI().toURL() + "!/com/google/gson/annotations");

        assertEquals(new HashSet<>(Arrays.asList(SerializedName.class)),
                new JarResourceEvaluator().getLoader(url, "com/google/gson/annotations").getClasses("com.google.gson.annotations"));
    }

    @Test
    public void getClassTakesOnlyTheType() throws Exception {
        Class<? extends ResourceEvaluator> evaluator = loaderFor("com/jalnetor/johksoftware/resource")
                .getClass("com.jalnetor.johksoftware.resource", ResourceEvaluator.class, new ClassFilterAdapter() {
                    // Only evaluateDirectoryName is overridden, and it rejects every directory
                    // name.
                    @Override
                    public boolean evaluateDirectoryName(String directoryName) {
                        return false;
                    }
                });

        // Either evaluator passes, since which one is found first is not fixed; the message shows
        // what came back, including null.
        assertTrue(String.valueOf(evaluator), evaluator == FileResourceEvaluator.class || evaluator == JarResourceEvaluator.class);
    }

    @Test
    public void rejectsMissingPackage() throws Exception {
        try {
            // The URL belongs to a real package, but the package name asked for has no classes, so
            // the loader is expected to throw with the message below.
            loaderFor("org/elnenor/util").getClasses("org.elnenor.nothing");
            fail();
        } catch (RuntimeException e) {
            assertEquals("org.elnenor.nothing does not appear to be a valid package", e.getMessage());
        }
    }
}
