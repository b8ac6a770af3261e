/*
 * Stand-in for androidx.appcompat's SearchView: the platform SearchView, built by the menu
 * inflater from its name.
 */
package androidx.appcompat.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }
}
