/*
 * Wraps one day cell and works out its colours from three stored values: whether it is active, a
 * background colour and a text colour. setActive, setBackgroundColor and setTextColor each store
 * their value and then call applyColors. Because of that, the order of these calls does not
 * matter: colours set while the cell is inactive are kept and appear once it becomes active. The
 * date and the number label are separate, and neither one changes the other.
 */
package com.aldatix.libraries.ui.components.selections.calendar_weekday_selection;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatix.R;

import java.util.Date;

/**
 * Binding of one day cell of the week strip (calendar_day_button, included seven times in
 * calendar_weekday): the weekday name above the day number. The cell holds its date; while it is
 * active it shows the colours last given through setBackgroundColor and setTextColor, and when it
 * is not active it goes back to a transparent background and the layout's own text colour.
 */
public final class DayButton implements ViewBinding {

    private final View rootView;

    public final TextView tvDayName;

    public final TextView tvDayNumber;

    /**
     * Taken once, at bind time, from the day number. When the cell is not active, these colours
     * are used for both the number and the day name.
     */
    private final ColorStateList defaultTextColors;

    private boolean isActive;

    @Nullable
    private Date date;

    /**
     * Starts transparent. A cell made active before any setBackgroundColor call shows no
     * background colour.
     */
    private int backgroundColor = Color.TRANSPARENT;

    /**
     * Starts as the default colour of the number's colour list. Until setTextColor is called, an
     * active cell shows that single colour instead of the full state list.
     */
    private int textColor;

    private DayButton(View rootView, TextView tvDayName, TextView tvDayNumber) {
        this.rootView = rootView;
        this.tvDayName = tvDayName;
        this.tvDayNumber = tvDayNumber;
        this.defaultTextColors = tvDayNumber.getTextColors();
        this.textColor = defaultTextColors.getDefaultColor();
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
        applyColors();
    }

    /**
     * The day number shown in the cell.
     */
    @NonNull
    public String getLabel() {
        return tvDayNumber.getText().toString();
    }

    public void setLabel(@NonNull String label) {
        tvDayNumber.setText(label);
    }

    public void setDayName(@Nullable String dayName) {
        tvDayName.setText(dayName);
    }

    @Nullable
    public Date getDate() {
        return date;
    }

    /**
     * Only stored here. It does not change the number shown, which is set separately through
     * setLabel.
     */
    public void setDate(@Nullable Date date) {
        this.date = date;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        applyColors();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        applyColors();
    }

    /**
     * Example: setBackgroundColor(red) on an inactive cell stores red, and the root stays
     * transparent. A later setActive(true) paints it red. setActive(false) makes it transparent
     * again and restores the default colours, while red stays stored.
     */
    private void applyColors() {
        rootView.setBackgroundColor(isActive ? backgroundColor : Color.TRANSPARENT);
        if (isActive) {
            tvDayName.setTextColor(textColor);
            tvDayNumber.setTextColor(textColor);
        } else {
            tvDayName.setTextColor(defaultTextColors);
            tvDayNumber.setTextColor(defaultTextColors);
        }
    }

    /**
     * A root whose own id matches one of the text view ids is cast and used as that view. The root
     * itself becomes the cell's background view.
     */
    @NonNull
    public static DayButton bind(@NonNull View view) {
        int missingId;
        missingId: {
            int id = R.id.tvDayName;
            TextView tvDayName = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvDayName == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvDayNumber;
            TextView tvDayNumber = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvDayNumber == null) {
                missingId = id;
                break missingId;
            }
            return new DayButton(view, tvDayName, tvDayNumber);
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
