/*
 * Static factories that each make a new RequestBuilder and set one starting value (a class, a
 * ResourceSpec or Options) through the inherited builder methods.
 */
package com.norvira.lighted.ads;

public class RequestBuilder extends BaseBuilder<RequestBuilder> {
    public static RequestBuilder forClass(Class<?> clazz) {
        return new RequestBuilder().withClass(clazz);
    }
    public static RequestBuilder forSpec(ResourceSpec resourceSpec) {
        return new RequestBuilder().withSpec(resourceSpec);
    }

    public static RequestBuilder forOptions(Options options) {
        return new RequestBuilder().withOptions(options);
    }
}
