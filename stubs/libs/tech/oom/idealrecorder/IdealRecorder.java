/*
 * Stand-in written for this project. Replaces IdealRecorder (tech.oom.idealrecorder), which no
 * registry serves here. Holds only the members the app calls.
 */
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records PCM 16-bit audio through android.media.AudioRecord on a background thread into a WAV
 * file (RIFF header + samples). Volume and data are reported while recording; stop() ends the
 * recording, completes the header and reports the saved file. Callbacks run on the main thread.
 */
public class IdealRecorder {

    private static final int ERROR_INIT = 1;

    private static IdealRecorder instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig(android.media.MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private String filePath;
    private long maxRecordTime = Long.MAX_VALUE;
    private long volumeInterval = 200;
    private StatusListener listener;
    private volatile boolean recording;
    private Thread thread;

    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    public static IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public void setRecordFilePath(String path) {
        filePath = path;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long millis) {
        maxRecordTime = millis;
        return this;
    }

    public IdealRecorder setVolumeInterval(long millis) {
        volumeInterval = millis;
        return this;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        thread = new Thread(this::record, "IdealRecorder");
        thread.start();
    }

    /** Ends a running recording and waits until its file is complete; does nothing otherwise. */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }

    private void record() {
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig,
                config.audioFormat), 2048);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                    config.audioFormat, bufferSize);
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            recording = false;
            post(() -> listener.onRecordError(ERROR_INIT, "录音初始化失败"));
            return;
        }
        RandomAccessFile file;
        try {
            File target = new File(filePath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            file = new RandomAccessFile(target, "rw");
            file.setLength(0);
            file.write(new byte[44]);
        } catch (IOException e) {
            audioRecord.release();
            recording = false;
            post(() -> listener.onFileSaveFailed(e.getMessage()));
            return;
        }

        audioRecord.startRecording();
        post(() -> listener.onStartRecording());
        short[] buffer = new short[bufferSize / 2];
        byte[] bytes = new byte[buffer.length * 2];
        long dataLength = 0;
        long begin = System.currentTimeMillis();
        long lastVolume = begin;
        double sum = 0;
        long samples = 0;
        String error = null;
        while (recording) {
            int n = audioRecord.read(buffer, 0, buffer.length);
            if (n <= 0) {
                // Nothing delivered (e.g. no microphone data yet): wait a little instead of spinning.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            } else {
                for (int i = 0; i < n; i++) {
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                    sum += (double) buffer[i] * buffer[i];
                }
                samples += n;
                try {
                    file.write(bytes, 0, 2 * n);
                } catch (IOException e) {
                    error = e.getMessage();
                    break;
                }
                dataLength += 2 * n;
                // read() normally blocks until the samples exist; keep to real time where it does not.
                long ahead = dataLength * 1000 / (2L * channels * config.sampleRate) - (System.currentTimeMillis() - begin);
                if (ahead > 0) {
                    try {
                        Thread.sleep(ahead);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                short[] data = new short[n];
                System.arraycopy(buffer, 0, data, 0, n);
                int length = n;
                post(() -> listener.onRecordData(data, length));
            }
            long now = System.currentTimeMillis();
            if (now - lastVolume >= volumeInterval) {
                double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
                int volume = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
                post(() -> listener.onVoiceVolume(volume));
                lastVolume = now;
                sum = 0;
                samples = 0;
            }
            if (now - begin >= maxRecordTime) {
                break;
            }
        }
        recording = false;
        audioRecord.stop();
        audioRecord.release();
        post(() -> listener.onStopRecording());

        try {
            if (error == null) {
                file.seek(0);
                file.write(wavHeader(dataLength, config.sampleRate, channels));
            }
            file.close();
        } catch (IOException e) {
            error = e.getMessage();
        }
        String failure = error;
        if (failure == null) {
            post(() -> listener.onFileSaveSuccess(filePath));
        } else {
            post(() -> listener.onFileSaveFailed(failure));
        }
    }

    private static byte[] wavHeader(long dataLength, int sampleRate, int channels) {
        int byteRate = sampleRate * channels * 2;
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataLength));
        putString(h, 8, "WAVE");
        putString(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = (byte) channels;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (channels * 2);
        h[34] = 16;
        putString(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void putString(byte[] target, int offset, String value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) value.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
