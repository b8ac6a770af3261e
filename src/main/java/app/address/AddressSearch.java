package app.address;

import android.os.AsyncTask;

import java.util.ArrayList;

import kr.pe.legna.kodeposindonesia.vo.AddressVO;

import okhttp3.OkHttpClient;

public abstract class AddressSearch {

    /**
     * One client instance is shared by every search task.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();
    public static Boolean resultValid = true;

    public static ArrayList<AddressVO> searchAddress(String flag, AddressVO addressVO){
        AsyncTask<String, Void, ArrayList<AddressVO>> asyncTask = new AddressSearchTask();
        ArrayList<AddressVO> list = new ArrayList<>();

        try {
            // get() blocks the calling thread until the task ends. On any exception the empty list
            // is returned and marked invalid.
            list = asyncTask.execute(flag, addressVO.provinsi, addressVO.kabupaten, addressVO.kecamatan, addressVO.kelurahan).get();
        }catch (Exception e){
            resultValid = false;
            e.printStackTrace();
        }

        return list;
    }

}
