/*
 * Holds the relative endpoint paths used in APIService's Retrofit annotations, each resolved
 * against the base URL that MagellanService gives Retrofit. Most share the "api-m/fearfighterapi/"
 * prefix, while the module-status and purchase-history paths resolve directly under the base URL.
 */
package com.quadador.fearfighter.network;

class APIConstants {

    static final String API_LOGIN = "api-m/fearfighterapi/Account/Login";

    static final String API_LOGOUT = "api-m/fearfighterapi/account/logout";

    /**
     * The treatment id is fixed in the query string, which is why getLanguagesAPI takes no
     * parameters.
     */
    static final String API_LANGUAGES = "api-m/fearfighterapi/Account/languages?treatmentId=14";

    static final String API_TERMS_CONDITIONS = "api-m/fearfighterapi/account/PrivacyAgreement/{languageId}/14";

    static final String API_POST_TERMS_CONDITIONS = "api-m/fearfighterapi/account/PrivacyAgreementAccepted";

    static final String API_FORGOT_PASSWORD = "api-m/fearfighterapi/Account/ForgotPassword";

    static final String API_REGISTER = "api-m/fearfighterapi/Account/Register";

    static final String API_VIEW_PROFILE = "api-m/fearfighterapi/Account/ViewProfile";

    static final String API_UPDATE_PROFILE = "api-m/fearfighterapi/Account/UpdateProfile";

    public static final String API_MODULE_STATUS = "treatment/ModuleStatus/{moduleId}";

    public static final String API_USER_PURCHASE_HISTORY = "treatment/UserPurchaseHistory";

    /**
     * One path serves both fetch (GET) and sync (POST); only the HTTP method tells them apart.
     */
    static final String API_MODULES = "api-m/fearfighterapi/treatment/Modules";

    static final String API_FEAR_DIARY_ENTRIES = "api-m/fearfighterapi/treatment/FearDiaryEntries";

    static final String API_QUESTIONNAIRE_REPONSE = "api-m/fearfighterapi/treatment/QuestionnaireResponse";

    static final String API_FEAR_DIARY_QUESTIONS = "api-m/fearfighterapi/treatment/feardiaryquestions";

}
