/*
 * Holds integer resource identifiers, each exposed as a public static final int field; all but one
 * are compile-time constants.
 */
package prilevik.kit;

public final class DrawableIds {

    public static final int ic_call_answer = 2131165304;

    public static final int ic_call_answer_low = 2131165305;

    public static final int ic_call_answer_video = 2131165306;

    public static final int ic_call_answer_video_low = 2131165307;

    public static final int ic_call_decline = 2131165308;

    public static final int ic_call_decline_low = 2131165309;

    /**
     * Declared without an initializer and set in the static block, so it is not a compile-time
     * constant: it cannot serve as a switch case label and is read at run time rather than inlined
     * into other classes.
     */
    public static final int ic_meeting_recording;

    public static final int notification_action_background = 2131165317;

    public static final int notification_bg = 2131165318;

    public static final int notification_bg_low = 2131165319;

    public static final int notification_bg_low_normal = 2131165320;

    public static final int notification_bg_low_pressed = 2131165321;

    public static final int notification_bg_normal = 2131165322;

    public static final int notification_bg_normal_pressed = 2131165323;

    public static final int notification_icon_background = 2131165324;

    public static final int notification_oversize_large_icon_bg = 2131165325;

    public static final int notification_template_icon_bg = 2131165326;

    public static final int notification_template_icon_low_bg = 2131165327;

    public static final int notification_tile_bg = 2131165328;

    public static final int notify_panel_notification_icon_bg = 2131165329;

    static {
        // Runs once during class initialization, the single assignment this blank final field
        // allows.
        ic_meeting_recording = 2131165310;
    }
}
