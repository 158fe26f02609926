package com.google.android.datatransport.runtime.scheduling.persistence;

/** Compiler-merged lambda holder: kind says which lambda it is, z is what it captured. */
public final class f_2 {
    public final int kind;
    public final Object z;

    public f_2(int kind, Object z) {
        this.kind = kind;
        this.z = z;
    }
}
