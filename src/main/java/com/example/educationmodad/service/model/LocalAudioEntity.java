/*
 * Mutable record of two int codes and a path string. All three are set by the constructor and can
 * be replaced one at a time by setters. The class applies no checks, so any int value or a null
 * path is stored as given.
 */
package com.example.educationmodad.service.model;

public class LocalAudioEntity {
    private int type;
    private int isPlayDone;
    private String playPath;

    public LocalAudioEntity(int type,int isPlayDone,String playPath){
        this.type = type;
        this.isPlayDone = isPlayDone;
        this.playPath = playPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsPlayDone() {
        return isPlayDone;
    }

    public void setIsPlayDone(int isPlayDone) {
        this.isPlayDone = isPlayDone;
    }

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }
}
