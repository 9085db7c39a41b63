/*
 * Carries the user's profile and device details as one value. The constructor fills fifteen fields
 * in order, and setDealerWebsiteId fills the sixteenth on its own. There are no getters, so other
 * classes can read the private fields only by reflection, as a JSON serializer does.
 */
package com.albenia.carbuddy.Modules.CarProfile.Pojo;

/**
 * The user's details as ApiService.editUserDetails sends them.
 */
public class UserDetails {

    private String userId;
    private String name;
    private String email;
    private String appVersion;
    private String deviceId;
    private String installedApps;
    private String secEmail;
    private String gpsLocation;
    private String gcmId;
    private String deviceOs;
    private String platform;
    private String mobNumber;
    private String city;
    private String deviceModel;
    private String deviceManufacturer;
    private String dealerWebsiteId;

    /**
     * Each argument is stored as given, with no checks. All fifteen are Strings, so a swapped pair
     * such as city and mobNumber still compiles; callers must keep the order.
     */
    public UserDetails(String userId, String name, String email, String appVersion, String deviceId,
                       String installedApps, String secEmail, String gpsLocation, String gcmId,
                       String deviceOs, String platform, String mobNumber, String city,
                       String deviceModel, String deviceManufacturer) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.installedApps = installedApps;
        this.secEmail = secEmail;
        this.gpsLocation = gpsLocation;
        this.gcmId = gcmId;
        this.deviceOs = deviceOs;
        this.platform = platform;
        this.mobNumber = mobNumber;
        this.city = city;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
    }

    /**
     * dealerWebsiteId stays null until this is called, because the constructor never sets it.
     */
    public void setDealerWebsiteId(String dealerWebsiteId) {
        this.dealerWebsiteId = dealerWebsiteId;
    }
}
