package com.quadador.fearfighter.modules;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadador.fearfighter.modules.home.model.Question;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base of the app's fragments: view binding that ends with the view, subscriptions that end with
 * the fragment, and the click callback a parent fragment or activity registers.
 */
public class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    private List<Subscription> mSubscriptions;

    private FragmentClickListenerCallback mClickListenerCallback;

    private Question mAnsweredQuestion;

    /**
     * Binds this fragment's ButterKnife fields and clicks to the given root view. The binding is
     * released in onDestroyView, so call it again for each new view.
     */
    public void initButterKnife(final View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    /**
     * The list is created on first use and only grows; every entry is unsubscribed in onDestroy.
     */
    public boolean addSubscription(final Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new ArrayList<>();
        }
        return mSubscriptions.add(subscription);
    }

    /**
     * The question answered on this page, as the page last set it; null until it sets one.
     */
    public Question getUserAnswer() {
        return mAnsweredQuestion;
    }

    /**
     * Pages call this whenever their answer changes, so the parent reads it with getUserAnswer.
     */
    public void setFearDiaryAnsweredQuestionObject(final Question question) {
        mAnsweredQuestion = question;
    }

    /**
     * Null until a caller registers one with setClickListenerCallback.
     */
    public FragmentClickListenerCallback getClickListenerCallback() {
        return mClickListenerCallback;
    }

    public void setClickListenerCallback(final FragmentClickListenerCallback clickListenerCallback) {
        mClickListenerCallback = clickListenerCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the fragment never called initButterKnife.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops results still in flight, so no callback reaches a destroyed fragment.
        if (mSubscriptions != null) {
            for (final Subscription subscription : mSubscriptions) {
                subscription.unsubscribe();
            }
        }
    }
}
