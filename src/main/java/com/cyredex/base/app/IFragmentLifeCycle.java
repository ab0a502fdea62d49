/*
 * Adds fragment-scoped hooks to the activity lifecycle callbacks. Each hook takes the fragment it
 * concerns and covers attach, view creation, activity creation, view lookup, view teardown or
 * detach.
 */
package com.cyredex.base.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface IFragmentLifeCycle extends IActivityLifeCycle {

    void onAttach(Fragment fragment, Context context);

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);

    View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getView(Fragment fragment);

    void onDestroyView(Fragment fragment);

    void onDetach(Fragment fragment);

}
