/*
 * Accepts URLs whose protocol matches FileResourceLoader.FILE_PROTOCOL, ignoring case, and builds
 * a FileResourceLoader rooted at the directory above the resource's top-level path.
 */
package com.jalnetor.johksoftware.resource;

import com.jalnetor.johksoftware.resource.api.ClassResourceLoader;
import com.jalnetor.johksoftware.resource.api.ResourceEvaluator;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class FileResourceEvaluator implements ResourceEvaluator {

  public boolean canLoad(URL systemResource) {
    return FileResourceLoader.FILE_PROTOCOL.equalsIgnoreCase(systemResource.getProtocol());
  }

  public ClassResourceLoader getLoader(URL systemResource, String resourceName) {
    try {
      String resourceFileName = systemResource.getFile();
      // Climbs one parent per name segment: for name com/foo/Bar.class and file
      // /x/classes/com/foo/Bar.class, three steps reach /x/classes.
      int length = resourceName.split("/").length;
      File file = new File(resourceFileName);
      for (int i = 0; i < length; i++) {
        file = file.getParentFile();
      }
      return new FileResourceLoader(file.toURI().toURL());
    }
    catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }
}
