/*
 * Stand-in written for this project. Replaces AcpListener of Acp (com.mylhyl.acp), which no
 * registry serves here. Holds only the members the app calls.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
