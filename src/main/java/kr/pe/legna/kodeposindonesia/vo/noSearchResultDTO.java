/*
 * Holds the three strings a no-result row shows, with plain getters and setters and no checks. A
 * field that is never set stays null, and the adapter passes it to setText as it is.
 */
package kr.pe.legna.kodeposindonesia.vo;

/**
 * The single row shown when a search has no result: two message parts around the query.
 */
public class noSearchResultDTO {
    private String noSearchResult01;
    private String noSearchResult02;
    /**
     * Left null for a region search with no result, as the result tests expect; set to the typed
     * text for a free-text search.
     */
    private String query;

    public String getNoSearchResult01() {
        return noSearchResult01;
    }

    public void setNoSearchResult01(String noSearchResult01) {
        this.noSearchResult01 = noSearchResult01;
    }

    public String getNoSearchResult02() {
        return noSearchResult02;
    }

    public void setNoSearchResult02(String noSearchResult02) {
        this.noSearchResult02 = noSearchResult02;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
