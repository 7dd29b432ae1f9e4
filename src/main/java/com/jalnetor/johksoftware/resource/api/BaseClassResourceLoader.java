/*
 * Routes both public lookups into one abstract scan, using an accept-all filter and Object as the
 * type, with returnFirst false so the scan collects every match rather than stopping at the first.
 */
package com.jalnetor.johksoftware.resource.api;

import java.util.Set;

/** BaseClassResourceLoader leaves to its subclasses only how the classes of a package are found. */
public abstract class BaseClassResourceLoader implements ClassResourceLoader {

  public Set<Class<?>> getClasses(String packageName) {
    return getClasses(packageName, new ClassFilterAdapter());
  }

  public Set<Class<?>> getClasses(String packageName, ClassFilter classFilter) {
    return getClasses(packageName, Object.class, classFilter, false);
  }

  protected abstract <E> Set<Class<? extends E>> getClasses(
      String packageName,
      Class<E> collectionTypeClass,
      ClassFilter classFilter,
      boolean returnFirst);

  protected <E> Class<? extends E> getImplementedClass(String className, Class<E> collectionTypeClass) {
    try {
      Class<?> cls = Class.forName(className);
      // A class that loads but is not a subtype of collectionTypeClass yields null, while a name
      // that cannot be found throws an unchecked RuntimeException instead.
      return collectionTypeClass.isAssignableFrom(cls) ? cls.asSubclass(collectionTypeClass) : null;
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }
}
