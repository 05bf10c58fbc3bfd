/*
 * Declares the server calls as a Retrofit interface whose implementation MagellanService creates
 * with a Gson converter and an Rx call adapter, so every method returns an rx Observable of a
 * parsed response model. Form-encoded calls send their @Field values as name/value pairs in the
 * request body. Authenticated calls take the token as a plain String that Retrofit writes
 * unchanged as the Authorization header, so the caller decides its exact format.
 */
package com.quadador.fearfighter.network;

import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.model.UserPurchaseHistoryBaseResponse;
import com.quadador.fearfighter.modules.authentication.model.LanguageBaseResponse;
import com.quadador.fearfighter.modules.authentication.model.TermsConditionsResponse;
import com.quadador.fearfighter.modules.home.model.BaseModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.BaseFearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.BaseFearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.iap.BaseModuleStatusDataResponse;
import com.quadador.fearfighter.modules.reports.model.ReportsBaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface APIService {

    @FormUrlEncoded
    @POST(APIConstants.API_LOGIN)
    Observable<APIBaseResponse> loginAPI(@Field("UserName") String userName,
                                         @Field("Password") String password);

    /**
     * Shares loginAPI's endpoint but sends a single UserCode form field instead of a username and
     * password.
     */
    @FormUrlEncoded
    @POST(APIConstants.API_LOGIN)
    Observable<APIBaseResponse> vcsUserLoginAPI(@Field("UserCode") String code);

    @FormUrlEncoded
    @POST(APIConstants.API_FORGOT_PASSWORD)
    Observable<APIBaseResponse> forgotPasswordAPI(@Field("EmailAddress") String emailId);

    @FormUrlEncoded
    @POST(APIConstants.API_REGISTER)
    Observable<APIBaseResponse> registerAPI(@Field("Language") String languageId,
                                            @Field("FirstName") String firstName,
                                            @Field("LastName") String lastName,
                                            @Field("DOB") String dateOfBirth,
                                            @Field("EmailAddress") String emailId,
                                            @Field("UserName") String userName,
                                            @Field("Password") String password,
                                            @Field("ConfirmPassword") String confirmPassword,
                                            @Field("ActivationCode") String activationCode);

    /**
     * The password travels in the same form as the name and email fields, together with the token
     * header.
     */
    @FormUrlEncoded
    @POST(APIConstants.API_UPDATE_PROFILE)
    Observable<APIBaseResponse> updateProfile(@Header("Authorization") String authToken,
                                              @Field("FirstName") String firstName,
                                              @Field("LastName") String lastName,
                                              @Field("EmailAddress") String emailId,
                                              @Field("Password") String password);

    @GET(APIConstants.API_VIEW_PROFILE)
    Observable<APIBaseResponse> viewProfileAPI(@Header("Authorization") String authToken);


    /**
     * Sends no Authorization header, so it needs no token.
     */
    @GET(APIConstants.API_LANGUAGES)
    Observable<LanguageBaseResponse> getLanguagesAPI();

    /**
     * The int languageId is converted to text and placed into the {languageId} path segment.
     */
    @GET(APIConstants.API_TERMS_CONDITIONS)
    Observable<TermsConditionsResponse> getTermsConditionsTextAPI(@Path("languageId") int languageId);

    /**
     * Sends only the token header and no body.
     */
    @POST(APIConstants.API_LOGOUT)
    Observable<APIBaseResponse> logOutApi(@Header("Authorization") String authToken);

    /**
     * Posts with no body; the token header alone carries the request, and the reply uses the same
     * model as the terms text fetch.
     */
    @POST(APIConstants.API_POST_TERMS_CONDITIONS)
    Observable<TermsConditionsResponse> postTermsConditionsAPI(@Header("Authorization") String authToken);

    /**
     * Its path has no shared prefix, so the request goes to treatment/ModuleStatus/{moduleId}
     * directly under the base URL.
     */
    @GET(APIConstants.API_MODULE_STATUS)
    Observable<BaseModuleStatusDataResponse> moduleStatus(@Header("Authorization") String authToken,
                                                          @Path("moduleId") int moduleId);

    @POST(APIConstants.API_USER_PURCHASE_HISTORY)
    Observable<UserPurchaseHistoryBaseResponse> userPurchaseHistoryAPI(@Header("Authorization") String authToken,
                                                                       @Body RequestBody body);

    /**
     * GET on the modules path returns the module data; moduleSyncAPI below POSTs to the same path.
     */
    @GET(APIConstants.API_MODULES)
    Observable<BaseModuleDataResponse> moduleAPI(@Header("Authorization") String authToken);

    /**
     * The caller-built RequestBody is sent unchanged, and the reply is parsed into the same model
     * that moduleAPI returns.
     */
    @POST(APIConstants.API_MODULES)
    Observable<BaseModuleDataResponse> moduleSyncAPI(@Header("Authorization") String authToken,
                                                     @Body RequestBody body);

    /**
     * Fetch and sync of diary entries share one path and one response model and differ only in the
     * HTTP method.
     */
    @GET(APIConstants.API_FEAR_DIARY_ENTRIES)
    Observable<BaseFearDiaryEntriesResponse> fearDiaryEntriesAPI(@Header("Authorization") String authToken);

    @POST(APIConstants.API_FEAR_DIARY_ENTRIES)
    Observable<BaseFearDiaryEntriesResponse> fearDiaryEntriesSyncAPI(@Header("Authorization") String authToken,
                                                                     @Body RequestBody body);

    /**
     * Questionnaire responses are parsed into the reports model.
     */
    @GET(APIConstants.API_QUESTIONNAIRE_REPONSE)
    Observable<ReportsBaseResponse> questionnaireResponseApi(@Header("Authorization") String authToken);

    @GET(APIConstants.API_FEAR_DIARY_QUESTIONS)
    Observable<BaseFearDiaryQuestionsResponse> fearDiaryQuestionsAPI(@Header("Authorization") String authToken);

}
