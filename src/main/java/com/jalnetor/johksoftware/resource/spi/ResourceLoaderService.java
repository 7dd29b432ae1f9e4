package com.jalnetor.johksoftware.resource.spi;

import com.jalnetor.johksoftware.resource.api.ResourceEvaluator;

import java.util.List;

/** A ResourceLoaderService names the ResourceEvaluators that it provides; found through ServiceLoader. */
public interface ResourceLoaderService {

  List<Class<? extends ResourceEvaluator>> getResourceEvaluators();
}
