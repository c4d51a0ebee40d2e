/*
 * Countdown that drives a verification-code button. Each tick disables the button and shows the
 * seconds left, and the finish re-enables it with its normal style. The caller builds it with the
 * total time and the tick interval in milliseconds, then calls start().
 */
package com.brireno.moneyfeed.module.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.brireno.moneyfeed.R;

public class TimeCountButton extends CountDownTimer {
    Button btn;
    public TimeCountButton(long millisInFuture, long countDownInterval,Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setBackgroundResource(R.drawable.shape_get_code_time_btn);
        btn.setTextColor(Color.parseColor("#99FFFFFF"));
        btn.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows "重新发送59s".
        btn.setText("重新发送" +millisUntilFinished/1000+"s" );
    }

    @Override
    public void onFinish() {
        cancel();
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        btn.setBackgroundResource(R.drawable.shape_get_code_btn);
        btn.setTextColor(Color.parseColor("#FF5E00"));
    }
}
