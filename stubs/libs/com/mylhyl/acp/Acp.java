/*
 * Stand-in written for this project. Replaces Acp (com.mylhyl.acp), which no registry serves
 * here. Holds only the members the app calls.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports onGranted at once when every permission is held; otherwise asks the system for the
 * missing ones through a headless fragment added to the (Fragment)Activity and reports the answer.
 */
public class Acp {

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, "acp_request").commitNow();
    }

    /** Asks for the permissions once it is created, reports the result and removes itself. */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        AcpListener listener;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a pending request.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    denied.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
