/*
 * Builds the close control for an interstitial ad: a transparent FrameLayout that holds one
 * ImageButton, and both of them route clicks to the same onClick. The constructor builds the
 * button, sizes and centres it from the CloseButtonPadding values, and then may start a fade-in
 * whose length and listener come from ClientSettings flags. The button image also comes from a
 * flag, with the platform dialog icon as the fallback. A click marks the listening
 * InterstitialActivity with close reason 2 and finishes its host activity.
 */
package ads.interstitial;

import adconfig.CloseButtonPadding;

import adsupport.DisplayUtil;

import adsutil.AdsLog;

import anim.FadeListener;

import android.animation.Animator.AnimatorListener;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import biz.talronix.celestialillumination.ggl.R;

import client.ClientSettings;

import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.uh;

import services.AdServices;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {

    public final CloseListener closeListener;
    public final ImageButton closeButton;

    public InterstitialCloseButton(
            Activity activity,
            CloseButtonPadding padding,
            CloseListener closeListener
    ) {
        super(activity);

        this.closeListener = closeListener;
        // Registering the container as well as the inner button means taps on the padding around
        // the icon also close the ad.
        this.setOnClickListener(this);

        this.closeButton = buildCloseButton(activity, padding);

        LayoutParams layoutParams = buildLayoutParams(activity, padding);
        this.addView(this.closeButton, layoutParams);

        // This must run after closeButton is assigned, because it animates that field.
        useAnimationIfConfigured();
    }

    private ImageButton buildCloseButton(Activity activity, CloseButtonPadding padding) {

        ImageButton button = new ImageButton(activity);

        uh key = ci.b1;
        // The flag value picks the image: null, empty or "default" gives the platform dialog icon,
        // and anything else is passed on to configureButtonImageFromFile.
        String filename = (String) ClientSettings.INSTANCE.flags.get(key);

        boolean hasFilename = !TextUtils.isEmpty(filename);
        boolean hasDefaultFilename = "default".equals(filename);

        if (!hasFilename || hasDefaultFilename) {
            button.setImageResource(android.R.drawable.btn_dialog);
        } else {
            configureButtonImageFromFile(button, filename);
        }

        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(this);

        // Top padding is fixed at zero. The left, right and bottom values match the extra space
        // that buildLayoutParams adds around the icon size.
        button.setPadding(
                dp(activity, padding.left),
                dp(activity, 0),
                dp(activity, padding.right),
                dp(activity, padding.bottom)
        );

        button.setContentDescription("Interstitial close button");

        return button;
    }

    /**
     * Only "white" and "black" map to bundled drawables. Any other name leaves drawable null, and
     * a null Resources object or a missing resource also falls back to btn_dialog.
     */
    private void configureButtonImageFromFile(ImageButton button, String filename) {
        AdServices client = AdServices.INSTANCE;
        Resources resources = client.resourceProvider.getResources();
        if (resources != null) {
            Drawable drawable = null;
            try {
                if ("white".equals(filename)) {
                    drawable = resources.getDrawable(
                            R.drawable.admob_close_button_white_circle_black_cross
                    );
                } else if ("black".equals(filename)) {
                    drawable = resources.getDrawable(
                            R.drawable.admob_close_button_black_circle_white_cross
                    );
                }
            } catch (Resources.NotFoundException e) {
                AdsLog.log("Close button resource not found, falling back to default.");
            }

            if (drawable == null) {
                button.setImageResource(android.R.drawable.btn_dialog);
            } else {
                button.setImageDrawable(drawable);
                // CENTER draws the drawable at its own size without scaling it inside the padded
                // button.
                button.setScaleType(ImageView.ScaleType.CENTER);
            }
        } else {
            button.setImageResource(android.R.drawable.btn_dialog);
        }
    }

    private LayoutParams buildLayoutParams(
            Activity activity,
            CloseButtonPadding padding
    ) {
        // The size includes the padding, so left 4, right 4, bottom 4 and size 32 give a layout of
        // 40×36 dp.
        int w = padding.left + padding.right + padding.size;
        int h = padding.bottom + padding.size;

        return new LayoutParams(
                dp(activity, w),
                dp(activity, h),
                Gravity.CENTER
        );
    }

    private void useAnimationIfConfigured() {
        uh key;

        key = ci.c1;
        long duration = (Long) ClientSettings.INSTANCE.flags.get(key);
        // A duration of zero or less skips the animation, and the button stays fully opaque.
        if (duration <= 0L) {
            return;
        }

        boolean shouldFade;

        key = ci.d1;
        shouldFade = (Boolean) ClientSettings.INSTANCE.flags.get(key);

        AnimatorListener listener = null;

        if (shouldFade) {
            // The fade listener is attached only when the d1 flag is true. Otherwise the alpha
            // animation runs with no listener.
            listener = new FadeListener(2, this);
        }

        // The alpha starts at 0 so the button fades in to full opacity over the flag duration,
        // which is in milliseconds as setDuration expects.
        this.closeButton.setAlpha(0f);
        this.closeButton.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(listener);
    }

    @Override
    public final void onClick(View view) {
        if (this.closeListener != null) {
            // closeListener has to be an InterstitialActivity, because any other CloseListener
            // makes this cast throw ClassCastException.
            InterstitialActivity activity = (InterstitialActivity) this.closeListener;
            activity.closeReason = 2;
            activity.hostActivity.finish();
        }
    }

    /**
     * Converts a dp count to pixels using the activity's current display metrics.
     */
    private int dp(Activity activity, int dp) {
        Resources resources = activity.getResources();
        return DisplayUtil.dpToPx(resources.getDisplayMetrics(), dp);
    }
}
