/*
 * Fluent builder base that uses a self-typed parameter, so subclass setters chain without casts.
 */
package com.norvira.lighted.ads;

/**
 * Collects a request's class, resource spec and options; each setter returns the builder itself.
 */
public abstract class BaseBuilder<T extends BaseBuilder<T>> {

    public Class<?> clazz;
    public ResourceSpec resourceSpec;
    public Options options;

    public T withClass(Class<?> clazz) {
        this.clazz = clazz;
        return self();
    }

    public T withSpec(ResourceSpec resourceSpec) {
        this.resourceSpec = resourceSpec;
        return self();
    }

    public T withOptions(Options options) {
        this.options = options;
        return self();
    }

    @SuppressWarnings("unchecked")
    public final T self() {
        // The unchecked cast holds because each subclass passes itself as T.
        return (T) this;
    }
}
