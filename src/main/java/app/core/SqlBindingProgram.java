/*
 * Pooled holder of SQL text and typed bind arguments, which bindTo replays onto another
 * ProgramBinder. obtain takes the pooled instance with the smallest capacity at least the
 * requested count, or makes a new one. release returns it to the pool keyed by capacity. Bind
 * slots are 1-based, so each array has capacity + 1 entries and index 0 goes unused. types records
 * which parallel array holds each slot's value.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SqlBindingProgram implements Program, ProgramBinder {
    /**
     * Keyed by capacity, so releasing a second instance of the same capacity replaces the first.
     * All access synchronizes on this map.
     */
    public static final TreeMap<Integer, SqlBindingProgram> POOL = new TreeMap<>();
    public volatile String sql;
    public int bindCount;
    public final int capacity;
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;

    public static SqlBindingProgram obtain(int i, String str) {
        synchronized (POOL) {
            // ceilingEntry picks the smallest pooled capacity at least i. For example, pool {3, 8,
            // 20} and request 5 take the 8 and leave {3, 20}.
            Map.Entry<Integer, SqlBindingProgram> ceilingEntry = POOL.ceilingEntry(i);
            if (ceilingEntry != null) {
                POOL.remove(ceilingEntry.getKey());
                SqlBindingProgram value = ceilingEntry.getValue();
                value.sql = str;
                // bindCount, not capacity, limits bindTo, so a larger reused instance replays only
                // slots 1 to i.
                value.bindCount = i;
                return value;
            }
            SqlBindingProgram sqlBindingProgram = new SqlBindingProgram(i);
            sqlBindingProgram.sql = str;
            sqlBindingProgram.bindCount = i;
            return sqlBindingProgram;
        }
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    @Override
    public final void bindTo(ProgramBinder programBinder) {
        for (int i = 1; i <= this.bindCount; i++) {
            // Type codes: 1 null, 2 long, 3 double, 4 string, 5 blob. Any other code, such as the
            // 0 in a new instance's unbound slot, binds nothing.
            int i2 = this.types[i];
            if (i2 == 1) {
                programBinder.bindNull(i);
            } else if (i2 == 2) {
                programBinder.bindLong(i, this.longs[i]);
            } else if (i2 == 3) {
                programBinder.bindDouble(i, this.doubles[i]);
            } else if (i2 == 4) {
                programBinder.bindString(i, this.strings[i]);
            } else if (i2 == 5) {
                // bindBlob takes the array before the index, unlike the other binders.
                programBinder.bindBlob(this.blobs[i], i);
            }
        }
    }

    @Override
    public final void bindBlob(byte[] bArr, int i) {
        this.types[i] = 5;
        this.blobs[i] = bArr;
    }

    @Override
    public final void close() {
    }

    public final void release() {
        synchronized (POOL) {
            POOL.put(Integer.valueOf(this.capacity), this);
            // Trimming starts only above 15 entries, then drops the largest capacities until 10
            // remain. For example, 16 entries lose their 6 biggest.
            if (POOL.size() > 15) {
                int size = POOL.size() - 10;
                Iterator<Integer> it = POOL.descendingKeySet().iterator();
                while (true) {
                    int i2 = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    // next() must come before remove(), as Iterator requires.
                    it.next();
                    it.remove();
                    size = i2;
                }
            }
        }
    }

    @Override
    public final void bindString(int i, String str) {
        this.types[i] = 4;
        this.strings[i] = str;
    }

    @Override
    public final void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longs[i] = j;
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.types[i] = 3;
        this.doubles[i] = d;
    }

    @Override
    public final void bindNull(int i) {
        // Only the type changes; any older value stays in its array, but bindTo ignores it for
        // code 1.
        this.types[i] = 1;
    }

    public SqlBindingProgram(int i) {
        this.capacity = i;
        // Length i + 1, so slot i itself is a valid 1-based index.
        int[] iArr = new int[(i + 1)];
        this.types = iArr;
        this.longs = new long[(i + 1)];
        this.doubles = new double[(i + 1)];
        this.strings = new String[(i + 1)];
        this.blobs = new byte[(i + 1)][];
    }
}
