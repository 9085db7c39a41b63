/*
 * An ActiveAndroid row for the user, whose public fields are columns of the same name. Getters
 * mirror most fields, and only gcmId has a setter, so the other fields are written directly.
 * VerificationActivity sets name and mobNumber on the cached object from
 * MyCarApplication.getUser_2 and then saves it.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The app's user. A new user has an empty GCM id, which makes InternetCheckReceiver register.
 */
@Table(name = "User")
public class User extends Model {

    /**
     * Stays 0 on a new User until code assigns the field directly.
     */
    @Column(name = "userId")
    public int userId;

    @Column(name = "name")
    public String name;

    @Column(name = "email")
    public String email;

    @Column(name = "appVersion")
    public String appVersion;

    @Column(name = "deviceId")
    public String deviceId;

    /**
     * Has no getter or setter, so it is reached only through direct field access.
     */
    @Column(name = "installedApps")
    public String installedApps;

    @Column(name = "secEmail")
    public String secEmail;

    @Column(name = "gpsLocation")
    public String gpsLocation;

    /**
     * The field is public, so a direct write bypasses setGcmId; both routes change the same value.
     */
    @Column(name = "gcmId")
    public String gcmId = "";

    @Column(name = "deviceOs")
    public String deviceOs;

    @Column(name = "platform")
    public String platform;

    @Column(name = "mobNumber")
    public String mobNumber;

    @Column(name = "city")
    public String city;

    @Column(name = "deviceModel")
    public String deviceModel;

    @Column(name = "deviceManufacturer")
    public String deviceManufacturer;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecEmail() {
        return secEmail;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public String getGcmId() {
        return gcmId;
    }

    /**
     * Only assigns the field. The change reaches the database once save() is called on this
     * object.
     */
    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getPlatform() {
        return platform;
    }

    public String getMobNumber() {
        return mobNumber;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }
}
