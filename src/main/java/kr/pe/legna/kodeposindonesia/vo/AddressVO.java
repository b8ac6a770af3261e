/*
 * Plain public fields that callers fill in place as they descend the region levels one at a time.
 */
package kr.pe.legna.kodeposindonesia.vo;

/**
 * One region or postcode row as the server sends it. Fields a level does not fill stay null.
 */
public class AddressVO {
    public String provinsi;
    public String kabupaten;
    public String kecamatan;
    public String kelurahan;
    public String kodepos;
}
