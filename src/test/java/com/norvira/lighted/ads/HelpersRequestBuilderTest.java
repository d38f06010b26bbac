/*
 * Checks two small value types: the RequestBuilder factories, each of which is expected to fill
 * exactly one field and leave the other null, and MultiClassKey equality, which must match on
 * every class slot (a null third slot included) and be symmetric.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HelpersRequestBuilderTest {

    @Test
    public void factoriesSetOneFieldEach() {
        RequestBuilder byClass = RequestBuilder.forClass(String.class);
        assertSame(String.class, byClass.clazz);
        assertNull(byClass.resourceSpec);
        ResourceSpec spec = new ResourceSpec();
        RequestBuilder bySpec = RequestBuilder.forSpec(spec);
        assertSame(spec, bySpec.resourceSpec);
        assertNull(bySpec.clazz);
        Options options = new Options();
        assertSame(options, RequestBuilder.forOptions(options).options);
    }

    @Test
    public void multiClassKeysCompareByTheirClasses() {
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(key.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        // A null third slot against Long must compare unequal in both directions, so the null case
        // is checked on each side of equals.
        assertFalse(key.equals(new MultiClassKey(String.class, Integer.class, Long.class)));
        assertFalse(new MultiClassKey(String.class, Integer.class, Long.class).equals(key));
        // An anonymous subclass holding the same three classes must still be unequal, so equality
        // depends on the concrete class as well as the slots.
        assertFalse(key.equals(new MultiClassKey(String.class, Integer.class, null) { }));
    }
}
