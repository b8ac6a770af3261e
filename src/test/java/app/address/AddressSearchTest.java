/*
 * Checks AddressSearch.searchAddress against the stub postcode server. Flags 0 to 4 walk one level
 * down, from provinsi to kodepos, and each is filtered by the fields already set on the same
 * AddressVO. Flag 5 is a free-text search. A second test covers the static resultValid flag, which
 * turns false with an empty list on any failure and back to true on the next good answer.
 */
package app.address;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import kr.pe.legna.kodeposindonesia.StubServer;
import kr.pe.legna.kodeposindonesia.vo.AddressVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

    /**
     * Projects one column of the returned rows, so whole lists in the server's order can be
     * compared at once.
     */
    private static List<String> field(ArrayList<AddressVO> rows, Function<AddressVO, String> name) {
        return rows.stream().map(name).collect(Collectors.toList());
    }

    @Test
    public void eachFlagGivesTheRowsOfTheDataFile() throws Exception {
        StubServer.use();
        AddressVO address = new AddressVO();
        assertEquals(List.of("DKI Jakarta", "DI Yogyakarta", "Bali"),
                field(AddressSearch.searchAddress("0", address), a -> a.provinsi));
        // Each step sets the value just chosen on the shared AddressVO, so the next flag's request
        // carries every level above it.
        address.provinsi = "DI Yogyakarta";
        assertEquals(List.of("Kota Yogyakarta", "Kabupaten Sleman"),
                field(AddressSearch.searchAddress("1", address), a -> a.kabupaten));
        address.kabupaten = "Kabupaten Sleman";
        assertEquals(List.of("Depok", "Mlati"), field(AddressSearch.searchAddress("2", address), a -> a.kecamatan));
        address.kecamatan = "Depok";
        assertEquals(List.of("Caturtunggal", "Maguwoharjo", "Condongcatur"),
                field(AddressSearch.searchAddress("3", address), a -> a.kelurahan));
        address.kelurahan = "Maguwoharjo";
        // Flag 4 returns a full row, so the test also checks that every upper level comes back
        // alongside the postcode.
        ArrayList<AddressVO> rows = AddressSearch.searchAddress("4", address);
        assertEquals(List.of("55282"), field(rows, a -> a.kodepos));
        assertEquals("DI Yogyakarta/Kabupaten Sleman/Depok/Maguwoharjo", String.join("/",
                rows.get(0).provinsi, rows.get(0).kabupaten, rows.get(0).kecamatan, rows.get(0).kelurahan));

        // The search term travels in the provinsi slot and matches names and postcodes, any case.
        address.provinsi = "KUTA SELATAN";
        assertEquals(List.of("Benoa", "Tanjung Benoa", "Jimbaran", "Ungasan"),
                field(AddressSearch.searchAddress("5", address), a -> a.kelurahan));
        // A postcode as the search term is checked by count alone: four rows.
        address.provinsi = "80361";
        assertEquals(4, AddressSearch.searchAddress("5", address).size());
    }

    @Test
    public void failedRequestGivesEmptyInvalidListUntilTheNextGoodOne() throws Exception {
        // A closed port makes the connection fail, and the test expects that to show up as an
        // empty list rather than an exception.
        StubServer.unreachable();
        assertTrue(AddressSearch.searchAddress("0", new AddressVO()).isEmpty());
        assertFalse(AddressSearch.resultValid);

        StubServer.use();
        // An unknown flag posts to the bare base URL, which answers 404.
        assertTrue(AddressSearch.searchAddress("9", new AddressVO()).isEmpty());
        assertFalse(AddressSearch.resultValid);

        // The same flag now succeeds, which shows that resultValid is set again on each call and
        // does not stay false after a failure.
        assertEquals(3, AddressSearch.searchAddress("0", new AddressVO()).size());
        assertTrue(AddressSearch.resultValid);
    }
}
