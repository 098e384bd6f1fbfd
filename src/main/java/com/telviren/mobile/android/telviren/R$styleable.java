/*
 * Holds Android styleable attribute arrays. Each public int[] lists the attribute resource IDs for
 * one custom view's attributes, and all of them are filled once in the static initializer.
 */
package com.telviren.mobile.android.telviren;

public abstract class R$styleable {
    public static final int[] HeaderView;
    public static final int[] ToolbarView;
    public static final int[] IconButton;
    public static final int[] titleBar;
    public static final int[] ListItemView;
    public static final int[] ListItemBase;
    public static final int[] DividerView;
    public static final int[] IconView;
    public static final int[] RatingView;
    public static final int[] TextInputView;
    public static final int[] SectionView;
    public static final int[] ImageLabelView;
    public static final int[] CalendarView;
    public static final int[] SwitchView;
    public static final int[] ChipView;

    static {
        HeaderView = new int[]{2130970073};
        // 2130970173 also appears in ListItemView, DividerView and ImageLabelView, so several
        // views read that same attribute.
        ToolbarView = new int[]{2130968982, 2130969021, 2130969350, 2130969351, 2130970118, 2130970173};
        IconButton = new int[]{2130968679, 2130968770, 2130970192};
        titleBar = new int[]{2130969125, 2130969126, 2130969246, 2130969994, 2130969995};
        ListItemView = new int[]{2130969273, 2130969274, 2130969344, 2130970173};
        // These are the same two IDs, in the same order, as the first two entries of ListItemView,
        // so indices 0 and 1 refer to the same attributes in both arrays.
        ListItemBase = new int[]{2130969273, 2130969274};
        DividerView = new int[]{2130970140, 2130970173};
        IconView = new int[]{2130968679};
        RatingView = new int[]{2130969855, 2130970016, 2130970017};
        TextInputView = new int[]{16842804, 16843087, 16843088, 2130968982, 2130969037, 2130969039, 2130969118, 2130969238, 2130969259, 2130969684, 2130969830, 2130970016, 2130970017, 2130970175};
        SectionView = new int[]{2130969273, 2130970025, 2130970176};
        ImageLabelView = new int[]{2130969117, 2130969123, 2130970173};
        CalendarView = new int[]{2130970132, 2130970133, 2130970149, 2130970150, 2130970158, 2130970194, 2130970210, 2130970218, 2130970219};
        SwitchView = new int[]{2130968954, 2130969680};
        ChipView = new int[]{2130969020, 2130969945};
    }
}
