package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.educationmodad.MainActivity;

import org.junit.Test;

/** Job 5: log in with account + password; a wrong password logs nobody in. */
public class PasswordLoginJobTest extends LoginJobCase {

    @Test
    public void logsInWithPassword() {
        assertNull(passwordLogin("13800000001", "654321"));
        assertTrue(storedToken().isEmpty());

        assertEquals(MainActivity.class.getName(), passwordLogin("13800000001", "123456").getComponent().getClassName());
        assertFalse(storedToken().isEmpty());
    }
}
