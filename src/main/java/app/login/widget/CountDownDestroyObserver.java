/*
 * Observes a lifecycle owner and cancels the given countdown timer when the owner reaches
 * ON_DESTROY, so no later tick or finish callback touches the timer's text view.
 */
package app.login.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class CountDownDestroyObserver implements LifecycleEventObserver {
                public final SmsCountDownTimer timer;

                public CountDownDestroyObserver(SmsCountDownTimer smsCountDownTimer) {
                                this.timer = smsCountDownTimer;
                }

                @Override // androidx.lifecycle.LifecycleEventObserver
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                SmsCountDownTimer smsCountDownTimer = this.timer;
                                // Events other than ON_DESTROY pass through untouched, letting the
                                // countdown continue while the owner is paused or stopped.
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                                smsCountDownTimer.cancel();
                                }
                }
}
