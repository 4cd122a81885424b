// Stand-in for material's package-private CalendarItemStyle (a date picker item's style): the insets, colors and stroke its style resource sets.
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import com.google.android.material.R;

public final class CalendarItemStyles {
    public final Rect insets;
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private CalendarItemStyles(Rect insets, ColorStateList backgroundColor, ColorStateList textColor,
                               ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static CalendarItemStyles create(Context context, int itemStyle) {
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray a = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        Rect insets = new Rect(
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // Colors come straight from the typed array, and no item shape is built. Material's
        // CalendarItemStyle reads them through MaterialResources, which tries the referenced
        // resource with AppCompatResources first, and it also builds the item's shape.
        ColorStateList backgroundColor = a.getColorStateList(R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = a.getColorStateList(R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = a.getColorStateList(R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        a.recycle();
        return new CalendarItemStyles(insets, backgroundColor, textColor, strokeColor, strokeWidth);
    }
}
