// Stand-in for the Mobile Ads SDK's executors: the background one and the secondary one that
// start-up may run on.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {

    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor secondary = Executors.newCachedThreadPool();
}
