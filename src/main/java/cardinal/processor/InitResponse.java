/*
 * Holds what an init call returns: the consumer session id that CardinalProcessor compares between
 * responses, the details holding the fingerprint and collector URLs, and timeout, URL, merchant,
 * token and key fields filled through setters.
 */
package cardinal.processor;

import model.InitDetails;

/**
 * <p>Hold the Init Response data  </p>
 *
 */

public class InitResponse{
    private String consumerSessionId;
    /**
     * details, timeout and url are public, so they can be read or written directly as well as
     * through the setters.
     */
    public InitDetails details;
    public int timeout;
    public String url;
    private String sessionId;
    private String merchantId;
    private String orgUnitId;
    private String token;

    private String bin;
    private String apiKey;

    public InitDetails getDetails() {
        return details;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetails(InitDetails details) {
        this.details = details;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    public String getConsumerSessionId() {
        return consumerSessionId;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setConsumerSessionId(String consumerSessionId) {
        this.consumerSessionId = consumerSessionId;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

}
