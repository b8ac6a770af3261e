/*
 * Turns a submitted query into a ResultActivity intent that carries the index flag and the raw
 * query, with no trimming and no check for empty text.
 */
package search;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import kr.pe.legna.kodeposindonesia.activity.ResultActivity;

/**
 * Opens ResultActivity for a free-text search ("index" "5") when a query is submitted. The id is
 * the caller's listener number and changes nothing here.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final Activity activity;

    public SearchQueryListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("index", "5");
        intent.putExtra("query", query);
        activity.startActivity(intent);
        // Returning true tells SearchView the submit was handled, so it skips its own default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; nothing reacts while the
        // text changes.
        return false;
    }
}
