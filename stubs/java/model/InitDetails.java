// Stand-in for the Cardinal SDK's init details: the merchant and the device-data URLs.
package model;

public class InitDetails {
    public String fingerprintUrl;
    public String collectorUrl;
    private final Merchant merchant;

    public InitDetails(String orgUnitId) {
        merchant = new Merchant(orgUnitId);
    }

    public Merchant getMerchant() { return merchant; }

    public static class Merchant {
        private final String orgUnitId;

        Merchant(String orgUnitId) { this.orgUnitId = orgUnitId; }

        public String getOrgUnitId() { return orgUnitId; }
    }
}
