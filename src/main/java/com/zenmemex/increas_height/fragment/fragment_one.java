/*
 * Shows a single-column list whose first two rows stand for the Under18 and Over18 step types,
 * each with a saved overall progress value. Loading runs in an AsyncTask: getAllDaysProgress
 * recomputes the total for the type held in Const.typeSteps, saves it to prefs, and then reads
 * both saved totals back into allprogress. The adapter receives that array on the UI thread.
 * Tapping a row changes Const.typeSteps and asks the second pager page to refresh.
 * Const.refresh_fragmentOne lets other code request a reload for the next onResume.
 */
package com.zenmemex.increas_height.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.adapter.cls_adapter_Main;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_var_progress;
import com.zenmemex.increas_height.modle.reffragments;

public class fragment_one extends Fragment implements cls_adapter_Main.RecyclerViewClickListener, reffragments {
    @Override
    public void recyclerViewListClicked(View v, int position) {
        // Position 0 or 1 sets the step type first. Position 2 leaves the type unchanged and only
        // refreshes the second page. Any higher position is ignored.
        if (position <= 2) select_fragmentAndRefFragmentTwo(position);
    }

    private RecyclerView mRootView;
    private cls_adapter_Main adapter;
    private cls_Prefs pr = null;
    /**
     * Slot 0 gets the Under18 total and slot 1 the Over18 total. This class never writes slot 2.
     */
    private Float[] allprogress = new Float[3];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the RecyclerView, so the inflated view is cast directly.
        // attachToRoot is false because the fragment manager adds the view to the container.
        mRootView = (RecyclerView) inflater.inflate(R.layout.fragment_page, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the flag before the first load keeps an onResume that follows from starting a
        // second load of the same data.
        Const.refresh_fragmentOne = false;
        initRecyclerView();
    }

    @SuppressLint({"RestrictedApi", "StaticFieldLeak", "ClickableViewAccessibility"})
    public void initRecyclerView() {
        // onPreExecute runs on the UI thread, so the adapter is attached before the background
        // read. onPostExecute hands the values to the adapter on the UI thread and redraws.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The same converted value is passed for width and height, so each item is square.
                int size = Const.ConvertPixleToDp(getActivity(), 320);
                adapter = new cls_adapter_Main(getActivity(), fragment_one.this);
                adapter.setSize(size, size);
                // A span count of 1 makes the grid a single vertical column.
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                mRootView.setLayoutManager(mLayoutManager);
                mRootView.setAdapter(adapter);
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // The field is replaced off the UI thread. AsyncTask runs onPostExecute after
                // doInBackground returns, so the adapter sees the finished array.
                allprogress = getAllDaysProgress();


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                adapter.GetAllProgress(allprogress);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }


    /**
     * A null argument, meaning the second page has not been created yet, makes this do nothing.
     */
    public void refreshfragment2(final fragment_Two mfrag) {


        if (mfrag != null) mfrag.reffragment();

    }

    private void select_fragmentAndRefFragmentTwo(int position) {
        // Both pages are looked up by the tag a ViewPager adapter gives them, so the host activity
        // must be Activity_Main or this cast throws.
        int pagerId = ((Activity_Main) getActivity()).viewPager.getId();
        String Tag = makeFragmentName(pagerId, 0);
        final fragment_one One = (fragment_one) getActivity().getSupportFragmentManager().findFragmentByTag(Tag);

        String Tag1 = fragment_Two.makeFragmentName(pagerId, 1);
        final fragment_Two Two = (fragment_Two) getActivity().getSupportFragmentManager().findFragmentByTag(Tag1);


        // For example, tapping row 1 sets Over18, so the next getAllDaysProgress recomputes and
        // stores the Over18 total.
        switch (position) {

            case 0:

                Const.typeSteps = Const.type_step.Under18;

                break;

            case 1:
                Const.typeSteps = Const.type_step.Over18;
                break;

        }

        // Posting through the activity makes the refresh of the second page run on the main
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                One.refreshfragment2(Two);

            }
        });
    }


    private Float[] getAllDaysProgress() {

        // Prefs are created on the first call and reused. This runs in the background, where the
        // fragment may already have left its activity, so the application context is used.
        if (pr == null)
            pr = new cls_Prefs(App.getAppContext());

        // Only the selected type is recomputed, from the first entry of its progress list. The
        // other type keeps whatever total was saved when it was last selected.
        switch (Const.typeSteps) {
            case Under18:
                cls_var_progress progress = Const.get_ListProgress(App.getAppContext(), Const.type_step.Under18).get(0);
                Float progressAll = progress.getProgress_all();
                pr.Set_ProgressAll_main(Const.typeSteps.toString(), progressAll);


                break;

            case Over18:
                cls_var_progress progress1 = Const.get_ListProgress(App.getAppContext(), Const.type_step.Over18).get(0);
                Float progressAll1 = progress1.getProgress_all();
                pr.Set_ProgressAll_main(Const.typeSteps.toString(), progressAll1);

                break;
        }


        // Both totals come back from prefs, keyed by the enum's toString, so the adapter always
        // gets both groups even though only one was recomputed.
        allprogress[0] = pr.Get_ProgressAll_main(Const.type_step.Under18.toString());
        allprogress[1] = pr.Get_ProgressAll_main(Const.type_step.Over18.toString());


        return allprogress;

    }

    public static Fragment newInstance() {
        return new fragment_one();
    }

    // Tag under which a ViewPager adapter registers the fragment at the given position
    public static String makeFragmentName(int viewPagerId, long id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the task starts, so several resumes after one request load
        // only once.
        if (Const.refresh_fragmentOne) {
            Const.refresh_fragmentOne = false;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {

                    allprogress = getAllDaysProgress();


                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    adapter.GetAllProgress(allprogress);
                    adapter.notifyDataSetChanged();
                }
            }.execute();
        }
        // This redraws with the values already held. When a reload was started, its onPostExecute
        // redraws again once the new values arrive.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reffragment() {
        // Detaching and re-attaching rebuilds this fragment's view, which runs onActivityCreated
        // again and so starts a fresh load. commitAllowingStateLoss lets this happen even after
        // state has been saved. Any exception is only logged.
        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commitAllowingStateLoss();
            Log.i("kkkk_IsRefresh", "YesOne");
        } catch (Exception c) {
            Log.d("kkkkErrror", c.getMessage());
        }
    }

}
