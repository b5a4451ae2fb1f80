package fm.castbox.radio.music.util.ip;

/** ip-api.com/json answer. JSON keys: status, country, countryCode, city, query. */
public class IpInfo {
    private String status;
    private String country;
    private String countryCode;
    private String city;
    private String query;

    public String getStatus() {
        return status;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getQuery() {
        return query;
    }
}
