/*
 * Holds session values filled through setters; payload, session id, token, reference and the
 * enabled flag have getters, while the active flag has only a setter. Both flags are Boolean
 * objects, so they stay null until set.
 */
package cardinal.processor;

/**
 * class that hold the session details
 */

public class SessionDetails {
    private String payload;
    private String sessionId;
    private String reference;
    private Boolean active;
    private String token;
    private Boolean enabled;

    public String getPayload() {
        return payload;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }


    public String getReference() {
        return reference;
    }
}
