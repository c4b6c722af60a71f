/*
 * Writes numbered fields through ParcelWriter, with raw ints between the j calls, then reads them
 * back from position 0 with f. a() opens a nested writer or reader inside field 2. The first int
 * is read directly to check field 1's recorded size.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void writesSizedFieldsAndSeeksThemBackIncludingASubParcel() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.j(1);
        parcel.writeInt(7);
        writer.j(2);
        ParcelWriter nested = writer.a();
        assertEquals("  ", nested.tag);
        nested.j(1);
        parcel.writeInt(8);
        writer.j(3);
        parcel.writeInt(9);
        writer.j(4);

        parcel.setDataPosition(0);
        assertEquals("size of field 1, header included", 12, parcel.readInt());
        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        // f moves forward to the named field, and the nested reader finds its own field 1 inside
        // field 2. After field 3 is read, f(1) fails because that field lies behind the reader's
        // position.
        assertTrue(reader.f(2));
        ParcelWriter nestedReader = reader.a();
        assertTrue(nestedReader.f(1));
        assertEquals(8, parcel.readInt());
        assertTrue(reader.f(3));
        assertEquals(9, parcel.readInt());
        assertFalse("field 1 lies behind the reader", reader.f(1));
        parcel.recycle();
    }
}
