package com.jalnetor.johksoftware.resource;

import com.jalnetor.johksoftware.resource.api.ResourceEvaluator;
import com.jalnetor.johksoftware.resource.spi.ResourceLoaderService;

import java.util.ArrayList;
import java.util.List;

/**
 * FileResourceLoaderService is a service provider for the spi FileResourceLoader which can
 * retrieve classes from a file resource
 */
public class FileResourceLoaderService implements ResourceLoaderService {

  public List<Class<? extends ResourceEvaluator>> getResourceEvaluators() {
    List<Class<? extends ResourceEvaluator>> list = new ArrayList<>();
    list.add(FileResourceEvaluator.class);
    list.add(JarResourceEvaluator.class);
    return list;
  }
}
