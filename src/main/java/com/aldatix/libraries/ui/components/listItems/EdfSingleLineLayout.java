package com.aldatix.libraries.ui.components.listItems;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.aldatix.R;

/**
 * A one-line list row: an optional icon on the left, the title with an optional subtitle under
 * it, and on the right either a chevron or a switch. The title, subtitle and showSwitch attributes
 * set them from XML; a row without a subtitle hides that line, and a row with a switch has no
 * chevron.
 */
public class EdfSingleLineLayout extends LinearLayout {

    private final AppCompatImageView imgLeft;

    private final AppCompatTextView tvTitle;

    private final AppCompatTextView tvSubtitle;

    private final AppCompatImageView imgRight;

    private final SwitchCompat switchView;

    public EdfSingleLineLayout(@NonNull Context context) {
        this(context, null);
    }

    public EdfSingleLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdfSingleLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = dp(24);
        int gap = dp(12);

        imgLeft = new AppCompatImageView(context);
        LayoutParams leftParams = new LayoutParams(iconSize, iconSize);
        leftParams.setMarginEnd(gap);
        addView(imgLeft, leftParams);
        imgLeft.setVisibility(GONE);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new AppCompatTextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSubtitle = new AppCompatTextView(context);
        tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSubtitle.setVisibility(GONE);
        texts.addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        texts.addView(tvSubtitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        imgRight = new AppCompatImageView(context);
        imgRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_go_to));
        LayoutParams rightParams = new LayoutParams(iconSize, iconSize);
        rightParams.setMarginStart(gap);
        addView(imgRight, rightParams);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EdfSingleLineLayout, 0, 0);
            String title = a.getString(R.styleable.EdfSingleLineLayout_title);
            if (title != null) {
                setTitle(title);
            }
            String subtitle = a.getString(R.styleable.EdfSingleLineLayout_subtitle);
            if (subtitle != null) {
                setSubTitle(subtitle);
            }
            setSwitchVisible(a.getBoolean(R.styleable.EdfSingleLineLayout_showSwitch, false));
            a.recycle();
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Nullable
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setTitle(@Nullable String title) {
        tvTitle.setText(title);
    }

    /**
     * Sets the whole row at once: texts, the icons on the left and right (null hides one) and
     * whether the switch shows instead of the right icon.
     */
    public void setTitle(@Nullable String title, @Nullable String subTitle, @Nullable Drawable leftIcon,
                         @Nullable Drawable rightIcon, boolean showSwitch) {
        setTitle(title);
        setSubTitle(subTitle);
        imgLeft.setImageDrawable(leftIcon);
        imgLeft.setVisibility(leftIcon == null ? GONE : VISIBLE);
        imgRight.setImageDrawable(rightIcon);
        imgRight.setVisibility(rightIcon == null ? GONE : VISIBLE);
        if (showSwitch) {
            setSwitchVisible(true);
        } else {
            switchView.setVisibility(GONE);
        }
    }

    /**
     * Rings the left and right icons with a thin border of the given colours.
     */
    public void setIconBorderColor(int leftColor, int rightColor) {
        imgLeft.setBackground(iconBorder(leftColor));
        imgRight.setBackground(iconBorder(rightColor));
    }

    private Drawable iconBorder(int color) {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.OVAL);
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dp(1), color);
        return border;
    }

    /**
     * A row with a switch shows the switch in place of the chevron.
     */
    private void setSwitchVisible(boolean visible) {
        switchView.setVisibility(visible ? VISIBLE : GONE);
        imgRight.setVisibility(visible ? GONE : VISIBLE);
    }

    @Nullable
    public String getSubTitle() {
        return tvSubtitle.getText().toString();
    }

    /**
     * An empty or null subtitle hides the second line.
     */
    public void setSubTitle(@Nullable String subTitle) {
        tvSubtitle.setText(subTitle);
        tvSubtitle.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
    }

    @NonNull
    public TextView getTvTitle() {
        return tvTitle;
    }

    @NonNull
    public TextView getTvSubtitle() {
        return tvSubtitle;
    }

    @NonNull
    public ImageView getImgLeft() {
        return imgLeft;
    }

    @NonNull
    public ImageView getImgRight() {
        return imgRight;
    }

    @NonNull
    public SwitchCompat getSwitch() {
        return switchView;
    }
}
