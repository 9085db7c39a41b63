package com.albenia.carbuddy.Modules.CarProfile.ApiResponse;

/**
 * Reply of ApiService.editUserDetails: non-zero once the server has kept the details.
 */
public class UserUpdateResponse {

    private int status;

    public int getStatus() {
        return status;
    }
}
