/*
 * Lets the user narrow an address through four chained spinners, provinsi, kabupaten, kecamatan
 * and kelurahan, and then opens ResultActivity with the four chosen names. onCreate loads the
 * provinsi names by blocking on AddressSearchTask with key "0". Each later pick calls
 * AddressSearch.searchAddress with key "1" to "3" to fill the next level's list, and
 * selectedAddress carries the names picked so far. Every list keeps a placeholder at index 0, and
 * one onItemSelected callback serves all four spinners by checking them top down against stored
 * positions. onResume resets the lower levels whenever the screen comes back, and a second back
 * press within two seconds finishes the activity.
 */
package kr.pe.legna.kodeposindonesia.activity;

import app.address.AddressSearch;
import app.address.AddressSearchTask;
import app.address.ToastState;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import search.SearchQueryListener;

import layout.LayoutHelper;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.HitBuilder;
import analytics.HitBuilderBase;
import analytics.Tracker;

import java.lang.reflect.Field;
import java.util.ArrayList;

import kr.pe.legna.kodeposindonesia.MyApplication;
import kr.pe.legna.kodeposindonesia.R;
import kr.pe.legna.kodeposindonesia.vo.AddressVO;

public class SelectActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    /**
     * Comes from MyApplication.getTracker, the same instance ResultActivity and SplashActivity
     * use.
     */
    public Tracker tracker;
    public FirebaseAnalytics firebaseAnalytics;

    public MenuItem searchMenuItem;
    public SearchView searchView;
    public Spinner provinsiSpinner;
    public Spinner kabupatenSpinner;
    public Spinner kecamatanSpinner;
    public Spinner kelurahanSpinner;

    /**
     * Each list holds its placeholder label at index 0, followed by the names returned by a
     * search. Position 0 is therefore never treated as a real pick.
     */
    public final ArrayList provinsiList = new ArrayList();
    public final ArrayList kabupatenList = new ArrayList();
    public final ArrayList kecamatanList = new ArrayList();
    public final ArrayList kelurahanList = new ArrayList();
    /**
     * Each adapter wraps the matching list object itself, so changes to a list show after
     * notifyDataSetChanged.
     */
    public ArrayAdapter provinsiAdapter;
    public ArrayAdapter kabupatenAdapter;
    public ArrayAdapter kecamatanAdapter;
    public ArrayAdapter kelurahanAdapter;

    /**
     * Holds the time of the last back press and the toast shown for it, as used by onBackPressed.
     */
    public ToastState backPressHandler;

    /**
     * These hold the last position acted on per spinner. onItemSelected compares against them, so
     * a repeated callback for the same item does not search again. onResume resets them to 0, and
     * a pick at one level resets the levels below it.
     */
    public Integer provinsiPosition = 0;
    public Integer kabupatenPosition = 0;
    public Integer kecamatanPosition = 0;
    public Integer kelurahanPosition = 0;

    /**
     * Gains one chosen name per level and is passed to each search, so a lower search sees the
     * picks above it. It is also the source of the extras sent to ResultActivity.
     */
    public final AddressVO selectedAddress = new AddressVO();

    /**
     * Created with the activity so it already exists when onCreateOptionsMenu attaches it to the
     * search view.
     */
    public final SearchQueryListener queryListener = new SearchQueryListener(25, this);

    /**
     * Returns every spinner to its placeholder and hides the lower three. The provinsi position
     * returns to 0, so picking the previous provinsi again reloads its kabupaten.
     */
    public void onClick_reset(View view){
        // Needs onCreateOptionsMenu to have run, since that is where searchView is assigned.
        searchView.onActionViewCollapsed();
        // The lower positions need no reset here, because the next provinsi pick sets them all
        // back to 0.
        provinsiPosition = 0;
        provinsiSpinner.setSelection(0);
        kabupatenSpinner.setSelection(0);
        kecamatanSpinner.setSelection(0);
        kelurahanSpinner.setSelection(0);
        // Only provinsi stays visible. A lower spinner shows again once a pick above it returns
        // names.
        kabupatenSpinner.setVisibility(View.INVISIBLE);
        kecamatanSpinner.setVisibility(View.INVISIBLE);
        kelurahanSpinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select);

        LayoutHelper.setup(this);

        // MyApplication 에서 Tracker 받아오기
        tracker = ((MyApplication) getApplication()).getTracker();

        // Firebase Analytics - Obtain the FirebaseAnalytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Google Analytics - Set screen name
        tracker.set("&cd", "\t\u2605SelectActivity\u2605");
        // Google Analytics - Send a screen view.
        tracker.send(new HitBuilder(2).build());

        // 툴바 불러오기
        Toolbar toolbar = findViewById(R.id.toolbar);
        provinsiSpinner = findViewById(R.id.spinner_Provinsi);
        kabupatenSpinner = findViewById(R.id.spinner_Kabupaten);
        kecamatanSpinner = findViewById(R.id.spinner_Kecamatan);
        kelurahanSpinner = findViewById(R.id.spinner_Kelurahan);
        AdView mAdView = findViewById(R.id.adView);

        // 상단바를 액션바로 사용 설정
        setSupportActionBar(toolbar);

        // Reflection on Spinner's private mPopup caps each dropdown's height in pixels, with
        // smaller caps for lower levels: 2000, 1750, 1550 and 1300. Each cap applies only when the
        // popup's current height is larger. Any exception, such as the field being missing or the
        // popup not being a ListPopupWindow, is printed, and the caps not yet reached are skipped.
        try {
            // The same Field object reads the popup of each of the four spinners.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(provinsiSpinner);
            // Set popupWindow height to 2000px
            if (popupWindow.getHeight() > 2000) {
                popupWindow.setHeight(2000);
            }

            // 시군 스피너 높이 제한
            android.widget.ListPopupWindow popupWindow_SiGun = (android.widget.ListPopupWindow) popup.get(kabupatenSpinner);
            if (popupWindow_SiGun.getHeight() > 1750) {
                popupWindow_SiGun.setHeight(1750);
            }

            // 구 스피너 높이 제한
            android.widget.ListPopupWindow popupWindow_Gu = (android.widget.ListPopupWindow) popup.get(kecamatanSpinner);
            if (popupWindow_Gu.getHeight() > 1550) {
                popupWindow_Gu.setHeight(1550);
            }

            // 동 스피너 높이 제한
            android.widget.ListPopupWindow popupWindow_Dong = (android.widget.ListPopupWindow) popup.get(kelurahanSpinner);
            if (popupWindow_Dong.getHeight() > 1300) {
                popupWindow_Dong.setHeight(1300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backPressHandler = new ToastState();
        // The stored time starts at 0, so the first back press is always past the two-second
        // window and shows the toast.
        backPressHandler.backKeyPressedTime = 0L;
        backPressHandler.activity = this;

        /*
         * 배너광고(AdView) 생성하기
         */
        AdView adView = new AdView(this);
        // 배너 사이즈 설정
        adView.setAdSize(AdSize.BANNER);
        // 광고 단위 ID 설정하기
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // 광고 적재
        mAdView.loadAd(MyApplication.adRequest);

        // Each list gets its placeholder before the adapters are built, so every spinner starts on
        // it at position 0.
        addToLevelList("1", "Provinsi");
        addToLevelList("2", "Kabupaten");
        addToLevelList("3", "Kecamatan");
        addToLevelList("4", "Kelurahan");

        provinsiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, provinsiList);
        kabupatenAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, kabupatenList);
        kecamatanAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, kecamatanList);
        kelurahanAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, kelurahanList);
        provinsiSpinner.setAdapter(provinsiAdapter);
        kabupatenSpinner.setAdapter(kabupatenAdapter);
        kecamatanSpinner.setAdapter(kecamatanAdapter);
        kelurahanSpinner.setAdapter(kelurahanAdapter);

        // One listener serves all four spinners. onItemSelected works out which one changed from
        // the stored positions and ignores parent.
        provinsiSpinner.setOnItemSelectedListener(this);
        kabupatenSpinner.setOnItemSelectedListener(this);
        kecamatanSpinner.setOnItemSelectedListener(this);
        kelurahanSpinner.setOnItemSelectedListener(this);

        // 백그라운드 작업으로 Provinsi 목록을 검색하고 결과를 기다림
        AsyncTask task = new AddressSearchTask();
        ArrayList array = new ArrayList();
        try {
            // Key "0" alone fills the provinsi list from the provinsi field of each returned
            // AddressVO. get() blocks the main thread until the task ends, and any exception
            // leaves array empty.
            array = (ArrayList) task.execute(new String[]{"0"}).get();
        } catch (Exception e) {
            e.getStackTrace();
        }

        // An empty list, whether from a failed task or from no rows, shows the server error toast
        // and leaves only the placeholder.
        if (array.size() == 0) {
            Toast.makeText(this, R.string.search_err_server_disconnected, Toast.LENGTH_SHORT).show();
        } else {
            String id = "";

            for (int i = 0; i < array.size(); i++) {
                id = ((AddressVO) array.get(i)).provinsi; // Provinsi

                provinsiList.add(id);
            }
            // The adapter redraws only after this call, because the list was changed behind its
            // back.
            provinsiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends defaultText to the list picked by index "1" to "4", and any other index changes
     * nothing. Callers use it to put a list's placeholder back at index 0 after clearing it.
     */
    public final void addToLevelList(String index, String defaultText) {
        if (index.equals("1")) {
            provinsiList.add(defaultText);
        }

        if (index.equals("2")) {
            kabupatenList.add(defaultText);
        }

        if (index.equals("3")) {
            kecamatanList.add(defaultText);
        }

        if (index.equals("4")) {
            kelurahanList.add(defaultText);
        }
    }

    /**
     * Searchview
     *
     * @param menu menu
     * @return menu result
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // searchView is set before searchMenuItem, so a non-null searchMenuItem, which
        // onBackPressed and onResume check, means searchView is ready too.
        searchView = (SearchView) menu.findItem(R.id.ActionBar_search).getActionView();
        searchMenuItem = menu.findItem(R.id.ActionBar_search);

        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(queryListener);

        searchView.setIconifiedByDefault(true);
        searchView.clearFocus();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // 검색창이 열려있으면 닫기
        if (searchMenuItem != null) {
            searchView.onActionViewCollapsed();
        }

        // 2초 안에 한 번 더 누르면 종료, 아니면 안내 토스트 표시
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with the last press at 10000 ms the limit is 12000. A press at 11500 finishes
        // the activity, while one at 12500 shows the toast again and restarts the window.
        long limit = backPressHandler.backKeyPressedTime + 2000L;
        Activity activity = backPressHandler.activity;
        if (currentTimeMillis > limit) {
            backPressHandler.backKeyPressedTime = System.currentTimeMillis();
            backPressHandler.toast = Toast.makeText(activity, activity.getString(R.string.back_press_exit), Toast.LENGTH_SHORT);
            backPressHandler.toast.show();
        } else if (System.currentTimeMillis() <= backPressHandler.backKeyPressedTime + 2000L) {
            activity.finish();
            // The toast stored by the press that opened the window is cancelled so it does not
            // linger after the screen closes.
            backPressHandler.toast.cancel();
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayList kodeposArrayList;
        // The spinners are checked top down, and only the first one whose selection differs from
        // its stored position and is not the placeholder is handled. Each callback therefore acts
        // on at most one level.
        if (provinsiSpinner.getSelectedItemPosition() != provinsiPosition && provinsiSpinner.getSelectedItemPosition() != 0) {
            provinsiPosition = provinsiSpinner.getSelectedItemPosition();
            // The lower positions and selections go back to 0 together, so any callbacks these
            // setSelection calls cause match the stored values and do nothing.
            kabupatenPosition = 0;
            kecamatanPosition = 0;
            kelurahanPosition = 0;
            kabupatenSpinner.setSelection(0);
            kecamatanSpinner.setSelection(0);
            kelurahanSpinner.setSelection(0);

            // Only the kabupaten list is rebuilt here. The kecamatan and kelurahan lists keep
            // their old names but stay hidden until a kabupaten pick rebuilds them.
            kabupatenList.clear();
            addToLevelList("2", "Kabupaten");
            kabupatenSpinner.setVisibility(View.INVISIBLE);
            kecamatanSpinner.setVisibility(View.INVISIBLE);
            kelurahanSpinner.setVisibility(View.INVISIBLE);

            // The adapter item at the selected position is the provinsi name, because provinsiList
            // backs the adapter.
            selectedAddress.provinsi = (String) provinsiSpinner.getAdapter().getItem(provinsiSpinner.getSelectedItemPosition());
            // Key "1" searches with the chosen provinsi, and the kabupaten field of each AddressVO
            // fills the next list. This call runs on the main thread.
            kodeposArrayList = AddressSearch.searchAddress("1", selectedAddress);
            if (kodeposArrayList.size() == 0) {
                Toast.makeText(this, R.string.search_err_server_disconnected, Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < kodeposArrayList.size(); i++) {
                    kabupatenList.add(((AddressVO) kodeposArrayList.get(i)).kabupaten); // 시,군

                    // Visibility is set inside the loop, so the spinner shows only when at least
                    // one name came back.
                    kabupatenSpinner.setVisibility(View.VISIBLE);
                }
            }
            kabupatenAdapter.notifyDataSetChanged();
        } else if (kabupatenSpinner.getSelectedItemPosition() != kabupatenPosition && kabupatenSpinner.getSelectedItemPosition() != 0) {
            kabupatenPosition = kabupatenSpinner.getSelectedItemPosition();
            kecamatanPosition = 0;
            kelurahanPosition = 0;
            kecamatanSpinner.setSelection(0);
            kelurahanSpinner.setSelection(0);

            kecamatanList.clear();
            addToLevelList("3", "kecamatan");

            kecamatanSpinner.setVisibility(View.INVISIBLE);
            kelurahanSpinner.setVisibility(View.INVISIBLE);

            selectedAddress.kabupaten = (String) kabupatenSpinner.getAdapter().getItem(kabupatenSpinner.getSelectedItemPosition());
            // Key "2" searches within the provinsi and kabupaten now in selectedAddress, and the
            // kecamatan fields feed the third list.
            kodeposArrayList = AddressSearch.searchAddress("2", selectedAddress);
            if (kodeposArrayList.size() == 0) {
                Toast.makeText(this, R.string.search_err_server_disconnected, Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < kodeposArrayList.size(); i++) {
                    kecamatanList.add(((AddressVO) kodeposArrayList.get(i)).kecamatan); // 구

                    kecamatanSpinner.setVisibility(View.VISIBLE);
                }
            }
            kecamatanAdapter.notifyDataSetChanged();
        } else if (kecamatanSpinner.getSelectedItemPosition() != kecamatanPosition && kecamatanSpinner.getSelectedItemPosition() != 0) {
            kecamatanPosition = kecamatanSpinner.getSelectedItemPosition();
            kelurahanPosition = 0;
            kelurahanSpinner.setSelection(0);

            kelurahanList.clear();
            addToLevelList("4", "Kelurahan");

            kelurahanSpinner.setVisibility(View.INVISIBLE);

            selectedAddress.kecamatan = (String) kecamatanSpinner.getAdapter().getItem(kecamatanSpinner.getSelectedItemPosition());
            // Key "3" fills the kelurahan list in the same way from the kecamatan fields.
            kodeposArrayList = AddressSearch.searchAddress("3", selectedAddress);
            if (kodeposArrayList.size() == 0) {
                Toast.makeText(this, R.string.search_err_server_disconnected, Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < kodeposArrayList.size(); i++) {
                    kelurahanList.add(((AddressVO) kodeposArrayList.get(i)).kelurahan); // 동

                    kelurahanSpinner.setVisibility(View.VISIBLE);
                }
            }
            kelurahanAdapter.notifyDataSetChanged();
        } else if (kelurahanSpinner.getSelectedItemPosition() != kelurahanPosition && kelurahanSpinner.getSelectedItemPosition() != 0) {
            // The last level runs no search here. It sends all four names with index "4", so
            // ResultActivity does the lookup. The stored position blocks a repeat launch for the
            // same pick until onResume clears it.
            kelurahanPosition = kelurahanSpinner.getSelectedItemPosition();

            selectedAddress.kelurahan = (String) kelurahanSpinner.getAdapter().getItem(kelurahanSpinner.getSelectedItemPosition());

            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("index", "4");

            intent.putExtra("provinsi", selectedAddress.provinsi);
            intent.putExtra("kabupaten", selectedAddress.kabupaten);
            intent.putExtra("kecamatan", selectedAddress.kecamatan);
            intent.putExtra("kelurahan", selectedAddress.kelurahan);

            startActivity(intent);

        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle = new Bundle();

        int id = item.getItemId();
        if (id == R.id.version_info) {
            // This branch builds the label from a fixed English word, while ResultActivity uses
            // the ver_info string resource.
            Toast.makeText(this, "Version : " + MyApplication.versionName, Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.rate_us) {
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
            // Both trackers record the tap before the chooser opens.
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
            // The label KPI is set only on this event, not on the share event.
            tracker.send(eventBuilder.build());
            // Firebase Analytics - Log an event.
            firebaseAnalytics.logEvent("PrivacyPolicy_View", bundle);

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
            startActivity(goToMarket);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and each time the user comes back, for example from ResultActivity, so
     * the screen always returns to just the provinsi spinner on its placeholder.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // 검색창이 열려있으면 닫기
        if(searchMenuItem != null)
            searchView.onActionViewCollapsed();

        kabupatenSpinner.setVisibility(View.INVISIBLE);
        kecamatanSpinner.setVisibility(View.INVISIBLE);
        kelurahanSpinner.setVisibility(View.INVISIBLE);

        provinsiSpinner.setSelection(0);
        kabupatenSpinner.setSelection(0);
        kecamatanSpinner.setSelection(0);
        kelurahanSpinner.setSelection(0);

        // The provinsi list is kept because it is loaded only in onCreate. Only the lower lists
        // are emptied and given their placeholders back.
        kabupatenList.clear();
        kecamatanList.clear();
        kelurahanList.clear();

        addToLevelList("2", "Kabupaten");
        addToLevelList("3", "Kecamatan");
        addToLevelList("4", "Kelurahan");
        kabupatenAdapter.notifyDataSetChanged();
        kecamatanAdapter.notifyDataSetChanged();
        kelurahanAdapter.notifyDataSetChanged();

        // Setting the positions to 0 after the setSelection(0) calls lets any earlier pick count
        // as new. For example, choosing the same provinsi again reloads its kabupaten.
        provinsiPosition = 0;
        kabupatenPosition = 0;
        kecamatanPosition = 0;
        kelurahanPosition = 0;
    }
}
