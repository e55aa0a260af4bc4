/*
 * Static helpers with no shared state, so each can be called on its own and in any order. Integer
 * codes map to constant names, and strings are joined in several ways. Non-null values are
 * rejected by throwing ClassCastException. One-element service iterators wrap construction
 * failures in ServiceConfigurationError. A Parcel's strong binder is read before the Parcel is
 * recycled, and the current time is stored in a Bundle.
 */
package app.billing.task;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.rm1;
import com.google.android.gms.internal.ads.vc0;
import com.google.android.gms.internal.ads.xm1;
import com.google.android.gms.internal.ads.zm1;

import callbacks.Listener;
import events.EventHandler;
import legacy.LegacyService;
import ipc.binder.RemoteInterface;
import ipc.binder.BinderStub;
import serviceimpl.DefaultLegacyService;
import serviceimpl.DefaultService;
import services.Service;
import time.TimeSource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class BillingHelpers {
    
    /**
     * Codes 1 to 4 map to names; any other code, including 0, returns the four-letter string
     * "null", never a null reference, as the other name lookups below also do.
     */
    public static String responseCodeName(int responseCode) {
        switch (responseCode) {
            case  1: return "OK";
            case  2: return "TRANSIENT_ERROR";
            case  3: return "FATAL_ERROR";
            case  4: return "INVALID_PAYLOAD";
            default: return "null";
        }
    }
    
    public static String backoffPolicyName(int backoffPolicy) {
        switch (backoffPolicy) {
            case  1: return "EXPONENTIAL";
            case  2: return "LINEAR";
            default: return "null";
        }
    }
    
    /**
     * Wraps the source and messageId together in an l40 and returns whatever rm1.b yields for it.
     */
    public static xm1 createTask(zm1 source, int messageId) {
        return rm1.b(new l40(source, messageId));
    }
    
    public static String expeditedPolicyName(int exPolicy) {
        switch (exPolicy) {
            case  1: return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
            case  2: return "DROP_WORK_REQUEST";
            default: return "null";
        }
    }
    
    /**
     * For example, ("id=", 7) gives "id=7".
     */
    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }
    
    /**
     * For example, ("a", 1, "-", 2) gives "a1-2".
     */
    public static String concatWithInts(String first, int second, String middle, int third) {
        return new StringBuilder(first).append(second).append(middle).append(third).toString();
    }
    
    // Maps the 1-based index to a 0-based value; any other index throws a NullPointerException.
    public static long indexToValue(int index) {
        switch (index) {
            case  1: return 0L;
            case  2: return 1L;
            case  3: return 2L;
            case  4: return 3L;
            case  5: return 4L;
            default: throw null;
        }
    }
    
    public static String concat(String prefix, String stage) {
        // Java string concatenation turns a null argument into the text "null" instead of
        // throwing.
        return prefix + stage;
    }
    
    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
    
    /**
     * Appends to the caller's builder, so the result keeps any earlier content and the builder
     * stays changed afterwards.
     */
    public static String appendAndGet(StringBuilder stringBuilder, String str1, String str2) {
        stringBuilder.append(str1);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }
    
    /**
     * Arrays.asList gives a fixed-size list, so remove() on this iterator throws
     * UnsupportedOperationException; any failure while constructing DefaultService is rethrown
     * with its cause kept.
     */
    public static Iterator getServiceIterator() {
        try {
            return Arrays.asList(new Service[]{
                new DefaultService()
            }).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
    
    public static RemoteInterface readInterface(Parcel parcel) {
        RemoteInterface createInterface = BinderStub.fromBinder(parcel.readStrongBinder());
        // Reading must come before recycle; the caller must not use the Parcel after this returns.
        parcel.recycle();
        return createInterface;
    }
    
    /**
     * A null argument returns quietly; any non-null argument throws.
     */
    public static void ensureNullObject(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
    
    public static void reportError(String error, int errNo, String className) {
        // The message is error followed by errNo, so ("code ", 5) yields "code 5", with className
        // passed first.
        vc0.f(className, new StringBuilder(error).append(errNo).toString());
    }
    
    public static void ensureNullListener(Listener listener) {
        if (listener != null) {
            throw new ClassCastException();
        }
    }
    
    public static void ensureNullHandler(EventHandler handler) {
        if (handler != null) {
            throw new ClassCastException();
        }
    }
    
    public static void putCurrentTime(TimeSource timeSource, Bundle data, String key) {
        // Throws NullPointerException for a null timeSource; the stored time comes from the system
        // clock, not from timeSource.
        timeSource.getClass();
        // Milliseconds since the epoch; any existing value under key is replaced.
        data.putLong(key, System.currentTimeMillis());
    }
    
    public static String joinThree(String s1, String s2, String s3) {
        // Unlike concatThree, a null s1 makes the StringBuilder constructor throw
        // NullPointerException.
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }
    
    public static String modeName(int mode) {
        switch (mode) {
            case  1: return "LEGACY";
            case  2: return "LATEST";
            default: return "null";
        }
    }
    
    public static Iterator getLegacyServiceIterator() {
        try {
            return Arrays.asList(new LegacyService[]{
                new DefaultLegacyService()
            }).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
    
}
