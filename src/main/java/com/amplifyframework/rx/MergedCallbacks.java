/*
 * Packs many small callbacks into one class, chosen by the id y given at construction. apply
 * serves transport event storage: it lists contexts that have stored events, reads counts, flags
 * and joined blobs from cursors, and raises timeout errors. create returns Firebase components, d
 * reads crash-report JSON objects into value types, and processRegistrar returns a registrar's
 * components. Ids 0 and 4 of apply work as a pair: id 0 runs the query and hands the cursor to a
 * new instance with id 4, which turns the rows into contexts.
 */
package com.amplifyframework.rx;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentContainer;

import buildid.s1_2;

import com.amplifyframework.core.Action;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One class serves many callback interfaces. The id y picks the behaviour, and each method reads
 * only the ids its own switch handles.
 */
public final class MergedCallbacks
		implements
			Action,
			com.google.android.datatransport.runtime.scheduling.persistence.k_2,
			u6.h_2,
			h7.u_2,
			u8.e_2,
			com.google.firebase.components.ComponentRegistrarProcessor,
			com.google.firebase.inject.Deferred.DeferredHandler,
			okhttp3.b_2,
			okhttp3.o_2,
			com.google.firebase.components.ComponentFactory {
	/**
	 * Read by apply, create and d, and each method maps the same number to its own behaviour, so
	 * one id does not mean the same thing across methods.
	 */
	public final int y;

	public MergedCallbacks(int y) {
		this.y = y;
	}

	/**
	 * The value is ignored.
	 */
	@Override
	public void handle(com.google.firebase.inject.Provider value) {

	}

	/**
	 * The type of target depends on y: a database for 0, a Throwable for 1 and 3, and a Cursor for
	 * every other id. A mismatch fails the cast.
	 */
	@Override
	public Object apply(Object target) {
		switch (y) {
			// The join keeps only contexts with at least one event, and distinct removes the
			// repeat rows that a context with many events would produce.
			case 0:
				// Transport contexts that still have events stored.
				return com.google.android.datatransport.runtime.scheduling.persistence.m_2.G(
						((SQLiteDatabase) target).rawQuery(
								"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
								new String[0]),
						new MergedCallbacks(4));
			// Ids 1 and 3 wrap the cause in a timeout exception, so apply never returns for them.
			case 1:
				throw new SynchronizationException("Timed out while trying to open db.", (Throwable) target);
			case 2:
				// Reads a single count. An empty cursor yields 0, where the default id yields
				// null.
				Cursor numRowsCursor = (Cursor) target;
				if (numRowsCursor.moveToNext()) {
					return numRowsCursor.getLong(0);
				}
				return 0L;
			case 3:
				throw new SynchronizationException(
						"Timed out while trying to acquire the lock.",
						(Throwable) target);
			// Columns 1, 2 and 3 follow the SELECT of id 0, that is backend_name, priority and
			// extras; column 0, the row id, is not read.
			case 4:
				Cursor cursor = (Cursor) target;
				List<Object> transportContexts = new ArrayList<>();
				// Each row becomes one TransportContext, so a context appears once only because
				// the id 0 query used distinct.
				while (cursor.moveToNext()) {
					TransportContext.Builder builder = TransportContext.builder();
					builder.setBackendName(cursor.getString(1));
					builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
					// A null extras column stays null. Otherwise the stored Base64 text is decoded
					// back into bytes.
					String extras = cursor.getString(3);
					builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
					transportContexts.add(builder.build());
				}
				// When there are no rows the result is an empty list, never null.
				return transportContexts;
			case 5:
				// True when the query returned any row. The cursor is not moved.
				return ((Cursor) target).getCount() > 0;
			// Moving the cursor both reports whether a next row exists and leaves the cursor on
			// that row for the caller.
			case 6:
				return ((Cursor) target).moveToNext();
			case 7:
				// Concatenates the blobs of all rows.
				Cursor blobCursor = (Cursor) target;
				List<byte[]> blobsList = new ArrayList<>();
				// The first pass sums the lengths so the result is allocated once. For example,
				// blobs of 3 and 5 bytes give an 8-byte array, with the second blob copied at
				// offset 3. The int total must stay below 2^31. No rows give an empty array, not
				// null.
				int blobsLength = 0;
				while (blobCursor.moveToNext()) {
					byte[] b = blobCursor.getBlob(0);
					blobsList.add(b);
					blobsLength += b.length;
				}
				byte[] blob = new byte[blobsLength];
				int offset = 0;
				// The second pass copies from the kept list, because the cursor has already moved
				// past its last row.
				for (int j = 0; j < blobsList.size(); j++) {
					byte[] b2 = blobsList.get(j);
					System.arraycopy(b2, 0, blob, offset, b2.length);
					offset += b2.length;
				}
				return blob;
			default:
				// First column of the first row, or null when there are no rows.
				Cursor cur = (Cursor) target;
				return cur.moveToNext() ? Long.valueOf(cur.getLong(0)) : null;
		}
	}

	/**
	 * For every y, returns whatever list getComponents gives, with no filtering.
	 */
	@Override
	public List processRegistrar(ComponentRegistrar registrar) {
		return registrar.getComponents();
	}

	/**
	 * Ids 0 to 2 call get on three ExecutorsRegistrar fields. The container is used only by id 4
	 * and by the default branch.
	 */
	@Override
	public Object create(ComponentContainer container) {
		switch (y) {
			case 0:
				return ExecutorsRegistrar.a.get();
			case 1:
				return ExecutorsRegistrar.c.get();
			case 2:
				return ExecutorsRegistrar.b.get();
			case 3:
				return u7.m_2.INSTANCE;
			case 4:
				return FirebaseInstallationsRegistrar.a(container);
			default: {
				// Ids 5 and above all build the same kind of object: the set of every u8.a_2 bound
				// in the container, passed with one shared u8.c_2.
				Set set = container.setOf(com.google.firebase.components.Qualified.unqualified(u8.a_2.class));
				// Lazily creates the shared instance with double-checked locking.
				u8.c_2 instance = u8.c_2.A;
				// The double-checked lock ensures only one u8.c_2 instance is ever created.
				if (instance == null) {
					synchronized (u8.c_2.class) {
						// Re-read under the lock, so two threads that both passed the first check
						// still create one instance.
						instance = u8.c_2.A;
						if (instance == null) {
							instance = new u8.c_2(0);
							u8.c_2.A = instance;
						}
					}
				}
				return new u8.b_2(set, instance);
			}
		}
	}

	@Override
	public void call() {
		// Always fails with a NullPointerException.
		throw null;
	}

	/**
	 * Each id from 12 to 19 reads one JSON value. Any other id falls through to c8.a_2.a.
	 */
	public Object d(JsonReader reader) throws IOException {
		// Collects the names of missing required fields, each with a leading space, for the error
		// message.
		String str = "";
		// Ids 13, 16, 17 and 18 read a whole object field by field. Ids 12, 14, 15 and 19 hand the
		// reader to c8.a_2 helpers, and 14 and 15 call the same helper.
		switch (y) {
			case 12:
				return c8.a_2.e(reader);
			case 13: {
				// z takes the filename and A takes the contents; after the loop, a null in either
				// field counts as missing.
				u6.f0_2 fileBuilder = new u6.f0_2(12);
				reader.beginObject();
				while (reader.hasNext()) {
					String key = reader.nextName();
					// Keys must match exactly, including case, so a key such as "Filename" is
					// skipped as unknown.
					switch (key) {
						case "filename": {
							String filename = reader.nextString();
							if (filename == null) {
								throw new NullPointerException("Null filename");
							}
							fileBuilder.z = filename;
							break;
						}
						case "contents": {
							// Contents arrive as Base64 without line wraps.
							byte[] contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
							if (contents == null) {
								throw new NullPointerException("Null contents");
							}
							fileBuilder.A = contents;
							break;
						}
						default:
							// Unknown keys are skipped, so extra fields in the JSON are tolerated.
							reader.skipValue();
					}
				}
				reader.endObject();
				// Checks run only after the whole object is read, so field order does not matter.
				// A missing contents field gives "Missing required properties: contents".
				if (fileBuilder.z == null) {
					str += " filename";
				}
				if (fileBuilder.A == null) {
					str += " contents";
				}
				if (!str.isEmpty()) {
					throw new IllegalStateException("Missing required properties:" + str);
				}
				return new b8.c0_2(fileBuilder.z, fileBuilder.A);
			}
			case 14:
				return c8.a_2.b(reader);
			case 15:
				return c8.a_2.b(reader);
			case 16: {
				// Plain locals take the place of a builder here; each one stays null if its key
				// never appears.
				String arch = null;
				String libraryName = null;
				String buildId = null;
				reader.beginObject();
				while (reader.hasNext()) {
					String name = reader.nextName();
					switch (name) {
						case "arch":
							arch = reader.nextString();
							if (arch == null) {
								throw new NullPointerException("Null arch");
							}
							break;
						case "libraryName":
							libraryName = reader.nextString();
							if (libraryName == null) {
								throw new NullPointerException("Null libraryName");
							}
							break;
						case "buildId":
							buildId = reader.nextString();
							if (buildId == null) {
								throw new NullPointerException("Null buildId");
							}
							break;
						default:
							reader.skipValue();
					}
				}
				reader.endObject();
				// Missing names are added in field order. For example, an object holding only
				// buildId fails with "Missing required properties: arch libraryName".
				if (arch == null) {
					str += " arch";
				}
				if (libraryName == null) {
					str += " libraryName";
				}
				if (buildId == null) {
					str = a0.d_2.x(str, " buildId");
				}
				if (!str.isEmpty()) {
					throw new IllegalStateException("Missing required properties:" + str);
				}
				return new buildid.BuildIdMapping(arch, libraryName, buildId);
			}
			case 17: {
				x5.d_2 threadBuilder = new x5.d_2(11);
				reader.beginObject();
				while (reader.hasNext()) {
					String key = reader.nextName();
					switch (key) {
						case "frames":
							// Each frame is read by id 19, which delegates to c8.a_2.a.
							threadBuilder.B = c8.a_2.d(reader, new MergedCallbacks(19));
							break;
						case "name": {
							String name = reader.nextString();
							if (name == null) {
								throw new NullPointerException("Null name");
							}
							threadBuilder.z = name;
							break;
						}
						case "importance":
							// Importance is read as an int, so a fractional or out-of-range number
							// makes nextInt throw.
							threadBuilder.A = reader.nextInt();
							break;
						default:
							reader.skipValue();
					}
				}
				reader.endObject();
				// No required-field check happens here, so any such check is left to k().
				return threadBuilder.k();
			}
			case 18: {
				s2.h_2 imageBuilder = new s2.h_2(20);
				reader.beginObject();
				while (reader.hasNext()) {
					String key = reader.nextName();
					switch (key) {
						case "name": {
							String name = reader.nextString();
							if (name == null) {
								throw new NullPointerException("Null name");
							}
							imageBuilder.A = name;
							break;
						}
						case "size":
							// size and baseAddress are read as longs, so values beyond the int
							// range are kept whole.
							imageBuilder.z = reader.nextLong();
							break;
						case "uuid": {
							// The uuid arrives Base64-encoded and is kept as a string of the
							// decoded bytes in charset s1_2.a.
							byte[] id = Base64.decode(reader.nextString(), Base64.NO_WRAP);
							imageBuilder.B = new String(id, s1_2.a);
							break;
						}
						case "baseAddress":
							imageBuilder.y = reader.nextLong();
							break;
						default:
							reader.skipValue();
					}
				}
				reader.endObject();
				return imageBuilder.g();
			}
			case 19:
				return c8.a_2.a(reader);
			default: {
				return c8.a_2.a(reader);
			}
		}
	}
}
