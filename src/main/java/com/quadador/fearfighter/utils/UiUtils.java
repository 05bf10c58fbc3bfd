package com.quadador.fearfighter.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.network.NetworkUtils;
import com.quadador.fearfighter.network.RetrofitException;

import java.io.File;
import java.io.IOException;

/**
 * This class is used to perform all UI operation.
 */
public class UiUtils {

    private static ProgressDialog mProgressDialog;
    private static final String UNAUTHORIZED_MESSAGE = "Authorization has been denied for this request.";
    private final static String PDF_MIME_TYPE = "application/pdf";


    /**
     * Display progress dialog.
     *
     * @param activity the activity
     * @param message  the message
     */
    public static void displayProgress(Activity activity, String message) {

        // Closing any earlier dialog first keeps only one tracked in the static field. It is not
        // cancelable, so only dismissProgress closes it.
        dismissProgress();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Dismiss progress dialog.
     */
    public static void dismissProgress() {

        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * To print log messages.
     *
     * @param message the message
     */
    public static void logMessage(String message) {

        Log.e("TAG", message);
    }

    /**
     * Launch activity.
     *
     * @param activityContext the activity context
     * @param targetClassName the target class name
     * @param bundle          the bundle
     * @param isFinishPrevious the boolean value of previous
     */
    public static void launchActivity(Activity activityContext, Class targetClassName, Bundle bundle, boolean isFinishPrevious) {

        Intent intent = new Intent(activityContext, targetClassName);

        if (targetClassName.equals(LoginActivity.class)) {
            // setFlags replaces all flags. Login clears the task so Back cannot return to
            // signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (targetClassName.equals(HomeActivity.class)) {
            // Reuses an existing Home instance on top of the stack instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activityContext.startActivity(intent);

        // Finishing runs after startActivity, so the caller is closed only once the next screen
        // has been requested.
        if (isFinishPrevious) {
            activityContext.finish();
        }

    }

    /**
     * save user related data to shared preference
     *
     * @param context
     * @param userData
     */
    public static void saveUserData(Context context, UserData userData) {
        SharedPreferenceUtils.writeString(context, "authToken", userData.getAuthToken());
        SharedPreferenceUtils.writeInteger(context, "language_id", userData.getLanguageId());
        SharedPreferenceUtils.writeInteger(context, "userId", userData.getUserId());
        // Names and email go through the overload, which does not write the token.
        saveUserData(context, userData.getFirstName(), userData.getLastName(), userData.getEmailAddress());
    }


    /**
     * clearing shared preferences
     *
     * @param context
     */
    public static void clearSharedPreferences(Context context) {
        SharedPreferenceUtils.clear(context);
    }

    /**
     * The saved data. (not authToken)
     *
     * @param context  the context
     * @param userName the user name
     * @param userMail the user mail
     */
    public static void saveUserData(Context context, String userName, String userLast, String userMail) {

        SharedPreferenceUtils.writeString(context, "firstName", userName);
        SharedPreferenceUtils.writeString(context, "lastName", userLast);
        SharedPreferenceUtils.writeString(context, "emailId", userMail);
    }


    /**
     * For saving multi-video watched
     *
     * @param mContext
     * @param parentVideoId
     */
    public static void saveMultiVideoParentWatched(Context mContext, String parentVideoId) {
        SharedPreferenceUtils.writeBoolean(mContext, parentVideoId, true);
    }

    /**
     * For checking video watched or not
     *
     * @param mContext
     * @param parentVideoId
     * @return
     */
    public static boolean isVideoWatched(Context mContext, String parentVideoId) {
        // Only the key's presence is checked, not its stored value. The video id is the preference
        // key itself, so it shares one namespace with keys such as "authToken".
        return SharedPreferenceUtils.isContains(mContext, parentVideoId);
    }


    /**
     * Push fragment.
     *
     * @param activityContext the activity context
     * @param containerId     the container Id
     * @param fragment        the fragment to push
     * @param addToBackStack  the add to back stack
     * @param animStyle       the animation style
     */
    public static void pushFragment(Activity activityContext, int containerId, Fragment fragment, boolean addToBackStack, int animStyle) {

        // The activity must be a BaseActivity, or this cast throws.
        FragmentManager fragmentManager = ((BaseActivity) activityContext).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        switch (animStyle) {
            // Cases 1001 and 1002 fall through to 1003, so all three get the same animations; any
            // other value commits without custom animations.
            case 1001:

            case 1002:

            case 1003:
                ft.setCustomAnimations(R.anim.frag_enter, R.anim.frag_exit, R.anim.frag_pop_enter, R.anim.frag_pop_exit);
                break;
            default:
                break;
        }

        // The tag and the back stack entry both use the simple class name, so findFragmentByTag
        // and popBackStack can address the fragment by that name.
        ft.replace(containerId, fragment, fragment.getClass().getSimpleName());

        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    /**
     * Hides the soft keyboard
     *
     * @param context
     * @param v
     */
    public static void hideSoftKeyboard(Context context, View v) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Displays toast message.
     *
     * @param context the context
     * @param s       the message to display
     */
    public static void showToast(Context context, String s) {
        if (s != null && !s.isEmpty()) {

            // The application context lets the toast outlive the calling activity.
            Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Show error message.
     *
     * @param context    the context
     * @param throwable the throwable
     */
    public static void showErrorMessage(Activity context, Throwable throwable) {

        RetrofitException error = (RetrofitException) throwable;
        String message = error.getMessage();

        // The throwable must be a RetrofitException, or this cast throws. A message equal to "401
        // unauthorized", in any letter case, clears all stored preferences, including the auth
        // token, and sends the user to a fresh login task.
        if (!message.isEmpty() && message.equalsIgnoreCase("401 unauthorized")) {
            SharedPreferenceUtils.clear(context);
            launchActivity(context, LoginActivity.class, null, true);
            showToast(context, UNAUTHORIZED_MESSAGE);
        } else {
            try {
                APIBaseResponse errorResponse;
                errorResponse = error.getErrorBodyAs(APIBaseResponse.class);
                // A null error body is treated as a lost connection.
                if (errorResponse == null) {
                    showToast(context, context.getString(R.string.no_internet_connection));
                } else {
                    // A missing status yields an empty string, which showToast skips, so no toast
                    // appears.
                    showToast(context, errorResponse.getStatus() != null ? errorResponse.getStatus().getMessage() : "");
                }
            } catch (IOException e) {
                e.printStackTrace();
                UiUtils.logMessage("IO Exception");
                showToast(context, message);
            }
        }
    }

    /**
     * Show pdf.
     * @params  context,String pdfPath,String resourceURL
     */

    public static void showPdf(Activity context, final String pdfPath, final String resourceURL) {

        File pdfFile = new File(pdfPath);

        if (pdfFile.exists()) {

            try {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority must match a FileProvider the app declares. The read grant set
                // above lets the outside viewer open this content URI.
                Uri pdfUri = FileProvider.getUriForFile(context, "com.quadador.fearfighter", pdfFile);
                UiUtils.logMessage("URI is: " + pdfUri);
                target.setDataAndType(pdfUri, PDF_MIME_TYPE);
                context.startActivity(target);
            } catch (ActivityNotFoundException ex) {
                loadPdfInWeb(context, resourceURL);
            }
        } else {
            loadPdfInWeb(context, resourceURL);
        }

    }

    /**
     * load PDF in web
     *
     * @param context
     * @param resourceURL
     */
    private static void loadPdfInWeb(Activity context, String resourceURL) {
        // The remote viewer needs a connection; offline the user only gets an error toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent videoPlayerActivity = new Intent(context, PdfViewerActivity.class);
            videoPlayerActivity.putExtra("pdfUrl", resourceURL);
            context.startActivity(videoPlayerActivity);
        } else {
            showToast(context, context.getString(R.string.error_unable_to_display_pdf));
        }
    }

    /**
     * This methods use to generate thumbnail of local video file.
     *
     * @param path
     * @return
     */
    public static Bitmap createThumbnailFromPath(String path) {
        return ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * This method check whether the screen is tablet or not
     *
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) {
        // LARGE and XLARGE screen sizes both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
