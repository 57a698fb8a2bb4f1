// Stand-in for com.mob.commons.dialog.AuthDialogConfig (MobSDK): what AuthorizeDialog reads to
// restyle itself. Unset values (0, null) keep the layout's own; nothing in the app sets any.
package com.mob.commons.dialog;

public class AuthDialogConfig {
    private int titleTextSize;
    private String title;
    private String content;
    private String acceptText;
    private String rejectText;
    private Integer backgroundColor;
    private Integer acceptBackgroundColor;
    private Integer rejectBackgroundColor;
    private String backgroundColorString;
    private String acceptBackgroundColorString;
    private String rejectBackgroundColorString;

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAcceptText() {
        return acceptText;
    }

    public String getRejectText() {
        return rejectText;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getAcceptBackgroundColor() {
        return acceptBackgroundColor;
    }

    public Integer getRejectBackgroundColor() {
        return rejectBackgroundColor;
    }

    public String getBackgroundColorString() {
        return backgroundColorString;
    }

    public String getAcceptBackgroundColorString() {
        return acceptBackgroundColorString;
    }

    public String getRejectBackgroundColorString() {
        return rejectBackgroundColorString;
    }
}
