package com.example.educationmodad.service.model;

/**
 * Answer to a saved check-in: the coins it earned.
 */
public class ClockSuccessEntity {

    private int integral;

    public int getIntegral() {
        return integral;
    }
}
