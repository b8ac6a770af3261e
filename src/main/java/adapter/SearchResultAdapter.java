/*
 * Binds each ListView row to one of two row layouts, chosen once per adapter by type: 0 inflates
 * the no-result layout and fills three text views from a noSearchResultDTO, and any other value
 * inflates the result layout and fills five text views from a searchResultDTO. Callers fill the
 * public items list directly, and getCount and getItem read it as it stands. getView casts every
 * element to the class that type names, so the list must hold only that class or getView throws
 * ClassCastException.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.pe.legna.kodeposindonesia.R;
import kr.pe.legna.kodeposindonesia.vo.noSearchResultDTO;
import kr.pe.legna.kodeposindonesia.vo.searchResultDTO;

/**
 * Lists the rows of ResultActivity. Type 0 holds noSearchResultDTO rows, type 1 searchResultDTO
 * rows.
 */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * Fixed at construction, so every recycled view came from the same layout and can be refilled
     * without checking which layout it is.
     */
    public final int type;
    public ArrayList items = new ArrayList();

    public SearchResultAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because rows carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when the ListView offers one, so only a fresh row is inflated;
        // attachToRoot is false because the ListView adds the row itself.
        if (view == null) {
            int layout = type == 0 ? R.layout.item_no_search_result : R.layout.item_search_result;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }

        if (type == 0) {
            noSearchResultDTO item = (noSearchResultDTO) items.get(position);
            ((TextView) view.findViewById(R.id.noSearchResult01)).setText(item.getNoSearchResult01());
            ((TextView) view.findViewById(R.id.query)).setText(item.getQuery());
            ((TextView) view.findViewById(R.id.noSearchResult02)).setText(item.getNoSearchResult02());
        } else {
            searchResultDTO item = (searchResultDTO) items.get(position);
            ((TextView) view.findViewById(R.id.postcode)).setText(item.getPostcode());
            ((TextView) view.findViewById(R.id.tv_1)).setText(item.getTv_1());
            ((TextView) view.findViewById(R.id.tv_2)).setText(item.getTv_2());
            ((TextView) view.findViewById(R.id.tv_3)).setText(item.getTv_3());
            ((TextView) view.findViewById(R.id.tv_4)).setText(item.getTv_4());
        }
        return view;
    }
}
