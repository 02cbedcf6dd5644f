package reflect;

import collections.MapUtilsKt;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import reflect.internal.CollectionToArrayKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StandardLibraryCopiesTest {

    /** Reports one size and iterates over other elements, as a collection changing underneath. */
    private static Collection<Object> sized(int size, Object... elements) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(elements).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void emptyMapIsEmptyAndReadOnly() {
        Map<String, String> map = MapUtilsKt.emptyMap();
        assertTrue(map.isEmpty());
        assertNull(map.get("key"));
        try {
            map.put("key", "value");
            throw new AssertionError("put went through");
        } catch (UnsupportedOperationException expected) {
            assertTrue(map.isEmpty());
        }
    }

    @Test
    public void javaGivesTheClassAndForAPrimitiveItsWrapper() {
        assertSame(String.class, JvmClassMappingKt.getJava(Reflection.getOrCreateKotlinClass(String.class)));
        assertSame(Integer.class, JvmClassMappingKt.getJava(Reflection.getOrCreateKotlinClass(int.class)));
    }

    @Test
    public void toArrayTrustsTheIteratorOverTheSize() {
        List<Object> twelve = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        assertArrayEquals(twelve.toArray(), CollectionToArrayKt.toArray(sized(10, twelve.toArray())));
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.toArray(sized(3, "a", "b")));
        assertEquals(0, CollectionToArrayKt.toArray(Collections.emptyList()).length);
    }

    @Test
    public void toArrayIntoAnArrayFillsItOrMakesOneOfItsType() {
        Object[] room = {"x", "x", "x", "x"};
        assertSame(room, CollectionToArrayKt.toArray(Arrays.asList("a", "b"), room));
        assertArrayEquals(new Object[]{"a", "b", null, "x"}, room);

        Object[] made = CollectionToArrayKt.toArray(sized(2, "a", "b", "c"), new String[1]);
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new Object[]{"a", "b", "c"}, made);
    }
}
