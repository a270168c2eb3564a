package com.evmevik.safeclient.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XCacheTest {

    private File dir() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "XCache");
    }

    @Test
    public void valuesSurviveANewInstanceOnTheSameDirectoryUntilRemoved() {
        XCache first = XCache.get(dir(), 50 * 1024 * 1024, Integer.MAX_VALUE);
        first.put("token", "abc123");
        first.put("list", new ArrayList<>(Arrays.asList("a", "b")));

        XCache next = XCache.get(dir(), 50 * 1024 * 1024, Integer.MAX_VALUE);
        assertEquals("abc123", next.getAsString("token"));
        assertEquals(Arrays.asList("a", "b"), next.getAsObject("list"));

        next.remove("token");
        assertNull(XCache.get(dir(), 50 * 1024 * 1024, Integer.MAX_VALUE).getAsString("token"));
    }

    @Test
    public void theOldestEntryGoesWhenMaxCountIsPassed() throws Exception {
        XCache cache = XCache.get(dir(), 50 * 1024 * 1024, 2);
        cache.put("a", "1");
        new File(dir(), String.valueOf("a".hashCode())).setLastModified(1000);
        cache.put("b", "2");
        new File(dir(), String.valueOf("b".hashCode())).setLastModified(2000);
        cache.put("c", "3");
        assertNull(cache.getAsString("a"));
        assertEquals("2", cache.getAsString("b"));
        assertEquals("3", cache.getAsString("c"));
    }
}
