/*
 * Robolectric tests of MergedCallbacks, a class whose constructor id selects what an instance
 * does. The ids cover JSON parsing, cursor and database reading, and component factories.
 * Robolectric supplies android.util.JsonReader and a working SQLite, so plain JVM tests could not
 * run these.
 */
package com.amplifyframework.rx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import buildid.BuildIdMapping;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class MergedCallbacksTest {
    /**
     * Feeds the text through a JsonReader to the MergedCallbacks with that id and returns what it
     * builds.
     */
    private static Object parse(int id, String json) throws Exception {
        return new MergedCallbacks(id).d(new JsonReader(new StringReader(json)));
    }

    @Test
    public void buildIdMappingIsParsedAndUnknownKeysSkipped() throws Exception {
        // An unknown key, here one holding a nested object and array, is skipped, and key order in
        // the JSON does not matter.
        Object parsed = parse(16, "{\"buildId\":\"b1\",\"extra\":{\"x\":[1,{}]},\"arch\":\"arm64\",\"libraryName\":\"libc.so\"}");
        BuildIdMapping byHand = new BuildIdMapping("arm64", "libc.so", "b1");
        // The parsed value equals one built by hand and agrees with it on hashCode and toString.
        assertEquals(byHand, parsed);
        assertEquals(byHand.hashCode(), parsed.hashCode());
        assertEquals("BuildIdMappingForArch{arch=arm64, libraryName=libc.so, buildId=b1}", parsed.toString());
        assertNotEquals(new BuildIdMapping("arm64", "libc.so", "b2"), parsed);
    }

    @Test
    public void missingRequiredFieldsAreNamed() {
        // The message names the absent required fields: arch and buildId when only libraryName is
        // given.
        assertEquals("Missing required properties: arch buildId", assertThrows(IllegalStateException.class,
                () -> parse(16, "{\"libraryName\":\"l\"}")).getMessage());
        assertEquals("Missing required properties: contents", assertThrows(IllegalStateException.class,
                () -> parse(13, "{\"filename\":\"f\"}")).getMessage());
    }

    @Test
    public void fileContentsAndThreadFramesAreRead() throws Exception {
        b8.c0_2 file = (b8.c0_2) parse(13, "{\"contents\":\"aGVsbG8=\",\"filename\":\"log.txt\",\"x\":null}");
        assertEquals("log.txt", file.filename);
        // contents arrives as base64 text and reads back as the bytes of hello; the null extra key
        // is ignored.
        assertEquals("hello", new String(file.contents, StandardCharsets.UTF_8));
        x5.d_2 thread = (x5.d_2) parse(17, "{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":10,\"offset\":1.5}]}");
        assertEquals(Integer.valueOf(4), thread.A);
        // Frame numbers keep their JSON form, so whole numbers become Long and decimals Double, as
        // with pc 10 and offset 1.5.
        assertEquals(Map.of("pc", 10L, "offset", 1.5), thread.B.get(0));
    }

    @Test
    public void cursorHelpersReadQueries() {
        // A null path gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE b (v BLOB)");
        // On empty results, id 8 yields null and id 5 yields false.
        assertNull(new MergedCallbacks(8).apply(db.rawQuery("SELECT rowid FROM b", null)));
        assertEquals(false, new MergedCallbacks(5).apply(db.rawQuery("SELECT v FROM b", null)));
        db.execSQL("INSERT INTO b VALUES (?), (?)", new Object[] {new byte[] {1, 2, 3}, new byte[] {4, 5}});
        // With two rows, id 2 returns the count as a long, id 5 returns true, and id 7 returns the
        // blobs joined in row order: {1,2,3} then {4,5}.
        assertEquals(2L, new MergedCallbacks(2).apply(db.rawQuery("SELECT count(*) FROM b", null)));
        assertEquals(true, new MergedCallbacks(5).apply(db.rawQuery("SELECT v FROM b", null)));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5},
                (byte[]) new MergedCallbacks(7).apply(db.rawQuery("SELECT v FROM b ORDER BY rowid", null)));

        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (context_id INTEGER)");
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events VALUES (1)");
        // Of the two contexts, only the one that events references comes back, with priority 2
        // read as HIGHEST and extras read from base64.
        List contexts = (List) new MergedCallbacks(0).apply(db);
        TransportContext context = (TransportContext) contexts.get(0);
        assertEquals(1, contexts.size());
        assertEquals("cct", context.getBackendName());
        assertEquals(Priority.HIGHEST, context.getPriority());
        assertArrayEquals(new byte[] {1, 2}, context.getExtras());
    }

    @Test
    public void componentFactoriesGiveExecutorsAndOneSharedRegistrar() {
        u8.a_2 version = new u8.a_2();
        // The runtime runs its work inline on the calling thread.
        ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.intoSet(version, u8.a_2.class)).build();
        for (int id = 0; id < 3; id++) {
            // Ids 0 to 2 each give a scheduled executor that is the same instance on every call,
            // and ids 0 and 1 give different ones.
            assertTrue(new MergedCallbacks(id).create(container) instanceof ScheduledExecutorService);
            assertSame(new MergedCallbacks(id).create(container), new MergedCallbacks(id).create(container));
        }
        assertNotSame(new MergedCallbacks(0).create(container), new MergedCallbacks(1).create(container));
        // Id 5 builds a u8.b_2 whose libraryVersions is the set registered above, and two builds
        // share one registrar.
        u8.b_2 first = (u8.b_2) new MergedCallbacks(5).create(container);
        assertEquals(Collections.singleton(version), first.libraryVersions);
        assertSame(first.registrar, ((u8.b_2) new MergedCallbacks(5).create(container)).registrar);
    }
}
