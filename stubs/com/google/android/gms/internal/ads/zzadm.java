// Stand-in for Google Mobile Ads' parcelable native ad options (com.google.android.gms.internal.ads.zzadm).
package com.google.android.gms.internal.ads;

import c.f.b.a.a.s.c_2;

public class zzadm {
    public final c_2 a;

    public zzadm(c_2 options) {
        this.a = options;
    }
}
