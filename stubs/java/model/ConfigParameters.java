// Stand-in for the Cardinal SDK's configuration, holding its defaults.
package model;

import ui.UiCustomization;

public class ConfigParameters {
    private final UiCustomization uiCustomization = new UiCustomization();

    public String getEnvironment() { return "STAGING"; }

    public int getChallengeTimeout() { return 5; }

    public boolean isFingerprintSync() { return false; }

    public String getFingerprintOptions() { return "{}"; }

    public boolean isCollectorEnabled() { return true; }

    public UiCustomization getUiCustomization() { return uiCustomization; }

    public String getUiType() { return "BOTH"; }
}
