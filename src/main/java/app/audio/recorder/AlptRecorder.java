package app.audio.recorder;

/**
 * The recorder a recording screen drives: start or resume, pause, stop, cancel, and its state
 * (-1 idle, 1 recording, 2 paused, 3 resumed, 4 stopped, 5 segment finished). The screen's
 * listeners ask for it by the names of their actions, which the recorder's own steps carry out.
 */
public interface AlptRecorder {
    void initAudioManager();

    void onRecordStart();

    void onRecordPause();

    void onRecordStop();

    void onRecordStop2();

    void cancel();

    void stopRecordBySystem();

    int getState();

    boolean isRecording();

    void release2();

    void release();

    /** Starts a new recording (idle) or resumes a paused one. */
    default void startRecording() {
        onRecordStart();
    }

    default void resume() {
        onRecordStart();
    }

    default void pause() {
        onRecordPause();
    }

    /** The user's stop: the recording ends and is converted into the file. */
    default void stop() {
        onRecordStop2();
    }

    /** Drops the current recording and starts a new one. */
    default void restart() {
        release2();
    }

    /** After the time limit stopped the recording: the part recorded so far is processed. */
    default void discard() {
        onRecordStop();
    }
}
