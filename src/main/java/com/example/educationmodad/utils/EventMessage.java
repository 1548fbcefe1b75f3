package com.example.educationmodad.utils;

/**
 * Event sent over EventBus; the WeChat callback posts the authorization code with
 * WEXIN_AUTHORIZATION_SUCCESS.
 */
public class EventMessage {

    public enum State {
        WEXIN_AUTHORIZATION_SUCCESS
    }

    private State state;
    private Object object;

    public EventMessage(State state, Object object) {
        this.state = state;
        this.object = object;
    }

    public State getState() {
        return state;
    }

    public Object getObject() {
        return object;
    }
}
