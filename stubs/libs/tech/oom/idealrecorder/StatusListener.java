/*
 * Stand-in written for this project. Replaces StatusListener of IdealRecorder
 * (tech.oom.idealrecorder), which no registry serves here. Holds only the callbacks the app
 * overrides; all are called on the main thread.
 */
package tech.oom.idealrecorder;

public abstract class StatusListener {

    public void onStartRecording() {
    }

    /** Loudness of the last stretch, in dB (0..about 90). */
    public void onVoiceVolume(int volume) {
    }

    public void onRecordData(short[] data, int length) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onStopRecording() {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }
}
