/*
 * Picks the audio output for a voice session (speaker, wired headset or Bluetooth headset) and
 * sets the platform AudioManager to match. Broadcast receivers for the Bluetooth adapter, the
 * headset profile, SCO audio and wired plug events update shared flags on this object, then call
 * the routing methods. Those methods set the audio mode, the speakerphone and the SCO link, record
 * the choice in audioDevice and call notifyRoute on the callback. initBluetoothAdapter starts the
 * Bluetooth side: it binds the headset profile proxy, or first waits for the adapter to turn on.
 * SCO start or stop retries run on a background thread that takes this object's monitor, the same
 * lock the synchronized methods use.
 */
package com.selmetix.lib.player.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.audio.route.LegacyAudioRoute;
import app.audio.route.AudioRouteListener;
import app.broadcast.ReceiverRegistryKt;
import app.log.LogFacade;

public class RtcAudioManager {

    private static final String TAG = "Loong/RtcAudioManager";

    public Context context;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Headset profile proxy, set in onServiceConnected; initBluetoothAdapter closes any previous
     * proxy and nulls this before asking for a new one.
     */
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothReceiver bluetoothReceiver;
    public BluetoothSwitchReceiver bluetoothSwitchReceiver;
    public HeadsetReceiver headsetReceiver;

    /**
     * bluetoothHeadsetConnected follows the profile connection and bluetoothScoConnected follows
     * the SCO audio link; the wired-unplug paths keep the current route only when both are true.
     */
    public boolean bluetoothHeadsetConnected;
    public boolean bluetoothScoConnected;
    public boolean wiredHeadsetConnected;

    public boolean speakerOn;

    /**
     * Starts as SPEAKER and is written by the routing paths before notifyRoute is called.
     */
    public AudioDevice audioDevice = AudioDevice.SPEAKER;

    /**
     * Never reset in this class, and a denied request leaves it false, so the next switch into
     * communication mode in enableBluetoothAudio asks for focus again.
     */
    public boolean audioFocusGranted;

    /**
     * Must be a LegacyAudioRoute, because the routing and call-state code casts it; any other
     * AudioCallback throws ClassCastException at the first such cast.
     */
    public AudioCallback callback;

    /**
     * Only fetches the AudioManager and creates the receivers; none of them is registered here, so
     * no Bluetooth events arrive until initBluetoothAdapter runs.
     */
    public RtcAudioManager(Context context, AudioCallback callback) {
        this.context = context;
        audioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
        bluetoothReceiver = new BluetoothReceiver();
        bluetoothSwitchReceiver = new BluetoothSwitchReceiver();
        headsetReceiver = new HeadsetReceiver();
        this.callback = callback;
    }

    /**
     * Has no effect until it is passed to the telephony service.
     */
    public PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor();
    /** Set once phoneStateMonitor listens to the telephony service. */
    public boolean phoneListenerRegistered;

    /**
     * Declares no methods; every use in this class casts the instance to LegacyAudioRoute.
     */
    public interface AudioCallback {

    }

    /**
     * Passes call state to the route listener: IDLE clears its call-active flag and OFFHOOK sets
     * it, while RINGING matches no case and changes nothing.
     */
    public class PhoneStateMonitor extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    // The listener is read again on each event and may be null, in which case the
                    // change is dropped.
                    AudioRouteListener listener = ((LegacyAudioRoute) callback).callback;
                    if (listener != null) {
                        listener.setCallActive(false);
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    LogFacade.infoWithTag(TAG, "PhonyListener state = " + state);
                    AudioRouteListener listener = ((LegacyAudioRoute) callback).callback;
                    if (listener != null) {
                        listener.setCallActive(true);
                    }
                    break;
                }
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // SignalStrength.getLevel exists from API 23, so older devices skip the log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogFacade.infoWithTag(TAG, "onSignalStrengthsChanged signalStrength = " + signalStrength.getLevel());
                signalStrength.getLevel();
            }

        }
    }

    /**
     * A connect also starts the Bluetooth audio path through enableBluetoothAudio, which takes
     * this same lock again (Java monitors are re-entrant). A disconnect only clears the flag and
     * the SCO-on setting and does not reroute.
     */
    public synchronized void setBluetoothHeadsetConnected(boolean connected) {
        bluetoothHeadsetConnected = connected;
        audioManager.setBluetoothScoOn(connected);
        if(bluetoothHeadsetConnected) {
            enableBluetoothAudio();
        }
        LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] mIsBluetoothHeadsetConnected = " + connected);
    }

    /**
     * Connected selects BLUETOOTH and announces it; disconnected switches to communication mode
     * and then to the speaker, which useSpeaker skips while a wired headset is in. The flag is
     * written last, so the first log shows the previous value, and on a disconnect with the flag
     * still true, routeAudio(true) inside useSpeaker calls setBluetoothSco(false).
     */
    public synchronized void onBluetoothScoChanged(boolean connected) {
        LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] mIsBluetoothHeadsetScoConnected = " + bluetoothScoConnected);
        LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] connected = " + connected);
        if (connected) {
            audioDevice = AudioDevice.BLUETOOTH;
            LegacyAudioRoute r = (LegacyAudioRoute)this.callback;
            r.notifyRoute();
        } else {
            useCommunicationMode();
            useSpeaker();
        }
        bluetoothScoConnected = connected;
    }

    /**
     * If the wanted state already matches bluetoothScoConnected, it only updates the route
     * (BLUETOOTH with notify, or the speaker). Otherwise it hands the start or stop to a new
     * thread, so the caller, which may hold this lock, is not held up by the one-second waits.
     */
    public final synchronized void setBluetoothSco(final boolean enable) {
        boolean bluetoothConnected = bluetoothScoConnected;
        if (enable && bluetoothConnected) {
            audioDevice = AudioDevice.BLUETOOTH;
            LegacyAudioRoute r = (LegacyAudioRoute)this.callback;
            r.notifyRoute();
            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] SCO already enabled, skipping");
        } else if (!enable && !bluetoothConnected) {
            useSpeaker();
            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] SCO already disabled, skipping");
        } else {
            // Retries starting/stopping SCO once per second until the state matches or 10 tries pass
            new Thread() {
                @Override
                public void run() {
                    // True once the flag equals the wanted state, which ends the loop.
                    boolean enabled = false;
                    int maxTry = 10;
                    int trial = 0;

                    do {
                        // The lock is held only for the call and the check and is released during
                        // the sleep, so the receivers can update bluetoothScoConnected between
                        // tries.
                        synchronized(RtcAudioManager.this) {
                            if (enable) {
                                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Starting SCO: try number " + trial);
                                audioManager.startBluetoothSco();
                            } else {
                                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Stopping SCO: try number " + trial);
                                audioManager.stopBluetoothSco();
                            }

                            // Reads the flag set by the SCO broadcast handlers; startBluetoothSco
                            // and stopBluetoothSco do not write it.
                            enabled = bluetoothScoConnected == enable;
                            ++trial;
                        }

                        try {
                            // With 10 tries and a 1000 ms sleep after each, a start that never
                            // confirms gives up after about 10 seconds; the sleep also runs after
                            // the try that matches.
                            Thread.sleep(1000L);
                        } catch (InterruptedException ex) {
                            // An interrupt is only logged, and the loop goes on until the state
                            // matches or the tries run out.
                            LogFacade.errorWithTag(TAG, ex.toString());
                        }
                    } while(!enabled && trial < maxTry);

                }
            }.start();
        }

    }

    /**
     * Returns at once while a wired headset is marked connected, so that headset keeps the route;
     * otherwise selects SPEAKER, routes with speaker=true and announces.
     */
    public final void useSpeaker() {
        if (wiredHeadsetConnected) return;
        audioDevice = AudioDevice.SPEAKER;
        routeAudio(true);
        LegacyAudioRoute r = (LegacyAudioRoute)this.callback;
        r.notifyRoute();
    }

    /**
     * Needs the headset flag set; enters communication mode if the device is not in it, asking for
     * voice-call focus at that point, then asks for SCO through setBluetoothSco under the same
     * re-entrant lock.
     */
    public void enableBluetoothAudio() {
        synchronized(this) {
            if (!bluetoothHeadsetConnected) {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] No headset connected");
                return;
            }
            if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Changing audio mode to MODE_IN_COMMUNICATION and requesting STREAM_VOICE_CALL focus");
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (!audioFocusGranted) {
                    // Focus is asked for only when the mode actually changes here, and once granted
                    // it is not requested again.
                    int res = audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                    // The null listener passed to requestAudioFocus means later focus changes are
                    // not reported to this class.
                    String resStr = res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "Granted" : "Denied";
                    LogFacade.infoWithTag(TAG, "[Audio Manager] Audio focus requested: " + resStr);
                    if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        audioFocusGranted = true;
                    }
                }
            }
            setBluetoothSco(true);
        }
    }

    /**
     * For a speaker route an active SCO link is stopped first. Normal mode (speakerphone on) is
     * chosen only when the speaker is wanted and no listener allows audio; every other case uses
     * communication mode. Example: speaker=true with isAudioAllowed() true goes to communication
     * mode, which turns the speakerphone off only if it changes the mode.
     */
    public final void routeAudio(boolean speaker) {
        LogFacade.infoWithTag(TAG, "[Audio Manager] Routing audio to " + (speaker ? "speaker" : "earpiece"));
        if (speaker && bluetoothScoConnected) {
            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Disabling bluetooth audio route");
            setBluetoothSco(false);
        }
        // May be null; a null listener counts the same as one that does not allow audio.
        AudioRouteListener listener = ((LegacyAudioRoute)this.callback).callback;
        if ((listener == null || !listener.isAudioAllowed()) && speaker) {
            useNormalMode();
        } else {
            useCommunicationMode();
        }
    }

    /**
     * Acts only when the mode differs; staying in communication mode leaves the speakerphone as it
     * is.
     */
    public void useCommunicationMode() {
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            LogFacade.infoWithTag(TAG, "[Audio Manager] Mode: MODE_IN_COMMUNICATION");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            // The music stream's current volume is set again with flags 0, so no volume UI is
            // shown.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            LogFacade.infoWithTag(TAG, "[Audio Manager] already in MODE_IN_COMMUNICATION, skipping...");
        }

    }

    public void useNormalMode() {
        // Skipped when already in normal mode, so in that case the speakerphone is not turned on
        // again.
        if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
            LogFacade.infoWithTag(TAG, "[Audio Manager] Mode: MODE_NORMAL");
            // The speakerphone is enabled here and disabled in useCommunicationMode.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            LogFacade.infoWithTag(TAG, "[Audio Manager] already in MODE_NORMAL, skipping...");
        }

    }

    /**
     * Also runs from BluetoothSwitchReceiver each time the adapter reports STATE_ON; with no
     * adapter (null) it does nothing.
     */
    public final void initBluetoothAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter = adapter;
        if (adapter != null) {
            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Adapter found");
            // SCO availability off call is only logged and does not change what follows.
            if (audioManager.isBluetoothScoAvailableOffCall()) {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] SCO available off call, continue");
            } else {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] SCO not available off call !");
            }

            boolean adapterEnabled = bluetoothAdapter.isEnabled();
            // When the adapter is off, the switch receiver is registered so that a later STATE_ON
            // runs this method again.
            if (!adapterEnabled) {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Adapter enabled " + adapterEnabled);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                ReceiverRegistryKt.register(bluetoothSwitchReceiver, filter, context);
            }

            // Reads the adapter state again instead of using adapterEnabled, so an adapter that
            // came on after the first read still gets bound here.
            if (bluetoothAdapter.isEnabled()) {
                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Adapter enabled");
                // Both flags are cleared before binding; the profile callback sets them again from
                // the connected devices and the current SCO state.
                bluetoothHeadsetConnected = false;
                bluetoothScoConnected = false;
                BluetoothProfile.ServiceListener bluetoothProfileListener = new BluetoothProfile.ServiceListener() {
                    // Runs when the headset proxy binds: a headset already connected is picked up
                    // from the proxy's device list, then the Bluetooth receiver is registered and
                    // any returned intent is applied as the current SCO state.
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        if (profile == BluetoothProfile.HEADSET) {
                            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] HEADSET profile connected");
                            bluetoothHeadset = (BluetoothHeadset)proxy;
                            // Marking the headset connected here goes through
                            // setBluetoothHeadsetConnected, which also starts SCO.
                            if (bluetoothHeadset.getConnectedDevices().size() > 0) {
                                LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] A device is already connected");
                                setBluetoothHeadsetConnected(true);
                            }

                            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Registering bluetooth receiver");
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                            filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
                            filter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
                            // A non-null result is read as the current SCO state broadcast and
                            // handled like a live one.
                            Intent stickyIntent = ReceiverRegistryKt.register(bluetoothReceiver, filter, context);
                            if (null != stickyIntent) {
                                // A missing extra counts as disconnected and routes to the speaker.
                                int scoState = stickyIntent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                                if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                                    LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Bluetooth headset SCO connected");
                                    onBluetoothScoChanged(true);
                                } else if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                                    LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Bluetooth headset SCO disconnected");
                                    onBluetoothScoChanged(false);
                                } else if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                                    // CONNECTING and ERROR are only logged and leave flags and
                                    // route unchanged.
                                    LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Bluetooth headset SCO startLogin");
                                } else if (scoState == AudioManager.SCO_AUDIO_STATE_ERROR) {
                                    LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Bluetooth headset SCO connection error");
                                } else {
                                    LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] Bluetooth headset unknown SCO state changed: " + scoState);
                                }
                            }

                        }
                    }

                    // Clears both flags when the headset profile goes away, without rerouting or
                    // announcing.
                    @Override
                    public void onServiceDisconnected(int profile) {
                        if (profile == BluetoothProfile.HEADSET) {
                            LogFacade.infoWithTag(TAG, "[Audio Manager] [Bluetooth] HEADSET profile disconnected");
                            // The proxy stays open: it binds again when Bluetooth is back on, and
                            // initBluetoothAdapter closes it before asking for a new one.
                            bluetoothHeadsetConnected = false;
                            bluetoothScoConnected = false;
                        }

                    }
                };

                if (bluetoothHeadset != null) {
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
                    bluetoothHeadset = null;
                }
                // The proxy arrives later through onServiceConnected, which registers the
                // Bluetooth receiver.
                bluetoothAdapter.getProfileProxy(context, bluetoothProfileListener, BluetoothProfile.HEADSET);
            }
        }

    }

    /**
     * Runs initBluetoothAdapter again on each STATE_ON report; every other adapter state is
     * ignored.
     */
    public class BluetoothSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of STATE_OFF makes a missing extra do nothing.
            int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_ON) {
                initBluetoothAdapter();
            }

        }
    }

    /**
     * Profile connection changes go to setBluetoothHeadsetConnected, SCO updates go to
     * onBluetoothScoChanged, audio state changes set the SCO flag directly, and vendor AT events
     * are only logged.
     */
    public class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int state;
            if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                // A missing extra counts as a disconnect.
                state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
                // Connecting and disconnecting states fall to the last branch and are only logged.
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset connected");
                    setBluetoothHeadsetConnected(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset disconnected");
                    setBluetoothHeadsetConnected(false);
                } else {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset unknown state changed: " + state);
                }
            } else if (action.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
                // A missing extra counts as audio disconnected. Only the flag and the SCO-on setting
                // change here, and the route is not announced.
                state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset audio connected");
                    // Takes this object's lock so the write is ordered with the retry thread's
                    // check, which runs under the same lock.
                    synchronized(RtcAudioManager.this) {
                        bluetoothScoConnected = true;
                        audioManager.setBluetoothScoOn(true);
                    }
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset audio disconnected");
                    synchronized(RtcAudioManager.this) {
                        bluetoothScoConnected = false;
                        audioManager.setBluetoothScoOn(false);
                    }
                } else {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset unknown audio state changed: " + state);
                }
            } else if (action.equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
                // Same handling as the SCO intent returned at registration in
                // initBluetoothAdapter, with a missing extra taken as disconnected.
                state = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset SCO connected");
                    onBluetoothScoChanged(true);
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset SCO disconnected");
                    onBluetoothScoChanged(false);
                } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset SCO startLogin");
                } else if (state == AudioManager.SCO_AUDIO_STATE_ERROR) {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset SCO connection error");
                } else {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth headset unknown SCO state changed: " + state);
                }
            } else {
                if (action.equals("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT")) {
                    String vendor = intent.getStringExtra("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_CMD");
                    // Any other value, or a missing extra (-1), is logged as unknown.
                    int atType = intent.getIntExtra("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_CMD_TYPE", -1);
                    String atAction;
                    switch (atType) {
                        case BluetoothHeadset.AT_CMD_TYPE_READ:
                            atAction = "AT Read";
                            break;
                        case BluetoothHeadset.AT_CMD_TYPE_TEST:
                            atAction = "AT Test";
                            break;
                        case BluetoothHeadset.AT_CMD_TYPE_SET:
                            atAction = "AT Set";
                            break;
                        case BluetoothHeadset.AT_CMD_TYPE_BASIC:
                            atAction = "AT Basic";
                            break;
                        case BluetoothHeadset.AT_CMD_TYPE_ACTION:
                            atAction = "AT Action";
                            break;
                        default:
                            atAction = "AT Unknown";
                    }

                    // A missing command string is printed as "null" by string concatenation.
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Vendor action " + atAction + " : " + vendor);
                } else {
                    LogFacade.infoWithTag(TAG, "[Bluetooth] Bluetooth unknown action: " + action);
                }

            }
        }
    }


    /**
     * Handles wired plug and AUDIO_BECOMING_NOISY; both unplug paths clear the wired flag, keep
     * the route while a Bluetooth headset has SCO up, and otherwise fall back to the speaker.
     */
    public class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.HEADSET_PLUG")) {
                // 0 means unplugged and 1 plugged; a missing state extra reads as 0 and takes the
                // unplug path.
                int state = intent.getIntExtra("state", 0);
                String headsetName = intent.getStringExtra("name");
                int hasMicrophone = intent.getIntExtra("microphone", 0);
                if (state == 0) {
                    LogFacade.infoWithTag(TAG, "[Headset] Headset disconnected:" + headsetName);
                    wiredHeadsetConnected = false;
                    // Bluetooth with SCO keeps the route, so nothing is rerouted or announced.
                    if (bluetoothHeadsetConnected && bluetoothScoConnected) {
                        return;
                    }

                    // Same steps as useSpeaker, whose wired-headset check would pass now that the
                    // flag was just cleared.
                    audioDevice = AudioDevice.SPEAKER;
                    routeAudio(true);
                    ((LegacyAudioRoute) callback).notifyRoute();
                } else if (state == 1) {
                    LogFacade.infoWithTag(TAG, "[Headset] Headset connected:" + headsetName);
                    // Only a headset with a microphone takes the route; a plug without a
                    // microphone still calls notifyRoute but leaves audioDevice and the wired flag
                    // unchanged.
                    if (hasMicrophone == 1) {
                        LogFacade.infoWithTag(TAG, "[Headset] Headset " + headsetName + " has a microphone");
                        wiredHeadsetConnected = true;
                        audioDevice = AudioDevice.HEADPHONES;
                        // With speaker=false, routeAudio never stops SCO and always picks
                        // communication mode.
                        routeAudio(false);
                    }
                    ((LegacyAudioRoute) callback).notifyRoute();
                } else {
                    LogFacade.infoWithTag(TAG, "[Headset] Unknow headset plugged state: " + state);
                }
            } else if (action.equals("android.media.AUDIO_BECOMING_NOISY")) {
                // Treated like an unplug whichever device caused it, including the early return
                // while Bluetooth SCO is up.
                LogFacade.infoWithTag(TAG, "[Headset] Noisy state detected, most probably a headset has been disconnected");
                wiredHeadsetConnected = false;
                if (bluetoothHeadsetConnected && bluetoothScoConnected) {
                    return;
                }

                audioDevice = AudioDevice.SPEAKER;
                routeAudio(true);
                ((LegacyAudioRoute) callback).notifyRoute();
            } else {
                LogFacade.infoWithTag(TAG, "[Headset] Unknow action: " + action);
            }

        }
    }
}
