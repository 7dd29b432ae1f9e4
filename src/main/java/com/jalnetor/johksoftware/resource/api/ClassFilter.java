package com.jalnetor.johksoftware.resource.api;

/** A ClassFilter decides which packages, directories and classes a loader takes. */
public interface ClassFilter {

  boolean evaluatePackage(String packageName);

  boolean evaluateDirectoryName(String directoryName);

  boolean evaluateClassName(String className);

  boolean evaluateClass(Class<?> cls);
}
