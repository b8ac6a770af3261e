/*
 * A plain holder for five display strings with no checks; the numbered tv fields keep the order in
 * which the adapter binds them to the result layout's text views.
 */
package kr.pe.legna.kodeposindonesia.vo;

/**
 * One result row: the postcode, then provinsi (tv_1), kabupaten (tv_2), kecamatan (tv_3) and
 * kelurahan (tv_4).
 */
public class searchResultDTO {
    /**
     * Fields that are never set stay null, and the adapter passes them to setText unchanged.
     */
    private String postcode;
    private String tv_1;
    private String tv_2;
    private String tv_3;
    private String tv_4;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTv_1() {
        return tv_1;
    }

    public void setTv_1(String tv_1) {
        this.tv_1 = tv_1;
    }

    public String getTv_2() {
        return tv_2;
    }

    public void setTv_2(String tv_2) {
        this.tv_2 = tv_2;
    }

    public String getTv_3() {
        return tv_3;
    }

    public void setTv_3(String tv_3) {
        this.tv_3 = tv_3;
    }

    public String getTv_4() {
        return tv_4;
    }

    public void setTv_4(String tv_4) {
        this.tv_4 = tv_4;
    }
}
