/*
 * Shows postcode search results in a list. onCreate reads the "index" extra: "4" looks up the four
 * place names sent by SelectActivity, and "5" runs a free-text query on AddressSearchTask and
 * blocks until it ends. The static AddressSearch.resultValid flag then picks the outcome: an error
 * toast, a single no-result row that echoes the query, or one row per AddressVO. addressLines
 * keeps each result as a multi-line string in the same order as the rows. The options menu handles
 * the same item IDs as SelectActivity's, and sends analytics events for share and privacy policy.
 */
package kr.pe.legna.kodeposindonesia.activity;

import listener.ResultItemClickListener;

import app.address.AddressSearch;
import app.address.AddressSearchTask;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.HitBuilder;
import analytics.HitBuilderBase;
import analytics.Tracker;

import java.util.ArrayList;

import adapter.SearchResultAdapter;
import kr.pe.legna.kodeposindonesia.MyApplication;
import kr.pe.legna.kodeposindonesia.R;
import kr.pe.legna.kodeposindonesia.vo.AddressVO;
import kr.pe.legna.kodeposindonesia.vo.noSearchResultDTO;
import kr.pe.legna.kodeposindonesia.vo.searchResultDTO;

public class ResultActivity extends AppCompatActivity {

    /**
     * Comes from MyApplication.getTracker, so every activity shares this one Tracker instance.
     */
    public Tracker tracker;
    public FirebaseAnalytics firebaseAnalytics;

    public static final int defaultIndex = 0;
    /**
     * Starts empty, so an index other than "4" or "5" reaches the size check with zero results.
     */
    public ArrayList results = new ArrayList();
    /**
     * Entry i is the multi-line text of result i, filled in the same loop that builds row i.
     */
    public final ArrayList addressLines = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        // MyApplication 에서 Tracker 받아오기
        tracker = ((MyApplication) getApplication()).getTracker();

        // Firebase Analytics - Obtain the FirebaseAnalytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Google Analytics - Set screen name
        tracker.set("&cd", "\t\u2605ResultActivity\u2605");
        // Google Analytics - Send a screen view.
        tracker.send(new HitBuilder(2).build());

        // 툴바 불러오기
        Toolbar toolbar = findViewById(R.id.toolbar);

        SearchResultAdapter adapter;

        ListView listView = findViewById(R.id.listView);
        // The banner loads with the single AdRequest built once in MyApplication.onCreate.
        AdView mAdView = findViewById(R.id.result_adView);

        // 상단바를 액션바로 사용 설정
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Show the Up button in the action bar.
        if (actionBar != null) {
            // The Up arrow's tap arrives in onOptionsItemSelected, matches no handled ID, and
            // falls through to the superclass.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        /*
         * 배너광고(AdView) 생성하기
         */
        AdView adView = new AdView(this);
        // 배너 사이즈 설정
        adView.setAdSize(AdSize.BANNER);
        // 광고 단위 ID 설정하기
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // 광고 적재
        mAdView.loadAd(MyApplication.adRequest);


        // 컨텍스트 메뉴 등록
        registerForContextMenu(listView);


        // 이전 화면에서 넘어오는 검색 구분값(index)
        String searchKey = getIntent().getStringExtra("index");

        // Precondition: the starting Intent must carry an "index" extra, because equals is called
        // on the value directly.
        if (searchKey.equals("4")) {
            // SelectActivity에서 넘어오는 DTO
            AddressVO addressDTO = new AddressVO();
            // Each name arrives as its own extra because SelectActivity puts each field of its
            // selectedAddress under these keys.
            addressDTO.provinsi = getIntent().getStringExtra("provinsi");
            addressDTO.kabupaten = getIntent().getStringExtra("kabupaten");
            addressDTO.kecamatan = getIntent().getStringExtra("kecamatan");
            addressDTO.kelurahan = getIntent().getStringExtra("kelurahan");
            // searchAddress is called directly here, not through AddressSearchTask, and its list
            // replaces the empty default.
            results = AddressSearch.searchAddress(searchKey, addressDTO);
        } else if (searchKey.equals("5")) {
            // The task gets the search key first and the query second. SelectActivity uses the
            // same layout, with key "0" alone.
            String[] paramArray = {searchKey, getIntent().getStringExtra("query")};
            // 백그라운드 작업으로 검색하고 결과를 기다림
            AsyncTask task = new AddressSearchTask();
            ArrayList queryResults = new ArrayList();
            try {
                // get() blocks this thread until the background search finishes. If it throws,
                // queryResults stays empty and the result is marked invalid.
                queryResults = (ArrayList) task.execute(paramArray).get();
            } catch (Exception e) {
                // resultValid is a static field on AddressSearch, so setting it false here sends
                // this screen to the error toast below.
                AddressSearch.resultValid = false;
                e.getStackTrace();
            }
            results = queryResults;
        }


        // An invalid result shows only a toast and gives the list no adapter. A valid empty result
        // shows one placeholder row. Otherwise there is one row per result.
        if (AddressSearch.resultValid) {
            if (results.size() == 0) {
                // The 0 here and the 1 below match the kind of item the adapter holds: a single
                // noSearchResultDTO here, searchResultDTO objects there.
                adapter = new SearchResultAdapter(0);
                adapter.items = new ArrayList();

                ArrayList array = new ArrayList();
                array.add(getString(R.string.search_no_result));
                array.add(getString(R.string.search_no_result2));

                String noSearchResult01 = (String) array.get(0);
                String noSearchResult02 = (String) array.get(1);
                // SelectActivity sends no "query" extra with index "4", so in that case this is
                // null.
                String query = getIntent().getStringExtra("query");

                noSearchResultDTO noSearchResultDTO = new noSearchResultDTO();
                noSearchResultDTO.setNoSearchResult01(noSearchResult01);
                noSearchResultDTO.setNoSearchResult02(noSearchResult02);
                noSearchResultDTO.setQuery(query);

                adapter.items.add(noSearchResultDTO);

                listView.setAdapter(adapter);
            } else {
                adapter = new SearchResultAdapter(1);

                adapter.items = new ArrayList();

                // Example: three AddressVOs give rows 0 to 2 and addressLines entries 0 to 2, one
                // for one.
                for (int i = 0; i < results.size(); i++) {

                    String ec = ((AddressVO) results.get(i)).kodepos; // 우편번호
                    String tv_1 = ((AddressVO) results.get(i)).provinsi; // 도,특별시
                    String tv_2 = ((AddressVO) results.get(i)).kabupaten; // 시,군
                    String tv_3 = ((AddressVO) results.get(i)).kecamatan; // 구
                    String tv_4 = ((AddressVO) results.get(i)).kelurahan; // 동

                    String crlf = "\n";
                    // The smallest unit comes first: kelurahan, kecamatan, kabupaten, provinsi,
                    // then postcode, each on its own line. A null field appears as the text
                    // "null".
                    String address = tv_4 + crlf + tv_3 + crlf + tv_2 + crlf + tv_1 + crlf + ec;
                    // addressLines starts empty and i rises by one each pass, so add(i, …) appends
                    // and keeps index i in step with results.
                    addressLines.add(i, address);

                    searchResultDTO searchResultDTO = new searchResultDTO();
                    searchResultDTO.setPostcode(ec);
                    searchResultDTO.setTv_1(tv_1);
                    searchResultDTO.setTv_2(tv_2);
                    searchResultDTO.setTv_3(tv_3);
                    searchResultDTO.setTv_4(tv_4);

                    adapter.items.add(searchResultDTO);
                }

                listView.setAdapter(adapter);
            }
        } else {
            // No adapter is set in this branch, so the list stays empty under the toast.
            Toast.makeText(this, R.string.search_err_server_disconnected, Toast.LENGTH_SHORT).show();
        }

        // The click listener is set on every path, including the error path where the list has no
        // rows.
        listView.setOnItemClickListener(new ResultItemClickListener(1, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        // Returning true makes the inflated menu appear in the action bar.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // One empty Bundle serves as the parameters for whichever Firebase event the tapped item
        // sends.
        Bundle bundle = new Bundle();

        int id = item.getItemId();
        if (id == R.id.version_info) {
            Toast.makeText(this, getString(R.string.ver_info) + " : " + MyApplication.versionName, Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.rate_us) {
            // The market scheme needs an app that handles it. Otherwise startActivity throws
            // ActivityNotFoundException.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.pe.legna.kodeposindonesia"));
            startActivity(goToMarket);
            return true;
        } else if (id == R.id.share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            String share = "https://play.google.com/store/apps/details?id=kr.pe.legna.kodeposindonesia";
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            sendIntent.setType("text/plain");

            // Share App Event
            // Google Analytics - Send an event.
            HitBuilderBase eventBuilder = new HitBuilder(0);
            eventBuilder.set("&ec", "Action");
            eventBuilder.set("&ea", "App_Share_Clicked");
            // Both analytics events go out before the chooser opens, so they count menu taps, not
            // finished shares.
            tracker.send(eventBuilder.build());
            // Firebase Analytics - Log an event.
            firebaseAnalytics.logEvent("App_Share_Clicked", bundle);

            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_friends)));
            return true;
        } else if (id == R.id.privacy_policy_ID) {
            // Privacy Policy Event
            // Google Analytics - Send an event.
            HitBuilderBase eventBuilder = new HitBuilder(0);
            eventBuilder.set("&el", "KPI"); // Privacy Policy
            eventBuilder.set("&ec", "Action");
            eventBuilder.set("&ea", "PrivacyPolicy_View");
            tracker.send(eventBuilder.build());
            // Firebase Analytics - Log an event.
            firebaseAnalytics.logEvent("PrivacyPolicy_View", bundle);

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
            startActivity(goToMarket);
            return true;
        }
        // Items not matched above, such as the Up arrow, are left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
