/*
 * Static one-line wrappers over platform and java.util calls: a zero MediaCodec crypto pattern, a
 * fixed "poll_ad" tag in an Optional, unwrapping an Optional, a collection spliterator, and
 * clearing a toolbar's start title margin.
 */
package app.compat;

import android.media.MediaCodec;
import android.widget.Toolbar;

import java.util.Collection;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class AdCompatHelper {
    public static MediaCodec.CryptoInfo.Pattern createZeroPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static Optional getPollAdTag() {
        return Optional.of("poll_ad");
    }

    public static Object unwrapOrNull(Optional optional) {
        // An empty Optional yields null, while a null argument throws NullPointerException.
        return optional.orElse(null);
    }

    public static Spliterator createSpliterator(Collection collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static void resetTitleMarginStart(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }
}
