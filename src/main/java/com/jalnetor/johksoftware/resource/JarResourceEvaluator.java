/*
 * Accepts URLs whose protocol matches JarResourceLoader.JAR_PROTOCOL, ignoring case, and builds a
 * JarResourceLoader from the jar's own location inside the URL.
 */
package com.jalnetor.johksoftware.resource;

import com.jalnetor.johksoftware.resource.api.ClassResourceLoader;
import com.jalnetor.johksoftware.resource.api.ResourceEvaluator;

import java.net.MalformedURLException;
import java.net.URL;

public class JarResourceEvaluator implements ResourceEvaluator {

  public boolean canLoad(URL systemResource) {
    return JarResourceLoader.JAR_PROTOCOL.equalsIgnoreCase(systemResource.getProtocol());
  }

  public ClassResourceLoader getLoader(URL systemResource, String resourceName) {
    try {
      String resourceFileName = systemResource.getFile();
      // For jar:file:/lib/a.jar!/com/Foo.class the file part is file:/lib/a.jar!/com/Foo.class, so
      // splits[0] is file:/lib/a.jar.
      String[] splits = resourceFileName.split("!");
      return new JarResourceLoader(new URL(splits[0]));
    }
    catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }
}
