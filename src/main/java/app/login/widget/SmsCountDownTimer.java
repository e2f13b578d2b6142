/*
 * Drives a one-second countdown on a text view, showing the seconds left and keeping the view
 * disabled until the end. A Builder supplies the text view, the total duration and optional colour
 * resources, and the constructor copies them once. On finish the view shows the send text again,
 * is enabled, and optionally takes the finish colour.
 */
package app.login.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import login.res.LoginStringIds;

public class SmsCountDownTimer extends CountDownTimer {
                public static final int defaultColor;
                public final TextView textView;
                public final int finishColor;
                public final int tickColor;

                static {
                                defaultColor = 0;
                }

                public SmsCountDownTimer(@NonNull Builder builder) {
                                // Ticks come every 1000 ms; later changes to the builder do not
                                // reach this timer because its values are copied here.
                                super(builder.millisInFuture, 1000);
                                this.textView = builder.textView;
                                this.finishColor = builder.finishColor;
                                this.tickColor = builder.tickColor;
                }

                @Override // android.os.CountDownTimer
                public void onFinish() {
                    this.textView.setText(LoginStringIds.login_send_authsms);
                    this.textView.setEnabled(true);
                    // A colour of 0 means none was set, and the text keeps its current colour.
                    if (this.finishColor != 0) {
                        TextView textView2 = this.textView;
                        textView2.setTextColor(textView2.getContext().getResources().getColor(this.finishColor));
                    }
                }

                @Override // android.os.CountDownTimer
                public void onTick(long millisUntilFinished) {
                    this.textView.setEnabled(false);
                    // Integer division drops the remainder, so 45,800 ms left shows 45.
                    int seconds = (int) (millisUntilFinished / 1000);
                    TextView textView2 = this.textView;
                    this.textView.setText(textView2.getContext().getString(LoginStringIds.login_sms_countdown, Integer.valueOf(seconds)));
                    if (this.tickColor != 0) {
                        TextView textView3 = this.textView;
                        textView3.setTextColor(textView3.getContext().getResources().getColor(this.tickColor));
                    }
                }

                public static final class Builder {
                                public int finishColor;
                                public int tickColor;
                                /**
                                 * Defaults to a 60-second countdown when the caller does not
                                 * change it.
                                 */
                                public long millisInFuture = 60000;
                                public final TextView textView;

                                public Builder(TextView textView2) {
                                                this.textView = textView2;
                                }
                }
}
