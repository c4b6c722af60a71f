/*
 * Reads and writes numbered fields in a Parcel, each preceded by a two-int header: the size, then
 * the field id. j starts a field and patches the previous field's size. f scans the headers
 * forward until it finds an id. a opens a child over the same parcel that shares the three caches.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import parcel.a_2;
import p.b_2;
import util.MathUtils;

public final class ParcelWriter extends a_2 {
	public final Parcel parcel;
	public final String tag;
	public final int frameStart;
	public final int frameEnd;
	public final SparseIntArray offsets = new SparseIntArray();
	/**
	 * Stays -1 until j starts the first field.
	 */
	public int currentKey = -1;
	/**
	 * The id from the last header that f read; -1 before any header is read.
	 */
	public int currentValue = -1;
	public int position;

	public ParcelWriter(final Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new b_2(), new b_2(), new b_2());
	}

	public ParcelWriter(Parcel parcel, int start, int end, String tag, b_2 readCache, b_2 writeCache, b_2 parcelizerCache) {
		super(readCache, writeCache, parcelizerCache);
		this.parcel = parcel;
		this.frameStart = start;
		this.frameEnd = end;
		this.position = start;
		this.tag = tag;
	}

	@Override
	public final ParcelWriter a() {
		final Parcel parcel = this.parcel;
		final int position = parcel.dataPosition();
		final int current = this.position;
		// Before any header is read, the child may reach this frame's end; after that, it stops at
		// the end of the current field.
		final int end = current == (this.frameStart) ? this.frameEnd : current;
		final String childTag = MathUtils.concat(new StringBuilder(), this.tag, "  ");
		return new ParcelWriter(parcel, position, end, childTag, this.a, this.b, this.c);
	}

	@Override
	public final boolean f(int field) {
		while (this.position < this.frameEnd) {
			final int value = this.currentValue;
			// Ids are compared as decimal strings. currentValue starts at -1, and "-1" sorts
			// before any non-negative id, so the first header is always read.
			if (value == field) {
				return true;
			} else if (String.valueOf(value).compareTo(String.valueOf(field)) > 0) {
				return false;
			} else {
				final int position = this.position;
				this.parcel.setDataPosition(position);
				final int size = this.parcel.readInt();
				this.currentValue = this.parcel.readInt();
				this.position += size;
			}
		}
		if (this.currentValue != field) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final void j(int field) {
		int key = this.currentKey;
		final SparseIntArray offsets = this.offsets;
		final Parcel parcel = this.parcel;
		if (key >= 0) {
			int start = offsets.get(key);
			int end = parcel.dataPosition();
			parcel.setDataPosition(start);
			// Example: with the header at 100 and the parcel now at 140, 40 is stored, a size that
			// counts the 8-byte header.
			parcel.writeInt(end - start);
			parcel.setDataPosition(end);
		}
		this.currentKey = field;
		offsets.put(field, parcel.dataPosition());
		// Placeholder size, patched by the next j call.
		parcel.writeInt(0);
		parcel.writeInt(field);
	}
}
