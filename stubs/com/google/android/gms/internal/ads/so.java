// Stand-in for the Mobile Ads SDK's mediation adapter creator that start-up registers with the
// setting manager service. The stand-in serves its own ads, so the creator makes no adapters.
package com.google.android.gms.internal.ads;

public final class so {
}
