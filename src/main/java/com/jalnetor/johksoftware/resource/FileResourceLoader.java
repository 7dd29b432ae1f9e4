/*
 * Finds classes by walking a directory tree under a decoded base path, mapping each subdirectory
 * to a package name and each .class file to a fully qualified class name. The constructor decodes
 * the URL's file path once. It then keeps decoding until a pass changes nothing. getClasses
 * recurses through the subdirectories and consults the ClassFilter for the package, each directory
 * name, each class name and each loaded class. getClass runs a full search and returns one element
 * of the result.
 */
package com.jalnetor.johksoftware.resource;

import com.jalnetor.johksoftware.resource.api.BaseClassResourceLoader;
import com.jalnetor.johksoftware.resource.api.ClassFilter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/** FileResourceLoader recurses a file system directory tree in order to find class files. */
class FileResourceLoader extends BaseClassResourceLoader {

  public static final String FILE_PROTOCOL = "file";
  protected String baseClassPath;

  FileResourceLoader(URL baseClassPathURL) {
    try {
      String file = baseClassPathURL.getFile();
      String previous = "";
      baseClassPath = URLDecoder.decode(file, "UTF-8");
      // Decoding repeats until the string stops changing, so a path encoded twice, such as
      // "%2520", becomes "%20" and then a space.
      while (!baseClassPath.equals(previous)) {
        previous = baseClassPath;
        baseClassPath = URLDecoder.decode(baseClassPath, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  protected <E> Set<Class<? extends E>> getClasses(
      String packageName,
      Class<E> collectionTypeClass,
      ClassFilter classFilter,
      boolean returnFirst) {
    Set<Class<? extends E>> classes = new HashSet<>();
    File directory = null;
    String packageFileName = "";
    try {
      // Dots become slashes, so base "/app" with package "a.b" gives "/app/a/b". An empty package
      // gives "/app/".
      packageFileName = baseClassPath + '/' + packageName.replace('.', '/');
      directory = new File(packageFileName);
    } catch (NullPointerException x) {
      throw new RuntimeException(packageFileName + " does not appear to be a valid package", x);
    }
    if (directory.exists()) {
      File[] files = directory.listFiles();
      for (File file : files) {
        String fileName = file.getName();
        if (file.isDirectory()) {
          if (classFilter.evaluatePackage(packageName)
              && classFilter.evaluateDirectoryName(fileName)) {
            if (!StringUtils.isEmpty(packageName)) {
              // The dot is added only when the package is non-empty, so a top-level directory "x"
              // becomes package "x" rather than ".x".
              fileName = '.' + fileName;
            }
            String newPackageName = packageName + fileName;
            classes.addAll(getClasses(newPackageName, collectionTypeClass, classFilter, false));
            // Stops after the first accepted subdirectory even if it yielded no classes. Recursive
            // calls always pass false.
            if (returnFirst) {
              return classes;
            }
          }
        } else if (fileName.endsWith(".class")) {
          // Removes the six characters of ".class".
          String className = fileName.substring(0, fileName.length() - 6);
          String fullyQualifiedClassName =
              StringUtils.isEmpty(packageName) ? className : packageName + '.' + className;
          if (classFilter.evaluateClassName(fullyQualifiedClassName)) {
            Class<? extends E> cls = getImplementedClass(fullyQualifiedClassName, collectionTypeClass);
            if (cls != null && classFilter.evaluateClass(cls)) {
              classes.add(cls);
            }
            if (returnFirst) {
              return classes;
            }
          }
        }
      }
    } else {
      // A missing package directory throws instead of returning an empty set.
      throw new RuntimeException(packageName + " does not appear to be a valid package");
    }
    return classes;
  }

  public <E> Class<? extends E> getClass(String packageName, Class<E> collectionTypeClass, ClassFilter classFilter) {
    Set<Class<? extends E>> classes = getClasses(packageName, collectionTypeClass, classFilter, false);
    // HashSet order is unspecified, so when several classes match, which one comes back is not
    // fixed. Returns null when none match.
    return classes.isEmpty() ? null : classes.iterator().next();
  }
}
