/*
 * Maps one row of the ActiveAndroid table Car. Each field is a column of the same name, and Model
 * supplies saving and loading. Besides the car's id, dates, meter reading, mileage, brand, model
 * and fuel type, it holds omFileName. TLHomeWizardActivity and SearchActivity use omFileName as
 * the default-preferences key under which the manual's JSON is stored.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The user's car, with the version and file name of its stored owner's manual.
 */
@Table(name = "Car")
public class Car extends Model {

    /**
     * Kept in its own column, apart from the row id that Model tracks. It is 0 until setCarId is
     * called.
     */
    @Column(name = "carId")
    private int carId;

    @Column(name = "userId")
    private int userId;

    @Column(name = "yrOfManufacture")
    private int yrOfManufacture;

    /**
     * The month and year columns accept any int with no range check, and a new Car holds 0 in
     * each.
     */
    @Column(name = "monthOfManufacture")
    private int monthOfManufacture;

    @Column(name = "yrOfPurchase")
    private int yrOfPurchase;

    @Column(name = "monthOfPurchase")
    private int monthOfPurchase;

    @Column(name = "meterReading")
    private int meterReading;

    /**
     * Stored as a double and 0.0 until set.
     */
    @Column(name = "mileage")
    private double mileage;

    @Column(name = "brand")
    private String brand;

    @Column(name = "model")
    private String model;

    @Column(name = "fuelType")
    private String fuelType;

    /**
     * omVersion has a setter but no getter here, so only omFileName is read back by the screens
     * shown.
     */
    @Column(name = "omVersion")
    private String omVersion;

    @Column(name = "omFileName")
    private String omFileName;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYrOfManufacture() {
        return yrOfManufacture;
    }

    public void setYrOfManufacture(int yrOfManufacture) {
        this.yrOfManufacture = yrOfManufacture;
    }

    public void setMonthOfManufacture(int monthOfManufacture) {
        this.monthOfManufacture = monthOfManufacture;
    }

    public void setYrOfPurchase(int yrOfPurchase) {
        this.yrOfPurchase = yrOfPurchase;
    }

    public void setMonthOfPurchase(int monthOfPurchase) {
        this.monthOfPurchase = monthOfPurchase;
    }

    public void setMeterReading(int meterReading) {
        this.meterReading = meterReading;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setOmVersion(String omVersion) {
        this.omVersion = omVersion;
    }

    /**
     * TLHomeWizardActivity.onPageSelected and SearchActivity.onCreate read this as the preferences
     * key of the manual. It is null on a Car that was never loaded or set.
     */
    public String getOmFileName() {
        return omFileName;
    }

    public void setOmFileName(String omFileName) {
        this.omFileName = omFileName;
    }
}
