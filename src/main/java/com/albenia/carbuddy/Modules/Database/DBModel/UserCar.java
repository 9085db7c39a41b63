package com.albenia.carbuddy.Modules.Database.DBModel;

/**
 * Reply of BimalApiService.getUserSavedCars.
 */
public class UserCar {
}
