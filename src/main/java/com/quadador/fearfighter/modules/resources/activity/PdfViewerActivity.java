/*
 * Shows a page in a WebView, fills it with JSON data taken from the launching intent, and can
 * print it. onCreate binds the views, blanks the toolbar title and loads the URL from the "pdfUrl"
 * extra. The "pdfJsonObject" extra is kept in a field that the WebViewClient reads once the page
 * finishes. Which bundled asset page loaded decides whether that string is parsed as an object or
 * an array before it is passed to the page's addData JavaScript function. The print button hands
 * the WebView's print adapter to the system print service.
 */
package com.quadador.fearfighter.modules.resources.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.BaseActivity;
import com.quadador.fearfighter.utils.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfViewerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Raw JSON text from the intent; it stays null when the extras are absent, and then no data is
     * injected.
     */
    private String mJsonObjectString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);
        setToolbar();
        loadPdf();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is nulled so the activity
        // no longer holds it.
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
    }

    private void loadPdf() {
        // JavaScript must be on, or the later javascript:addData call in onPageFinished would not
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loadUrl so the first load already shows progress and gets
        // its data.
        mWebView.setWebViewClient(webViewClient);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mJsonObjectString = bundle.getString("pdfJsonObject");
        }
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        mWebView.loadUrl(pdfUrl);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            UiUtils.displayProgress(PdfViewerActivity.this, "");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            UiUtils.dismissProgress();
            // Without a JSON extra the page loads and the progress is dismissed, but nothing is
            // injected.
            if (mJsonObjectString != null) {
                try {
                    // Any URL other than the three assets keeps -1, which matches no case below,
                    // so no data is sent.
                    int i = -1;
                    switch (url){
                        case "file:///android_asset/html/index.html":
                            i = 1;
                            break;
                        case "file:///android_asset/html/thoughts.html":
                            i = 2;
                            break;
                        case "file:///android_asset/html/sings.html":
                            i = 0;
                            break;
                    }
                    // Example: thoughts.html sets i to 2, so the text is parsed as a JSON array;
                    // sings.html sets 0, so it is parsed as an object.
                    switch (i){
                        case 0:
                            JSONObject jsonObject = new JSONObject(mJsonObjectString);
                            // The JSON's string form is a valid JavaScript literal, so it can be
                            // passed directly as the function argument.
                            view.loadUrl("javascript:addData(" + jsonObject + ")");
                            break;
                        case  1:
                        case 2:
                            JSONArray jsonArray = new JSONArray(mJsonObjectString);
                            view.loadUrl("javascript:addData(" + jsonArray + ")");
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs a stack trace; the page stays shown without data.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Defers to the default handling; load errors get no extra handling here.
            super.onReceivedError(view, request, error);
        }
    };

    @OnClick(R.id.img_print)
    public void onPrintClicked() {
        createWebPrintJob(mWebView);
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        finish();
    }

    private void createWebPrintJob(WebView webView) {
        // The WebView print API needs KitKat or later; older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get a print manager instance
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            // Get a printDocumentAdapter instance
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
            // Create a print job with name and adapter instance
            String jobName = getString(R.string.app_name) + " Document";
            // The adapter renders what the WebView shows at click time, including any injected
            // data.
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        } else {
            UiUtils.showToast(PdfViewerActivity.this, getString(R.string.error_print_operation));
        }
    }
}
