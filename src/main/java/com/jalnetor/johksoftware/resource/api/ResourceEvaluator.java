package com.jalnetor.johksoftware.resource.api;

import java.net.URL;

/** A ResourceEvaluator tells whether it can load classes from a system resource, and gives their loader. */
public interface ResourceEvaluator {

  boolean canLoad(URL systemResource);

  ClassResourceLoader getLoader(URL systemResource, String resourceName);
}
