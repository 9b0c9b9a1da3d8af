package com.aldatix.libraries.ui.components.buttons.edf_button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldatix.R;

/**
 * Binding of edf_button. Its one variable, state, is applied in executeBindings: colours from the
 * style's theme attributes, sizes, the image view that matches the icon position, the title, the
 * active flag and the loading spinner. The state's LiveData fields are observed while a lifecycle
 * owner is set, so a change to any of them rebinds.
 */
public class EdfButtonBinding extends ViewDataBinding {

    public final ImageView centerImage;

    public final ImageView farRightImage;

    public final ImageView leftImage;

    public final ImageView loadingImage;

    public final ImageView rightImage;

    public final TextView textView;

    @Nullable
    private EdfButtonState mState;

    // pending-change bits: one per observed LiveData (0-5) and 0x40 for the state variable; all set
    // until the first binding pass
    private long mDirtyFlags = -1L;

    public EdfButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six local fields: style, icon position, size, title, active flag and loading.
        super(bindingComponent, root, 6);
        this.centerImage = root.findViewById(R.id.centerImage);
        this.farRightImage = root.findViewById(R.id.farRightImage);
        this.leftImage = root.findViewById(R.id.leftImage);
        this.loadingImage = root.findViewById(R.id.loadingImage);
        this.rightImage = root.findViewById(R.id.rightImage);
        this.textView = root.findViewById(R.id.textView);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static EdfButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.edf_button, root, attachToRoot);
    }

    @Nullable
    public EdfButtonState getState() {
        return mState;
    }

    public void setState(@Nullable EdfButtonState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout's only variable is set through setState; no BR id is assigned to it here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed LiveData marks its bit, and returning true makes the binding
        // run again.
        if (localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        EdfButtonState state = mState;
        LiveData<EdfButtonStyle> styleData = state != null ? state.getStyle() : null;
        LiveData<EdfButtonIconPosition> positionData = state != null ? state.getIconPosition() : null;
        LiveData<EdfButtonSize> sizeData = state != null ? state.getButtonSize() : null;
        LiveData<String> titleData = state != null ? state.getTitle() : null;
        LiveData<Boolean> activeData = state != null ? state.isActive() : null;
        LiveData<Boolean> loadingData = state != null ? state.loadingLiveData() : null;
        updateLiveDataRegistration(0, styleData);
        updateLiveDataRegistration(1, positionData);
        updateLiveDataRegistration(2, sizeData);
        updateLiveDataRegistration(3, titleData);
        updateLiveDataRegistration(4, activeData);
        updateLiveDataRegistration(5, loadingData);
        if (state == null) {
            return;
        }
        EdfButtonStyle style = styleData.getValue();
        EdfButtonIconPosition position = positionData.getValue();
        EdfButtonSize size = sizeData.getValue();
        String title = titleData.getValue();
        boolean active = !Boolean.FALSE.equals(activeData.getValue());
        boolean loading = Boolean.TRUE.equals(loadingData.getValue());

        View root = getRoot();
        Context context = root.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        // Sizes: padding around the content, margin at the sides, icon and text size, corners.
        if (size != null) {
            int padding = Math.round(size.getPadding() * density);
            int margin = Math.round(size.getMargin() * density);
            root.setPadding(margin, padding, margin, padding);
            TextViewCompat.setTextAppearance(textView, size.getTextStyle());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.getTextSize());
            int iconSize = Math.round(size.getIconSize() * density);
            for (ImageView image : new ImageView[]{leftImage, rightImage, centerImage, farRightImage, loadingImage}) {
                ViewGroup.LayoutParams params = image.getLayoutParams();
                if (params != null) {
                    params.width = iconSize;
                    params.height = iconSize;
                    image.setLayoutParams(params);
                }
            }
        }

        // Colours: filled background with a border, text colour, and for the icon an accent tint on
        // its own background. A transparent icon tint leaves the drawable's own colours.
        if (style != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(resolveColor(context, style.getBackground()));
            background.setCornerRadius((size != null ? size.getCornerRadius() : 0f) * density);
            background.setStroke(Math.round((style.isBorderStyled() ? 2 : 1) * density), resolveColor(context, style.getBorder()));
            root.setBackground(background);
            textView.setTextColor(resolveColor(context, style.getTextColor()));
            int iconTint = resolveColor(context, style.getIconTint());
            int iconBackground = resolveColor(context, style.getIconBackgroundColor());
            for (ImageView image : new ImageView[]{leftImage, rightImage, centerImage, farRightImage}) {
                image.setImageTintList(Color.alpha(iconTint) == 0 ? null : ColorStateList.valueOf(iconTint));
                image.setBackgroundColor(iconBackground);
            }
        }

        // Only the image view of the chosen position shows; an icon-only button has no title.
        leftImage.setVisibility(position == EdfButtonIconPosition.Left ? View.VISIBLE : View.GONE);
        rightImage.setVisibility(position == EdfButtonIconPosition.Right ? View.VISIBLE : View.GONE);
        centerImage.setVisibility(position == EdfButtonIconPosition.IconOnly ? View.VISIBLE : View.GONE);
        farRightImage.setVisibility(position == EdfButtonIconPosition.FarRight ? View.VISIBLE : View.GONE);
        textView.setText(title);
        textView.setVisibility(position == EdfButtonIconPosition.IconOnly || title == null ? View.GONE : View.VISIBLE);

        // An inactive button is dimmed and takes no input; the spinner shows while loading.
        root.setEnabled(active);
        root.setAlpha(active ? 1f : 0.5f);
        loadingImage.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * A theme attribute pointing at a colour resource gives that colour; an inline colour value is
     * used as it is.
     */
    private static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return Color.TRANSPARENT;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
