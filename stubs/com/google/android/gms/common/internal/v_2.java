// Stand-in for a play-services-basement internal holder the served AAR lacks: only the field read here.
package com.google.android.gms.common.internal;

public final class v_2 {

    public Object c;
}
