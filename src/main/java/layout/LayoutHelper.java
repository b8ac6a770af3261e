/*
 * Installs an insets listener on the activity's root content view that turns the system window
 * insets into padding.
 */
package layout;

import android.app.Activity;
import android.view.View;

/**
 * Fits an activity's content view inside the system bars by padding it with their insets.
 */
public final class LayoutHelper {

    public static void setup(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Replaces any padding the layout set on the content view. It returns the insets
        // unconsumed, so child views still receive them.
        content.setOnApplyWindowInsetsListener((view, insets) -> {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }
}
