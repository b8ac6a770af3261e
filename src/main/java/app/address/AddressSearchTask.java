package app.address;

import J.d_2;

import M3.m_2;

import android.os.AsyncTask;

import b4.b_2;
import b4.l_2;
import b4.p_2;
import b4.v_2;
import b4.x_2;
import b4.y_2;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import f4.j_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import kr.pe.legna.kodeposindonesia.vo.AddressVO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one form POST chosen by strings[0] ("0" to "5") and parses the JSON "results" array into
 * AddressVO items.
 */
@SuppressWarnings("unchecked")
public final class AddressSearchTask extends AsyncTask<String, Void, ArrayList<AddressVO>> {

    @Override
    public ArrayList<AddressVO> doInBackground(String... strings) {
        String url = "http://postcode-api.example/";
        d_2 requestBuilder;
        ArrayList<AddressVO> addressVOS = new ArrayList<>();
        ArrayList<String> list1 = new ArrayList<>(), list2 = new ArrayList<>();
        l_2 formBody = new l_2(list1, list2);

        // strings[1..4] hold provinsi, kabupaten, kecamatan and kelurahan in that order. An
        // unknown flag keeps the base URL and an empty form body.
        switch (strings[0]){
            case "0":
                url = "http://postcode-api.example/getprovinsi";
                break;

            case "1":{
                list1 = new ArrayList<>();
                list2 = new ArrayList<>();
                // Name and value are added to two parallel lists, so index i in list1 pairs with
                // index i in list2.
                list1.add(b_2.b("provinsi", 0 ,0 , " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                list2.add(b_2.b(strings[1], 0 ,0 , " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                formBody = new l_2(list1, list2);
                url = "http://postcode-api.example/getkabupaten";
                break;
            }

            case "2":{
                L1_2 formBuilder = new L1_2(9);
                formBuilder.c("provinsi", strings[1]);
                formBuilder.c("kabupaten", strings[2]);
                formBody = new l_2((ArrayList) formBuilder.w, (ArrayList) formBuilder.x);

                url = "http://postcode-api.example/getkecamatan";
                break;
            }

            case "3":{
                L1_2 formBuilder = new L1_2(9);
                formBuilder.c("provinsi", strings[1]);
                formBuilder.c("kabupaten", strings[2]);
                formBuilder.c("kecamatan", strings[3]);
                formBody = new l_2((ArrayList) formBuilder.w, (ArrayList) formBuilder.x);

                url = "http://postcode-api.example/getkelurahan";
                break;
            }

            case "4":{
                L1_2 formBuilder = new L1_2(9);
                formBuilder.c("provinsi", strings[1]);
                formBuilder.c("kabupaten", strings[2]);
                formBuilder.c("kecamatan", strings[3]);
                formBuilder.c("kelurahan", strings[4]);
                formBody = new l_2((ArrayList) formBuilder.w, (ArrayList) formBuilder.x);

                url = "http://postcode-api.example/getkode";
                break;
            }

            case "5":{
                list1 = new ArrayList<>();
                list2 = new ArrayList<>();
                list1.add(b_2.b("searchitem", 0 ,0 , " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                // The search term comes from strings[1], the provinsi slot of the caller's
                // arguments.
                list2.add(b_2.b(strings[1], 0 ,0 , " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                formBody = new l_2(list1, list2);
                url = "http://postcode-api.example/search";
                break;
            }
        }

        requestBuilder = new d_2(1);
        // WebSocket schemes are mapped onto their HTTP equivalents before the URL is parsed
        if (m_2.N(url, "ws:", true)) {
            url = "http:".concat(url.substring(3));
        } else if (m_2.N(url, "wss:", true)) {
            url = "https:".concat(url.substring(4));
        }
        p_2 urlBuilder = new p_2();
        urlBuilder.d(null, url);
        requestBuilder.x = urlBuilder.a();
        // Every flag, including "0" with no fields, is sent as POST.
        requestBuilder.m("POST", formBody);
        v_2 request = requestBuilder.a();

        // Try-with-resources closes the response on both success and failure.
        try(x_2 response = FirebasePerfOkHttpClient.execute(new j_2(AddressSearch.httpClient, request))) {
            int code = response.y;
            // Any non-2xx status throws, so the catch below marks the result invalid.
            if (code < 200 || code >= 300) {
                throw new IOException("Unexpected code " + response);
            }

            y_2 body = response.B;
            Objects.requireNonNull(body);

            String string = body.e();
            d_2 parser = new d_2(12);
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("results");
            jsonArray.length();
            jsonArray.toString();

            for (int i = 0; i < jsonArray.length(); i++) {
                // A parse failure midway leaves earlier items already in the list.
                addressVOS.add((AddressVO) parser.i(jsonArray.get(i).toString()));
            }
        }
        catch (Exception e) {
            // Any failure clears the shared flag so that onPostExecute drops partial results.
            AddressSearch.resultValid = false;
            e.printStackTrace();
        }
        // Returns the items parsed so far, or an empty list if the request failed early.
        return addressVOS;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Each task starts valid, so one failed request does not spoil the later ones.
        AddressSearch.resultValid = true;
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(ArrayList<AddressVO> addressVOS) {
        // Empties a partial list when any failure was recorded.
        if(!AddressSearch.resultValid) addressVOS.clear();
        super.onPostExecute(addressVOS);
    }

    @Override
    public void onCancelled(ArrayList<AddressVO> addressVOS) {
        super.onCancelled(addressVOS);
    }
}
