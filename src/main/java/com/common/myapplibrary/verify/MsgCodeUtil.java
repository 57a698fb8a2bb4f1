package com.common.myapplibrary.verify;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code countdown on the "get code" button: startTime disables the button and shows the
 * seconds left for 60 seconds, then gives the button back its own text.
 */
public class MsgCodeUtil {
    private TextView textView;
    /**
     * The button's text at construction, put back when the countdown ends.
     */
    private CharSequence text;
    private OnCodeStatusLisener lisener;
    /**
     * 60 s in 1 s steps. The timer is built once per instance and reused by every startTime.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Adding 999 rounds up, e.g. 59400 ms shows 60s and 1 ms shows 1s, so the label never
            // reads 0s.
            textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            textView.setText(text);
            textView.setEnabled(true);
            if (lisener != null) {
                lisener.endCode();
            }
        }
    };

    public MsgCodeUtil(TextView textView) {
        this.textView = textView;
        this.text = textView.getText();
    }

    public void setOnCodeStatusLisener(OnCodeStatusLisener lisener) {
        this.lisener = lisener;
    }

    public void startTime() {
        // Disabled first, so the button cannot be tapped again during the countdown.
        textView.setEnabled(false);
        if (lisener != null) {
            lisener.startCode();
        }
        timer.start();
    }

    public interface OnCodeStatusLisener {
        void startCode();

        void endCode();
    }
}
