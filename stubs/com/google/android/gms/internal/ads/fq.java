// Stand-in for Google Maps' map options (the type of MapActivity.mapOptions); nothing reads or sets it.
package com.google.android.gms.internal.ads;

public class fq {
}
