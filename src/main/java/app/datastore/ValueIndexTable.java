package app.datastore;

// Maps each of the eight value-case ordinals to its branch number
public abstract class ValueIndexTable {

    public static final int [] INDEX_MAP = new int [t.h.c(8).length];

    static {
        // Ordinal 6 maps to 3, which shifts ordinals 2 to 5 onto 4 to 7. Any entry left 0 has no
        // branch.
        INDEX_MAP[0] = 1;
        INDEX_MAP[1] = 2;
        INDEX_MAP[6] = 3;
        INDEX_MAP[2] = 4;
        INDEX_MAP[3] = 5;
        INDEX_MAP[4] = 6;
        INDEX_MAP[5] = 7;
        INDEX_MAP[7] = 8;
    }

}
