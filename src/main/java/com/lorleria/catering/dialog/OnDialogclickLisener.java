/*
 * Callback pair for ConfrimDialog's confirm and cancel buttons, called after dismissal.
 */
package com.lorleria.catering.dialog;

public interface OnDialogclickLisener {
    void OnClickConfrim();
    void OnClickCancel();
}
