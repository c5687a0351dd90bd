// Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served): its protobuf
// writer's size helper, the one member the in-tree helpers call.
package com.google.android.gms.internal.ads;

public final class zzhaj {
    private zzhaj() {
    }

    /** Bytes taken by value written as an unsigned varint. */
    public static int zzD(int value) {
        if ((value & -128) == 0) return 1;
        if ((value & -16384) == 0) return 2;
        if ((value & -2097152) == 0) return 3;
        if ((value & -268435456) == 0) return 4;
        return 5;
    }
}
