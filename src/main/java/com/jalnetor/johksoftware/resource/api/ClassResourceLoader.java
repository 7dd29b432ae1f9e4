package com.jalnetor.johksoftware.resource.api;

import java.util.Set;

/** A ClassResourceLoader finds the classes of a package. */
public interface ClassResourceLoader {

  Set<Class<?>> getClasses(String packageName);

  <E> Class<? extends E> getClass(String packageName, Class<E> collectionTypeClass, ClassFilter classFilter);
}
