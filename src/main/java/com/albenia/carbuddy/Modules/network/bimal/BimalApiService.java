/*
 * Declares the Retrofit endpoints the app uses to reach its backend: relative JSON paths held as
 * constants, and one method per request, each returning an unexecuted Call that the caller runs
 * once with execute or enqueue. Reads are GETs that pass website_id and other filters as query
 * parameters. Writes are form-encoded POSTs whose fields come either from named @Field parameters
 * or from a map the caller builds. The paths have no leading slash, so Retrofit appends them to
 * the base URL of whichever instance creates the implementation.
 */
package com.albenia.carbuddy.Modules.network.bimal;

import com.albenia.carbuddy.Modules.CarProfile.ApiResponse.DeleteCarResponse;
import com.albenia.carbuddy.Modules.CarProfile.ApiResponse.GetCarDetailResponse;
import com.albenia.carbuddy.Modules.CarProfile.ApiResponse.GetUserIdResponse;
import com.albenia.carbuddy.Modules.CarProfile.Pojo.CarBrandModelCalss;
import com.albenia.carbuddy.Modules.CarProfile.Pojo.CarModelResponse;
import com.albenia.carbuddy.Modules.Common.ShareAppResponse;
import com.albenia.carbuddy.Modules.Database.DBModel.UserCar;
import com.albenia.carbuddy.Modules.Document.Views.Pojo.GetDocument.GetDocumentResponse;
import com.albenia.carbuddy.Modules.FeedBack.FeedBackResponse;
import com.albenia.carbuddy.Modules.Locator.Mapper.DealerAndServiceCenterResponse;
import com.albenia.carbuddy.Modules.Locator.Mapper.DealerAndServiceCentersStatus;
import com.albenia.carbuddy.Modules.Offers.rest.response.OffersResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.Models.ServiceAgreementPojo;
import com.albenia.carbuddy.Modules.bimal.BookService.coupons.CouponsResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.rest.response.CancelAppointmentResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.rest.response.PaymentsModeResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.rest.response.PostServiceResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.rest.response.ServiceTypeResponse;
import com.albenia.carbuddy.Modules.bimal.BookService.rest.response.SubmitRatingResponse;
import com.albenia.carbuddy.Modules.bimal.login.rest.response.LoginResponse;
import com.albenia.carbuddy.Modules.bimal.verification.rest.response.VerificationResponse;
import com.albenia.carbuddy.Modules.network.bimal.Response.PayOnlineRequestResponse;
import com.albenia.carbuddy.Modules.network.bimal.Response.ServiceRequestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BimalApiService {
    String SHARE_MESSAGE_API = "website/getappsharemessage.json";
    String CB_LOGIN_API = "verification/generateotp.json";
    String CB_VERIFICATION_API = "verification/verifyotp.json";
    String USER_DETAIL_API = "customerprofile/updateuserdetails.json";

    String GET_BRAND_API_NEW = "brands/fetchbrands.json";
    /**
     * GET_VARIANT_API and GET_MODEL_API are the same path, so getModels, getModelsTest and
     * getVariants reach one endpoint and differ only in the filter they send: none, brand_name or
     * model_name.
     */
    String GET_VARIANT_API = "modelvariant/fetchvariants.json";
    String GET_MODEL_API = "modelvariant/fetchvariants.json";
    String CAR_DETAIL_API = "carinfo/postcardetails.json";
    String CB_USER_CARS_API = "carinfo/fetchusercars.json";
    /**
     * GET_PAY_ONLINE and GET_PAYMENT_OPTION are the same path, so getPayOnline and
     * getPaymentOption reach one endpoint with different parameters and parse the reply into
     * different response types.
     */
    String GET_PAY_ONLINE = "service/getpaymentoption.json";
    String GET_COUPONS_CODE_API = "coupon/getcoupons.json";
    String GET_AMOUNT_DETALI = "service/getamountdetail.json";
    String GET_SERVICE_AGREEMENT = "page/getapptermsconditions.json";
    String GET_DEALER_AND_SERVICE_CENTER_API = "outlet/getalldatalist.json";
    String ADD_DOCUMENT_API = "carinfo/postdocument.json";
    String FEEDBACK_API = "feedback/postfeedback.json";
    String CB_SERVICE_SCHEDULE_LOG = "service/getservicehistory.json";
    String GET_DEALER_AND_SERVICE_CENTER_STATUS_API = "outlet/getoutletstatus.json";
    /**
     * The path already carries a query string, so Retrofit joins the method's parameters after it
     * with "&", giving for example servicetype/getservicetype.json?lang_code=en&website_id=5.
     */
    String CB_SERVICE_TYPES = "servicetype/getservicetype.json?lang_code=en";
    String GET_PAYMENT_MODE = "service/getpayment.json";
    String GET_PAYMENT_OPTION = "service/getpaymentoption.json";
    String GET_OFFERS = "offer/getoffer.json";

    /**
     * Each map entry becomes one query parameter, so the caller decides which filters to send.
     */
    @GET(GET_OFFERS)
    Call<OffersResponse> getOffers(@QueryMap Map<String, String> params);

    @GET(SHARE_MESSAGE_API)
    Call<ShareAppResponse> getShareMessageAPI(
            @Query("website_id") String websiteId
    );

    @GET(CB_SERVICE_TYPES)
    Call<ServiceTypeResponse> getServiceTypes(
            @Query("website_id") String websiteId
    );

    @GET(GET_PAYMENT_MODE)
    Call<PaymentsModeResponse> getPayMentMode(
            @Query("website_id") String websiteId
    );

    @GET(GET_PAYMENT_OPTION)
    Call<ServiceRequestResponse> getPaymentOption(
            @Query("website_id") String websiteId,
            @Query("lang_code") String langCode
    );

    @FormUrlEncoded
    @POST(ADD_DOCUMENT_API)
    Call<GetDocumentResponse> addDocument(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(CB_LOGIN_API)
    Call<LoginResponse> postLoginDetails(@Field("mobile_no") String mobile_no,
                                         @Field("website_id") String website_id,
                                         @Field("name") String name,
                                         @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST(CB_VERIFICATION_API)
    Call<VerificationResponse> postVerificationDetails(@Field("verification_code") String verification_code,
                                                       @Field("mobile_no") String mobile_no,
                                                       @Field("website_id") String website_id,
                                                       @Field("registration_id") String registration_id,
                                                       @Field("refer_code") String refer_code,
                                                       @Field("type") String type);

    /**
     * cust_id is a primitive int, so it is always sent, converted with its string value; for
     * example 42 becomes cust_id=42.
     */
    @GET(CB_USER_CARS_API)
    Call<UserCar> getUserSavedCars(
            @Query("website_id") String website_id,
            @Query("cust_id") int cust_id
    );

    @GET(GET_BRAND_API_NEW)
    Call<CarBrandModelCalss> getBrand(
            @Query("website_id") String website_id
    );

    @GET(GET_MODEL_API)
    Call<CarModelResponse> getModels(
            @Query("website_id") String website_id
    );

    @GET(GET_MODEL_API)
    Call<CarModelResponse> getModelsTest(
            @Query("website_id") String website_id,
            @Query("brand_name") String brand_name
    );

    @GET(GET_VARIANT_API)
    Call<CarModelResponse> getVariants(
            @Query("website_id") String website_id,
            @Query("model_name") String model_name
    );

    /**
     * sendCarDetails, editCar and deleteCar post to the same path. Apart from the map contents
     * they differ only in the value type of the map and the type the reply is parsed into. Integer
     * values are written as their decimal strings in the form.
     */
    @FormUrlEncoded
    @POST(CAR_DETAIL_API)
    Call<GetCarDetailResponse> sendCarDetails(@FieldMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST(CAR_DETAIL_API)
    Call<GetCarDetailResponse> editCar(@FieldMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST(CAR_DETAIL_API)
    Call<DeleteCarResponse> deleteCar(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(USER_DETAIL_API)
    Call<GetUserIdResponse> sendUserDetails(@FieldMap Map<String, String> params);

    @GET(GET_PAY_ONLINE)
    Call<PayOnlineRequestResponse> getPayOnline(
            @Query("website_id") String website_id,
            @Query("service_id") String service_id
    );

    @GET(GET_COUPONS_CODE_API)
    Call<CouponsResponse> getCouponsCode(
            @Query("website_id") String website_id,
            @Query("registration") String registration
    );

    /**
     * The query parameters follow the order of the arguments, service_id first, which is the
     * reverse of getPayOnline's order.
     */
    @GET(GET_AMOUNT_DETALI)
    Call<ServiceRequestResponse> getAmountDetail(
            @Query("service_id") String service_id,
            @Query("website_id") String website_id
    );

    @FormUrlEncoded
    @POST("service/postservice.json")
    Call<PostServiceResponse> postAppointmentDetails(@FieldMap Map<String, String> params);

    @GET(GET_SERVICE_AGREEMENT)
    Call<ServiceAgreementPojo> getAgreementText(
            @Query("website_id") String siteId
    );

    /**
     * The caller supplies every query parameter through the map; an empty map sends the bare path.
     */
    @GET(GET_DEALER_AND_SERVICE_CENTER_API)
    Call<DealerAndServiceCenterResponse> getDealerAndServiceCenters(@QueryMap Map<String, String> params);

    @GET(GET_DEALER_AND_SERVICE_CENTER_STATUS_API)
    Call<DealerAndServiceCentersStatus> getDealerAndServiceCentersStatus(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("service/cancelappointment.json")
    Call<CancelAppointmentResponse> postCancelAppointment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(FEEDBACK_API)
    Call<FeedBackResponse> sendFeedback(@FieldMap Map<String, String> params);

    /**
     * The reply is parsed into ServiceRequestResponse, the same type used by getPaymentOption and
     * getAmountDetail.
     */
    @GET(CB_SERVICE_SCHEDULE_LOG)
    Call<ServiceRequestResponse> getServiceLogs(
            @Query("cust_id") int cust_id,
            @Query("website_id") String website_id
    );

    @FormUrlEncoded
    @POST("service/servicerating.json")
    Call<SubmitRatingResponse> postRating(@FieldMap Map<String, String> params);

    /**
     * Enquiries are parsed into PostServiceResponse, the same type as appointment posts and
     * updateServiceDetail.
     */
    @FormUrlEncoded
    @POST("enquiry/postenquiryapp.json")
    Call<PostServiceResponse> sendPostEnquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("service/updateservicedetail.json")
    Call<PostServiceResponse> updateServiceDetail(@FieldMap Map<String, String> params);
}
