package views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay that shows how far the basket amount is towards the customer's minimum order value: a
 * label with the limit, a bar filled by the ratio amount / limit (0..1, animated when asked) and
 * a label with the current amount. The bar turns green once the limit is reached.
 */
public class OrderLimitProgressView extends LinearLayout {
    private static final int MAX = 1000;
    private static final int COLOR_IN_PROGRESS = Color.parseColor("#F39C12");
    private static final int COLOR_COMPLETED = Color.parseColor("#27AE60");

    private final TextView maximumValueLabel;
    private final TextView currentValueLabel;
    private final ProgressBar progressBar;
    private ValueAnimator animator;
    private float progress;

    public OrderLimitProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#EE333333"));
        setClickable(true);

        maximumValueLabel = new TextView(context);
        maximumValueLabel.setTextColor(Color.WHITE);
        maximumValueLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(maximumValueLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX);
        progressBar.setIndeterminate(false);
        LayoutParams barParams = new LayoutParams(dp(240), dp(12));
        barParams.topMargin = dp(8);
        barParams.bottomMargin = dp(8);
        addView(progressBar, barParams);

        currentValueLabel = new TextView(context);
        currentValueLabel.setTextColor(Color.WHITE);
        currentValueLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(currentValueLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setProgressToCompleted(false);
    }

    public TextView getMaximumValueLabel() {
        return maximumValueLabel;
    }

    public TextView getCurrentValueLabel() {
        return currentValueLabel;
    }

    /** The ratio the bar shows (or animates to), 0..1. */
    public float getProgress() {
        return progress;
    }

    /** Fills the bar to ratio (clamped to 0..1), animated over 600 ms or at once. */
    public void updateProgress(double ratio, boolean animated) {
        float target = (float) Math.max(0.0, Math.min(1.0, Double.isNaN(ratio) ? 0.0 : ratio));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animated) {
            animator = ValueAnimator.ofInt(progressBar.getProgress(), Math.round(target * MAX));
            animator.setDuration(600);
            animator.addUpdateListener(a -> progressBar.setProgress((Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            progressBar.setProgress(Math.round(target * MAX));
        }
        progress = target;
    }

    /** Shows the completed (limit reached) or the in-progress colour. */
    public void setProgressToCompleted(boolean completed) {
        progressBar.setProgressTintList(ColorStateList.valueOf(completed ? COLOR_COMPLETED : COLOR_IN_PROGRESS));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
