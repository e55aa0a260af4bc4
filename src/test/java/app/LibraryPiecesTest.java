/*
 * Robolectric tests of small support pieces, each built directly against the shared Application
 * with no screen started. They cover the share action of DialogActionListener, the value equality
 * of TextLayoutParams, the billing name lookups, and turning a binder read from a Parcel into an
 * interface. They also cover registering the billing broadcast receiver, the reflection reference
 * classes and FunctionBase's toString.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

import app.billing.task.BillingHelpers;
import app.billing.task.BillingReceiver;
import app.compat.BroadcastHelper;
import app.compat.TextLayoutParams;
import celestial.ui.DialogActionListener;
import ipc.binder.BinderProxy;
import ipc.binder.BinderStub;
import ipc.binder.RemoteInterface;
import kotlin.jvm.functions.Function1;
import reflection.compat.CallableReference;
import reflection.compat.ClassReference;
import reflection.compat.FunctionBase;
import reflection.compat.PackageReference;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * One Application shared by the tests; shadowOf(app) records the activities started through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareStartsChooserHoldingText() {
        // The click alone starts the share, so null is passed as the dialog.
        new DialogActionListener(new c3.h_2(app), "Sunrise 06:12").onClick(null, 0);

        // The activity started is the chooser, not the SEND intent itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // Started from the application, not an activity, so it needs a task of its own.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The SEND intent sits inside the chooser as EXTRA_INTENT, and the two-argument
        // getParcelableExtra reads it back with its type.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Sunrise 06:12", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The params built here differ only in their locale list and break strategy, so each assertion
     * below changes one field. The paint is otherwise identical, with text size 14.
     */
    private static TextLayoutParams params(String locales, int breakStrategy) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(14f);
        paint.setTextLocales(LocaleList.forLanguageTags(locales));
        return new TextLayoutParams(paint, TextDirectionHeuristics.LTR, breakStrategy, 1);
    }

    @Test
    public void textLayoutParamsCompareByValue() {
        TextLayoutParams a = params("en-US,de-DE", 1);
        // Two separately built objects with equal values must be equal and must hash alike, since
        // equals and hashCode have to agree.
        assertEquals(a, params("en-US,de-DE", 1));
        assertEquals(a.hashCode(), params("en-US,de-DE", 1).hashCode());
        // The same locales in another order, or another break strategy, differ.
        assertNotEquals(a, params("de-DE,en-US", 1));
        assertNotEquals(a, params("en-US,de-DE", 2));
    }

    @Test
    public void nameHelpersKnownAndUnknownCodes() {
        // Each lookup turns a code in its table into a name and any other code into the text
        // "null", not the null reference. For example, responseCodeName gives OK for 1 and
        // INVALID_PAYLOAD for 4, while 0 gives "null".
        assertEquals("OK", BillingHelpers.responseCodeName(1));
        assertEquals("INVALID_PAYLOAD", BillingHelpers.responseCodeName(4));
        assertEquals("null", BillingHelpers.responseCodeName(0));
        assertEquals("LINEAR", BillingHelpers.backoffPolicyName(2));
        assertEquals("null", BillingHelpers.backoffPolicyName(3));
        assertEquals("DROP_WORK_REQUEST", BillingHelpers.expeditedPolicyName(2));
        assertEquals("null", BillingHelpers.expeditedPolicyName(0));
        assertEquals("LATEST", BillingHelpers.modeName(2));
        assertEquals("null", BillingHelpers.modeName(-1));
    }

    private static RemoteInterface writeAndRead(IBinder binder) {
        Parcel parcel = Parcel.obtain();
        // After the write the position is set back to 0. Without that, the read would start past
        // the binder just written.
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        return BillingHelpers.readInterface(parcel);
    }

    @Test
    public void readInterfaceGivesLocalInterfaceOrProxy() {
        // This stub attaches itself as the local interface under the descriptor "test.IAstro", and
        // asBinder returns the stub itself.
        BinderStub local = new BinderStub() {
            {
                attachInterface(this, "test.IAstro");
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // A binder with a local interface comes back as that very object, not wrapped.
        assertSame(local, writeAndRead(local));

        // A binder with no local interface attached is reached through a proxy.
        Binder other = new Binder();
        RemoteInterface proxy = writeAndRead(other);
        assertTrue(proxy instanceof BinderProxy);
        assertSame(other, proxy.asBinder());

        // A null binder reads back as null rather than as a proxy.
        assertNull(writeAndRead(null));
    }

    @Test
    public void billingReceiverRegistrationReceivesBroadcast() {
        BillingReceiver receiver = new BillingReceiver();
        // The filter matches the PURCHASES_UPDATED action that is sent below.
        BroadcastHelper.registerBillingReceiver(app, receiver,
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"), 2);

        // The broadcast is sent with a receiver permission, and its delivery is queued on the main
        // looper.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"),
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST");
        // Running the main looper delivers the broadcast before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one broadcast arrives, and its action is unchanged.
        assertEquals(1, receiver.received.size());
        assertEquals("com.android.vending.billing.PURCHASES_UPDATED", receiver.received.get(0).getAction());
    }

    @Test
    public void classReferenceEqualityByClass() {
        // References to the same class are equal and hash alike. A class reference and a package
        // reference over the same class are not equal.
        assertEquals(new ClassReference(String.class), new ClassReference(String.class));
        assertEquals(new ClassReference(String.class).hashCode(), new ClassReference(String.class).hashCode());
        assertNotEquals(new ClassReference(String.class), new ClassReference(Integer.class));
        assertNotEquals(new ClassReference(String.class), new PackageReference(String.class));
        // A null class is rejected at once with a NullPointerException whose message names the
        // jClass parameter.
        try {
            new ClassReference(null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("jClass"));
        }
        // A top-level callable's owner is its file's package; a member's is its class.
        assertEquals(new PackageReference(String.class), new CallableReference(null, String.class, "f", "f()V", true) {}.kotlinClass());
        assertEquals(new ClassReference(String.class), new CallableReference(null, String.class, "f", "f()V", false) {}.kotlinClass());
    }

    /**
     * Arity 1 is passed to FunctionBase; toString prints the generic interface this class
     * implements, with its type arguments.
     */
    static final class KotlinLambda extends FunctionBase implements Function1<String, Integer> {
        KotlinLambda() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    /**
     * Same arity and body as KotlinLambda, so the only difference between the two toString results
     * comes from the interface.
     */
    static final class JavaLambda extends FunctionBase implements Function<String, Integer> {
        JavaLambda() {
            super(1);
        }

        @Override
        public Integer apply(String s) {
            return s.length();
        }
    }

    @Test
    public void functionBaseToStringNamesGenericInterface() {
        assertEquals("Function1<java.lang.String, java.lang.Integer>", new KotlinLambda().toString());
        // Only the Kotlin functions package is shortened.
        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>",
                new JavaLambda().toString());
    }
}
