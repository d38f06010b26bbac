package com.norvira.lighted.ads;

/**
 * Holds only static final int constants, each named after a layout dimension for buttons, fast
 * scrolling, drag and swipe helpers, or notification layouts, with no methods or state.
 */
public final class Dimens {
    public static final int compat_button_inset_horizontal_material = 2131099774;
    public static final int compat_button_inset_vertical_material = 2131099775;
    public static final int compat_button_padding_horizontal_material = 2131099776;
    public static final int compat_button_padding_vertical_material = 2131099777;
    public static final int compat_control_corner_material = 2131099778;
    public static final int compat_notification_large_icon_max_height = 2131099779;
    public static final int compat_notification_large_icon_max_width = 2131099780;
    public static final int fastscroll_default_thickness = 2131099832;
    public static final int fastscroll_margin = 2131099833;
    public static final int fastscroll_minimum_range = 2131099834;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099853;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099854;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099855;
    public static final int notification_action_icon_size = 2131099889;
    public static final int notification_action_text_size = 2131099890;
    public static final int notification_big_circle_margin = 2131099891;
    public static final int notification_content_margin_start = 2131099892;
    public static final int notification_large_icon_height = 2131099893;
    public static final int notification_large_icon_width = 2131099894;
    public static final int notification_main_column_padding_top = 2131099895;
    public static final int notification_media_narrow_margin = 2131099896;
    public static final int notification_right_icon_size = 2131099897;
    public static final int notification_right_side_padding_top = 2131099898;
    public static final int notification_small_icon_background_padding = 2131099899;
    public static final int notification_small_icon_size_as_large = 2131099900;
    public static final int notification_subtext_size = 2131099901;
    public static final int notification_top_pad = 2131099902;
    public static final int notification_top_pad_large_text = 2131099903;
}
