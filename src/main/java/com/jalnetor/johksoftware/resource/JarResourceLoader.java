/*
 * Lists classes inside a jar by reading every entry of the jar file and turning each .class entry
 * path into a qualified class name. It keeps those names that pass the package, name and class
 * checks of a ClassFilter. The constructor reduces the jar URL to a plain file path, which each
 * scan URL-decodes and then opens.
 */
package com.jalnetor.johksoftware.resource;

import com.jalnetor.johksoftware.resource.api.ClassFilter;
import com.jalnetor.johksoftware.resource.api.ClassFilterAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** JarResourceLoader handles jar file resources in order to find class files */
class JarResourceLoader extends FileResourceLoader {

  public static final String JAR_PROTOCOL = "jar";
  private String jarFilePath;

  JarResourceLoader(URL jarURL) {
    super(jarURL);
    jarFilePath = jarURL.getFile();
    // Strips the first "file:" prefix and a trailing "!", so file:/lib/a.jar! becomes /lib/a.jar.
    jarFilePath = jarFilePath.replaceFirst("file:", "");
    if (jarFilePath.endsWith("!")) {
      jarFilePath = jarFilePath.substring(0, jarFilePath.length() - 1);
    }
  }

  public Set<Class<?>> getClasses(final String packageName) {
    ClassFilter filter =
        new ClassFilterAdapter() {
          @Override
          public boolean evaluatePackage(String pkgName) {
            // Matches by prefix, so package com.foo also admits com.foo.bar and com.foobar.
            return pkgName.startsWith(packageName);
          }
        };
    return super.getClasses(packageName, filter);
  }

  @Override
  protected <E> Set<Class<? extends E>> getClasses(
      String packageName,
      Class<E> collectionTypeClass,
      ClassFilter classFilter,
      boolean returnFirst) {
    JarFile jarFile;
    try {
      // Decodes URL escapes such as %20 so the path names the real file on disk.
      String truePath = URLDecoder.decode(jarFilePath, "UTF-8");
      jarFile = new JarFile(truePath);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    List<JarEntry> list = Collections.list(jarFile.entries());
    Set<Class<? extends E>> classes = new HashSet<>();

    for (JarEntry entry : list) {
      if (!entry.isDirectory()) {
        String fileName = entry.getName();
        if (fileName.endsWith(".class")) {
          int lastSlash = fileName.lastIndexOf("/");
          String newPackageName = lastSlash < 0 ? "" : fileName.substring(0, lastSlash).replace("/", ".");
          // Drops the six characters of ".class": com/foo/Bar.class gives package com.foo and
          // class com.foo.Bar, while an entry at the jar root gets an empty package.
          String className = fileName.substring(lastSlash + 1, fileName.length() - 6);
          String fullyQualifiedClassName = newPackageName.isEmpty() ? className : newPackageName + "." + className;
          if (classFilter.evaluatePackage(newPackageName)
              && classFilter.evaluateClassName(fullyQualifiedClassName)) {
            Class<? extends E> cls = getImplementedClass(fullyQualifiedClassName, collectionTypeClass);
            if (cls != null && classFilter.evaluateClass(cls)) {
              classes.add(cls);
            }
            // When returnFirst is set, this returns after the first entry that passes the package
            // and name checks, even if that class was not added.
            if (returnFirst) {
              return classes;
            }
          }
        }
      }
    }

    return classes;
  }
}
