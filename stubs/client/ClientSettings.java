// Stand-in for the Mobile Ads SDK's client settings: the flags registry. A flag not set reads as
// its key's default; a test may set one with flags.set.
package client;

import com.google.android.gms.internal.ads.uh;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientSettings {

    public static final ClientSettings INSTANCE = new ClientSettings();

    public final Flags flags = new Flags();

    public static final class Flags {

        public final Map<uh, Object> values = new ConcurrentHashMap<>();

        public Object get(uh key) {
            return this.values.getOrDefault(key, key.defaultValue);
        }

        public void set(uh key, Object value) {
            this.values.put(key, value);
        }
    }
}
