/*
 * Runs one POST lookup against an address web service on a background thread and turns the JSON
 * "results" array into AddressVO objects. The first argument picks the endpoint and how many of
 * the following arguments go out as form fields; AddressSearch.searchAddress supplies them in
 * provinsi, kabupaten, kecamatan, kelurahan order. Errors are never thrown to the caller: they set
 * the shared AddressSearch.resultValid flag to false. onPreExecute resets that flag before each
 * run, and onPostExecute empties the result when it is false. All requests share
 * AddressSearch.httpClient.
 */
package app.address;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

import kr.pe.legna.kodeposindonesia.vo.AddressVO;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AddressSearchTask extends AsyncTask<String, Void, ArrayList<AddressVO>> {

    @Override
    public ArrayList<AddressVO> doInBackground(String... strings) {
        // Kept when the flag matches no case, so an unknown flag still posts an empty form to this
        // base address.
        String url = "http://postcode-api.example/";
        Request.Builder requestBuilder;
        ArrayList<AddressVO> addressVOS = new ArrayList<>();
        // An empty body is the default because OkHttp rejects a POST without a body, which would
        // otherwise happen for flag "0" and unmatched flags.
        FormBody formBody = new FormBody.Builder().build();

        // Each higher flag reads one more argument, so flag "3" uses strings[1] to strings[3] and
        // the caller must pass at least four values after the flag. Flag "5" reads only
        // strings[1], as a free search term.
        switch (strings[0]){
            case "0":
                url = "http://postcode-api.example/getprovinsi";
                break;

            case "1":{
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("provinsi", strings[1]);
                formBody = formBuilder.build();
                url = "http://postcode-api.example/getkabupaten";
                break;
            }

            case "2":{
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("provinsi", strings[1]);
                formBuilder.add("kabupaten", strings[2]);
                formBody = formBuilder.build();

                url = "http://postcode-api.example/getkecamatan";
                break;
            }

            case "3":{
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("provinsi", strings[1]);
                formBuilder.add("kabupaten", strings[2]);
                formBuilder.add("kecamatan", strings[3]);
                formBody = formBuilder.build();

                url = "http://postcode-api.example/getkelurahan";
                break;
            }

            case "4":{
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("provinsi", strings[1]);
                formBuilder.add("kabupaten", strings[2]);
                formBuilder.add("kecamatan", strings[3]);
                formBuilder.add("kelurahan", strings[4]);
                formBody = formBuilder.build();

                url = "http://postcode-api.example/getkode";
                break;
            }

            case "5":{
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("searchitem", strings[1]);
                formBody = formBuilder.build();
                url = "http://postcode-api.example/search";
                break;
            }
        }

        requestBuilder = new Request.Builder();
        // WebSocket schemes are mapped onto their HTTP equivalents before the URL is parsed
        if (StringsKt.startsWith(url, "ws:", true)) {
            url = "http:".concat(url.substring(3));
        } else if (StringsKt.startsWith(url, "wss:", true)) {
            url = "https:".concat(url.substring(4));
        }
        requestBuilder.url(HttpUrl.get(url));
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();

        // Try-with-resources closes the response on every path. The call runs synchronously
        // through the Firebase Performance wrapper, which is acceptable because doInBackground is
        // already off the main thread.
        try(Response response = FirebasePerfOkHttpClient.execute(AddressSearch.httpClient.newCall(request))) {
            int code = response.code();
            // A non-2xx status becomes an IOException so it takes the same catch path as network
            // errors: a 404, for example, marks the result invalid and yields an empty list.
            if (code < 200 || code >= 300) {
                throw new IOException("Unexpected code " + response);
            }

            ResponseBody body = response.body();
            Objects.requireNonNull(body);

            // string() reads the whole body into memory and can be called only once per response.
            String string = body.string();
            Gson parser = new Gson();
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("results");

            // Each array element is turned back into JSON text and mapped by Gson onto AddressVO
            // fields. If one element fails, the earlier items stay in the list until onPostExecute
            // clears it.
            for (int i = 0; i < jsonArray.length(); i++) {
                addressVOS.add(parser.fromJson(jsonArray.get(i).toString(), AddressVO.class));
            }
        }
        catch (Exception e) {
            // This is a static flag shared with AddressSearch, so a failure here is visible to
            // searchAddress's caller.
            AddressSearch.resultValid = false;
            e.printStackTrace();
        }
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
        // The list is cleared in place, so the same list object that get() already returned to
        // searchAddress also becomes empty.
        if(!AddressSearch.resultValid) addressVOS.clear();
        super.onPostExecute(addressVOS);
    }

    @Override
    public void onCancelled(ArrayList<AddressVO> addressVOS) {
        super.onCancelled(addressVOS);
    }
}
