/*
 * Ties a countdown timer to a lifecycle owner so the timer is cancelled once the owner is
 * destroyed, which stops further tick and finish callbacks from updating its text view.
 */
package app.login.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class CountDownCancelObserver implements LifecycleEventObserver {
                public final SmsCountDownTimer timer;

                public CountDownCancelObserver(SmsCountDownTimer smsCountDownTimer) {
                                this.timer = smsCountDownTimer;
                }

                @Override // androidx.lifecycle.LifecycleEventObserver
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                SmsCountDownTimer smsCountDownTimer = this.timer;
                                // Every other lifecycle event is ignored, so pausing or stopping
                                // the owner leaves the countdown running.
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                                smsCountDownTimer.cancel();
                                }
                }
}
