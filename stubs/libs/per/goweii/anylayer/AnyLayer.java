/*
 * Stand-in written for this project. Replaces AnyLayer (per.goweii.anylayer), which no registry
 * serves here. Holds only the member the app calls.
 */
package per.goweii.anylayer;

import android.content.Context;

public class AnyLayer {

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
