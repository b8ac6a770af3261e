/*
 * Groups an activity, its toast and the last back-key press time.
 */
package app.address;

import android.app.Activity;
import android.widget.Toast;

public final class ToastState {

    public Activity activity;
    public Toast toast;
    public long backKeyPressedTime;

}
