/*
 * Reads the tapped position against the activity's addressLines list, which has to be built in the
 * same order as the adapter's rows. Because of the cast, the listener works only with a
 * ResultActivity.
 */
package listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.pe.legna.kodeposindonesia.activity.ResultActivity;

/**
 * Copies the address of the tapped row, ResultActivity.addressLines at the same index, to the
 * clipboard and shows it in a toast. The no-result row has no address line and copies nothing.
 * The id is the caller's listener number and changes nothing here.
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity activity;

    public ResultItemClickListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        ArrayList addressLines = ((ResultActivity) activity).addressLines;
        // A no-result screen has an empty addressLines, so position 0 is out of range and the
        // method returns before touching the clipboard; without this check, get would throw
        // IndexOutOfBoundsException.
        if (position >= addressLines.size()) {
            return;
        }
        String address = (String) addressLines.get(position);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; pasting yields the address text.
        clipboard.setPrimaryClip(ClipData.newPlainText("address", address));
        Toast.makeText(activity, address, Toast.LENGTH_SHORT).show();
    }
}
