/*
 * RadioGroup that draws its child buttons as one joined segmented control and maps the checked
 * button to a LocalPeriods value. Both constructors load the tint color and a 1dp stroke width in
 * pixels. They also install one change listener that forwards each change to the entries of
 * checkedChangeListeners. After inflation, and whenever the tint changes, updateButtonStyles gives
 * the first, middle and last children left, middle and right shaped backgrounds through
 * applyButtonStyle, which builds state-based text colors and backgrounds. getSelectedPeriod and
 * setSelectedPeriod translate between button ids and periods.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;

import java.util.LinkedList;
import java.util.List;

/**
 * This is a container for segmented RadioButtons. All containing buttons appear as segmented controls.
 */
public class SegmentedGroup extends RadioGroup {

    public Resources resources;

    /**
     * Text color of the checked button; it is read only while styles are built, so a later change
     * needs updateButtonStyles.
     */
    public int checkedTextColor = Color.WHITE;

    /**
     * Used as the fill of the checked background, the stroke of the unchecked one and the text
     * color of unchecked buttons.
     */
    public int tintColor;

    /**
     * 1dp in pixels, truncated to int, for example 2 at density 2.0 and 1 at density 1.5. It
     * serves both as the border width and as the negative overlap margin.
     */
    public int strokeWidth;

    /**
     * Each listener here gets every checked change through the forwarder. The group's own single
     * listener slot holds that forwarder, so replacing it with setOnCheckedChangeListener stops
     * the forwarding.
     */
    public List<RadioGroup.OnCheckedChangeListener> checkedChangeListeners;

    public SegmentedGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.checkedChangeListeners = new LinkedList<RadioGroup.OnCheckedChangeListener>();
        this.resources = getResources();
        this.tintColor = this.resources.getColor(R.color.radio_button_selected_color);
        this.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.resources
                .getDisplayMetrics());

        // Add listener that redirects to all added listeners
        setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Notify all added listeners that this one received the changed event
                for (final RadioGroup.OnCheckedChangeListener listener : SegmentedGroup.this.checkedChangeListeners) {
                    // A listener that adds to or removes from this list during the callback makes
                    // the LinkedList iterator throw ConcurrentModificationException.
                    listener.onCheckedChanged(group, checkedId);
                }
            }
        });

    }

    public SegmentedGroup(final Context context) {
        super(context);

        // Same setup as the attribute constructor, for groups built in code.
        this.checkedChangeListeners = new LinkedList<RadioGroup.OnCheckedChangeListener>();
        this.resources = getResources();
        this.tintColor = this.resources.getColor(R.color.radio_button_selected_color);
        this.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.resources
                .getDisplayMetrics());

        // Add listener that redirects to all added listeners
        setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Notify all added listeners that this one received the changed event
                for (final RadioGroup.OnCheckedChangeListener listener : SegmentedGroup.this.checkedChangeListeners) {
                    listener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    /**
     * The view must be a Button and both drawable ids must resolve to GradientDrawable shapes, or
     * the casts below fail.
     */
    public final void applyButtonStyle(final View button, final int checkedDrawableId, final int uncheckedDrawableId) {
        /*
         * Color list for text color. Pressed: grey Unchecked: primary color Checked: white
         */
        final int[][] states = new int[][] { { android.R.attr.state_pressed }, { -android.R.attr.state_pressed,
                -android.R.attr.state_checked }, { -android.R.attr.state_pressed, android.R.attr.state_checked }, };
        /*
         * Text color must match the states.
         */
        final int[] colors = new int[] { Color.GRAY, this.tintColor, this.checkedTextColor };
        // ColorStateList takes the first matching state set, so a pressed button is gray whether
        // or not it is checked; the other two sets split on the checked state.
        final ColorStateList colorStateListTint = new ColorStateList(states, colors);
        // Apply color list to text
        ((Button) button).setTextColor(colorStateListTint);

        // Load copies of the radio button background drawables
        final Drawable backgroundChecked = this.resources.getDrawable(checkedDrawableId).mutate();
        // mutate() gives this button its own drawable state, so recoloring does not change other
        // users of the same resource.
        final Drawable backgroundUnchecked = this.resources.getDrawable(uncheckedDrawableId).mutate();

        // Apply tint colors
        ((GradientDrawable) backgroundChecked).setColor(this.tintColor);

        ((GradientDrawable) backgroundUnchecked).setStroke(this.strokeWidth, this.tintColor);

        // Build a new drawable
        final StateListDrawable newBackgroundDrawable = new StateListDrawable();
        // Unchecked shows the outlined shape and checked the filled one.
        newBackgroundDrawable.addState(new int[] { -android.R.attr.state_checked }, backgroundUnchecked);
        newBackgroundDrawable.addState(new int[] { android.R.attr.state_checked }, backgroundChecked);
        // Apply wraped background drawable
        button.setBackground(newBackgroundDrawable);

    }

    /**
     * Any id not listed yields ONE_DAY, including the 1d button and -1 when nothing is checked.
     */
    public LocalPeriods getSelectedPeriod() {
        final int id = getCheckedRadioButtonId();
        LocalPeriods selectedPeriod;
        switch (id) {
            case R.id.segmented_control_btn_total:
                selectedPeriod = LocalPeriods.TOTAL;
                break;

            case R.id.segmented_control_btn_1y:
                selectedPeriod = LocalPeriods.ONE_YEAR;
                break;

            case R.id.segmented_control_btn_1m:
                selectedPeriod = LocalPeriods.ONE_MONTH;
                break;

            case R.id.segmented_control_btn_1w:
                selectedPeriod = LocalPeriods.ONE_WEEK;
                break;

            case R.id.segmented_control_btn_3d:
                selectedPeriod = LocalPeriods.THREE_DAY;
                break;

            default:
                selectedPeriod = LocalPeriods.ONE_DAY;
                break;
        }

        return selectedPeriod;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation ends; buttons added later keep their old look until
        // updateButtonStyles runs again.
        updateButtonStyles();
    }

    public void setSelectedPeriod(final LocalPeriods selectedPeriod) {
        int id;
        // A null period throws NullPointerException at this switch.
        switch (selectedPeriod) {
            case TOTAL:
                id = R.id.segmented_control_btn_total;
                break;

            case ONE_YEAR:
                id = R.id.segmented_control_btn_1y;
                break;

            case ONE_MONTH:
                id = R.id.segmented_control_btn_1m;
                break;

            case ONE_WEEK:
                id = R.id.segmented_control_btn_1w;
                break;

            case THREE_DAY:
                id = R.id.segmented_control_btn_3d;
                break;

            case ONE_DAY:
            default:
                id = R.id.segmented_control_btn_1d;
                break;
        }
        // check() notifies the forwarding listener, so registered listeners also learn of this
        // change unless that button was already checked.
        check(id);
    }

    public void setTintColor(final int tintColor) {
        this.tintColor = tintColor;
        // Restyles right away so existing buttons take the new tint.
        updateButtonStyles();
    }

    /**
     * For example, with four buttons index 0 gets the left shapes, 1 and 2 the middle shapes and 3
     * the right shapes. A single button gets the default shapes, and an empty group is left as is.
     */
    public void updateButtonStyles() {

        // Get number of buttons
        int count = super.getChildCount();

        // Apply background drawables
        if (count > 1) {
            // Left button
            View button = getChildAt(0);
            // The cast assumes RadioGroup layout params; the new params keep only width, height
            // and weight.
            LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
            LayoutParams newLayoutParams = new LayoutParams(layoutParams.width, layoutParams.height, layoutParams.weight);
            // A negative right margin equal to the stroke pulls the next button over this one's
            // right border, so neighbours share one line instead of two.
            newLayoutParams.setMargins(0, 0, -this.strokeWidth, 0);
            button.setLayoutParams(newLayoutParams);
            applyButtonStyle(button, R.drawable.radio_checked_left, R.drawable.radio_unchecked_left);
            // Middle buttons
            for (int i = 1; i < count - 1; i++) {
                button = getChildAt(i);
                layoutParams = (LayoutParams) button.getLayoutParams();
                newLayoutParams = new LayoutParams(layoutParams.width, layoutParams.height, layoutParams.weight);
                newLayoutParams.setMargins(0, 0, -this.strokeWidth, 0);
                button.setLayoutParams(newLayoutParams);
                applyButtonStyle(button, R.drawable.radio_checked_middle, R.drawable.radio_unchecked_middle);
            }
            // Right button
            button = getChildAt(count - 1);
            // The last button keeps its layout params, as no button follows it to overlap.
            applyButtonStyle(button, R.drawable.radio_checked_right, R.drawable.radio_unchecked_right);
        } else if (count == 1) {
            final View button = getChildAt(0);
            applyButtonStyle(button, R.drawable.radio_checked_default, R.drawable.radio_unchecked_default);
        }
    }
}
