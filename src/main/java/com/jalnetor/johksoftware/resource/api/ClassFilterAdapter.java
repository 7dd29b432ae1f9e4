/*
 * Every check returns true, so a subclass overrides only the checks it needs;
 * BaseClassResourceLoader passes a fresh instance when no filter is given.
 */
package com.jalnetor.johksoftware.resource.api;

/** ClassFilterAdapter accepts everything; override only what needs filtering. */
public class ClassFilterAdapter implements ClassFilter {

  public boolean evaluatePackage(String packageName) {
    return true;
  }

  public boolean evaluateDirectoryName(String directoryName) {
    return true;
  }

  public boolean evaluateClassName(String className) {
    return true;
  }

  public boolean evaluateClass(Class<?> cls) {
    return true;
  }
}
