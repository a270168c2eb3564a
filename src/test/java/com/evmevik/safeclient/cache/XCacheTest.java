package com.evmevik.safeclient.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.ArrayList;
import java.util.Arrays;

/** The login identity (driver_id/token) lives in this cache. */
public class XCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storesReadsAndForgets() {
        XCache cache = XCache.get(folder.getRoot(), 1024 * 1024, Integer.MAX_VALUE);
        cache.put("token", "abc");
        cache.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        XCache again = XCache.get(folder.getRoot(), 1024 * 1024, Integer.MAX_VALUE);
        assertEquals("abc", again.getAsString("token"));
        assertEquals(Arrays.asList("a", "b"), again.getAsObject("list"));
        assertNull(again.getAsString("list"));
        again.remove("token");
        assertNull(again.getAsString("token"));
        again.put("list", (String) null);
        assertNull(again.getAsObject("list"));
        cache.put("x", "1");
        cache.clear();
        assertNull(cache.getAsString("x"));
    }

    @Test
    public void keepsWithinMaxCount() throws InterruptedException {
        XCache cache = XCache.get(folder.getRoot(), 1024 * 1024, 2);
        cache.put("a", "1");
        Thread.sleep(1100);
        cache.put("b", "2");
        Thread.sleep(1100);
        cache.put("c", "3");
        assertNull(cache.getAsString("a"));
        assertEquals("3", cache.getAsString("c"));
    }
}
