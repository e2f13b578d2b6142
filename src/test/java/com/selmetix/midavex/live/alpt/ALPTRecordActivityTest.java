/*
 * Runs ALPTRecordActivity's record-then-finish flow on Robolectric's shadow microphone and shadow
 * media codec. recordAndFinish installs an audio service proxy, feeds a sine tone as microphone
 * input, taps record, waits until the recorder runs and the chronometer has moved, then taps
 * finish. Each test first registers an AAC encoder that either copies its input or throws. The
 * tests check the returned file on success; on a failed conversion, that the processor releases,
 * the activity stays open and the PCM temp file remains; and that two recordings a second apart
 * return different paths. releaseMicrophone clears the audio source after every test.
 */
package com.selmetix.midavex.live.alpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import app.live.R;
import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecordProcessorV2;
import com.selmetix.midavex.live.alpt.recorder.ALPTAudioRecorderImplV2;

/** Recording: the microphone's PCM is recorded while the timer runs; finishing converts it and hands the file back. */
@RunWith(RobolectricTestRunner.class)
public class ALPTRecordActivityTest {

    /** The device's audio service: no other recording is active (Robolectric's service answers null, which AudioRecord dereferences). */
    private static void audioServiceWithNoActiveRecordings() throws Exception {
        // The proxy returns an empty list for getActiveRecordingConfigurations, false for boolean
        // methods, 0 for int methods and null for anything else.
        Class<?> service = Class.forName("android.media.IAudioService");
        Object proxy = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (self, method, args) -> method.getName().equals("getActiveRecordingConfigurations") ? new java.util.ArrayList<>()
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 0 : null);
        // Written into the static field by reflection; recordAndFinish does this before each
        // recording.
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("android.media.AudioRecordingMonitorImpl"), "sService", proxy);
    }

    @After
    public void releaseMicrophone() {
        // Runs after every test so a tone source does not carry into the next one.
        ShadowAudioRecord.clearSource();
    }

    /** The device's AAC encoder: takes a whole read of PCM at a time; its output is the input, or it fails when failing is set. */
    private static void aacEncoder(boolean failing) {
        // With failing false, the encoder copies its input to its output, so the converted file
        // holds the PCM bytes unchanged.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> {
            if (failing) {
                throw new IllegalStateException("encoder failed");
            }
            // Copies all remaining input bytes into the output buffer.
            out.put(in);
        }));
    }

    @Test
    public void aRecordingIsConvertedAndHandedBackToTheAmtgHome() throws Exception {
        aacEncoder(false);
        ALPTRecordActivity activity = recordAndFinish();
        // Conversion takes real time, so the loop sleeps 20 ms and idles up to 300 times (about 6
        // s) waiting for the activity to finish.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result's record_audio_data extra holds the path of the converted file.
        File recorded = new File(shadowOf(activity).getResultIntent().getStringExtra("record_audio_data"));
        assertTrue(recorded.getPath(), recorded.isFile());
    }

    @Test
    public void aRecordingWhoseConversionFailsIsNotHandedBackAndKeepsItsPcm() throws Exception {
        aacEncoder(true);
        ALPTRecordActivity activity = recordAndFinish();
        // The recorder is cast to ALPTAudioRecorderImplV2 to reach its processor, so this test
        // needs that concrete type.
        ALPTAudioRecordProcessorV2 processor = ((ALPTAudioRecorderImplV2) activity.recorder).getProcessor();
        for (int i = 0; i < 300 && !processor.getReleased(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(processor.getReleased());
        // Runs anything posted after the release before checking that the activity did not finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // After the failed conversion, the PCM file named in the processor's record info is still
        // on disk.
        assertTrue(new File(processor.recordInfo.tempFilePath).isFile());
    }

    @Test
    public void aSecondRecordingWithinTheSameMinuteKeepsTheFirstOnesFile() throws Exception {
        aacEncoder(false);
        String[] recorded = new String[2];
        for (int n = 0; n < 2; n++) {
            // For n = 0 there is no wait; for n = 1 the second recording starts at least one
            // second after the first.
            Thread.sleep(n * 1000);
            ALPTRecordActivity activity = recordAndFinish();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            recorded[n] = shadowOf(activity).getResultIntent().getStringExtra("record_audio_data");
        }
        assertNotEquals(recorded[0], recorded[1]);
    }

    /** Records a tone from the device's microphone until the timer has run, then taps finish. */
    private static ALPTRecordActivity recordAndFinish() throws Exception {
        audioServiceWithNoActiveRecordings();
        // the device's microphone: a tone, 10 ms a read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads so the sine wave runs on without a jump between buffers.
            private int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Paces each read to about 10 ms; if interrupted, the read returns 0 bytes.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Writes 16-bit little-endian samples. For sample 16, 8000 * sin(1.6) truncates to
                // 7996 = 0x1F3C, so 0x3C then 0x1F are written. An odd last byte is left unwritten
                // but still counted in the returned size.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short value = (short) (8000 * Math.sin(sample++ / 10.0));
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
        ALPTRecordActivity activity = Robolectric.buildActivity(ALPTRecordActivity.class).setup().get();
        // The permission is granted after setup and before the record tap that needs it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btnRecord).performClick();
        // Waits up to 100 turns of 20 ms for recording to start.
        for (int i = 0; i < 100 && !activity.recorder.isRecording(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.recorder.isRecording());
        // 600 ms of real time lets the chronometer leave its starting text "00:00.00".
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) activity.findViewById(R.id.chronometer)).getText().toString();
        assertTrue(shown, !shown.equals("00:00.00"));

        // Only taps finish; each caller then waits for conversion in its own way.
        activity.findViewById(R.id.record_finish).performClick();
        return activity;
    }
}
