/*
 * Stand-in written for this project. Replaces AcpOptions of Acp (com.mylhyl.acp), which no
 * registry serves here. Holds only the members the app calls.
 */
package com.mylhyl.acp;

import java.util.LinkedHashSet;
import java.util.Set;

public class AcpOptions {

    final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public static class Builder {

        private final Set<String> permissions = new LinkedHashSet<>();

        /** Adds to the permissions asked so far, so chained calls ask for all of them. */
        public Builder setPermissions(String... permissions) {
            for (String permission : permissions) {
                this.permissions.add(permission);
            }
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions.toArray(new String[0]));
        }
    }
}
