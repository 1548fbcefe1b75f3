package com.example.educationmodad.utils.audioplay;

/**
 * State changes of a MediaPlayerUtils player, reported on the main thread.
 */
public interface MediaPlayFunctionListener {
    void prepared();

    void start();

    void pause();

    void stop();

    void reset();
}
