/*
 * Shows a list of thought records, passed in through the fragment arguments, in a vertical
 * RecyclerView, and makes the host ModuleActivity show a title and its toolbar print option. A tap
 * on the bottom button container first fires the click callback, then sets sync status 2 on every
 * record and writes each one through the database helper. printChallengingThoughtsPdf turns the
 * same list into a JSON array and opens PdfViewerActivity on an HTML asset with that data. Every
 * one of these paths reads the list field, which is set only in onCreateView.
 */
package com.quadador.fearfighter.modules.modulefour.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.modulefour.adapter.ChallengingThoughtsAdapter;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChallengingThoughtsFragment extends BaseFragment {
    @BindView(R.id.thoughts_list_id)
    RecyclerView mChallengingThoughtsList;

    /**
     * The adapter is given this same list, so setSyncStatus in onButtonClick changes the objects
     * shown on screen.
     */
    private ArrayList<ThoughtsOutput> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_challenging_thoughts, container, false);
        initButterKnife(view);
        // The arguments must hold a parcelable list under this key; it is read here so that
        // onViewCreated can hand it to the adapter.
        list = getArguments().getParcelableArrayList("challenginglist");
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The host activity is then cast to ModuleActivity, so this fragment works only inside
        // that activity.
        super.onViewCreated(view, savedInstanceState);
        ((ModuleActivity) getActivity()).setTitle(getString(R.string.challenging_thoughts));
        ((ModuleActivity) getActivity()).enablePrintOptionOnToolbar();
        ChallengingThoughtsAdapter mChallengingThoughtsAdapter = new ChallengingThoughtsAdapter(list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Fixed size lets RecyclerView skip measuring itself again when its items change.
        mChallengingThoughtsList.setHasFixedSize(true);
        mChallengingThoughtsList.setLayoutManager(mLayoutManager);
        mChallengingThoughtsList.setItemAnimator(new DefaultItemAnimator());
        mChallengingThoughtsList.setAdapter(mChallengingThoughtsAdapter);

    }

    @OnClick(R.id.moduleone_bottom_buttons_container_id)
    public void onButtonClick(View view) {
        // The callback runs before any record is saved.
        getClickListenerCallback().onButtonClickCallback();
        for (ThoughtsOutput challengingYourThought : list) {
            challengingYourThought.setSyncStatus(2);
            FearFighterDbHelper.getDbInstance().insertChallengingYourThoughts(challengingYourThought);
        }
    }

    /**
     * Builds one JSON object per record, in list order, each with four string values. The
     * empty-string concatenation turns every getter result into text, so a score of 7 becomes "7"
     * and a null becomes "null". If a put throws, the trace is printed and the objects added
     * before it are still returned.
     */
    private JSONArray createJsonObject() {
        JSONArray mMainJsonObject = new JSONArray();

        try {
            for (ThoughtsOutput output : list) {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("NegativeThoughts", "" + output.getNegativeThought());
                mJsonObject.put("NegativeRateBelief", "" + output.getNegativeScore());
                mJsonObject.put("AlternativeThoughts", "" + output.getAlternateThought());
                mJsonObject.put("AlternativeRateBelief", "" + output.getAlternateScore());
                mMainJsonObject.put(mJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        UiUtils.logMessage("json object is :::::::::::::::::::::::" + mMainJsonObject);
        return mMainJsonObject;
    }

    public void printChallengingThoughtsPdf() {
        JSONArray pleasantActivitiesJsonObject = createJsonObject();
        Bundle bundle = new Bundle();
        bundle.putString("pdfJsonObject", pleasantActivitiesJsonObject.toString());
        bundle.putString("pdfUrl", "file:///android_asset/html/thoughts.html");
        UiUtils.launchActivity(getActivity(), PdfViewerActivity.class, bundle, false);
    }
}
