/*
 * Settings screen of three rows, each opening its own activity through jumpActvity: the day
 * calculator, feedback and about screens. Nothing is loaded, as initData is empty, and the screen
 * keeps no state beyond its inflated view.
 */
package com.gallera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallera.app.R;
import com.gallera.app.activity.CalculationDayActivity;
import com.gallera.app.baseActivity.AboutActivity;
import com.gallera.app.baseActivity.FeedbackActivity;

public class SettingFragment extends Fragment {
    View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        initData();
        bindView();
        return view;
    }

    private void bindView() {
        // Each row is a LinearLayout found by id in fragment_setting; a missing id there would
        // give a null row and throw here when the listener is set.
        LinearLayout llCalculationDay = view.findViewById(R.id.set_calculation_day);
        llCalculationDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActvity(CalculationDayActivity.class);
            }
        });

        LinearLayout llFeedback = view.findViewById(R.id.set_feedback);
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActvity(FeedbackActivity.class);
            }
        });

        LinearLayout llAbout = view.findViewById(R.id.set_about);
        llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActvity(AboutActivity.class);
            }
        });
    }

    /**
     * Starts the given activity class from this fragment's context with no extras.
     */
    public void jumpActvity(Class<?> cl){
        Intent intent =new Intent(getContext(),cl);
        startActivity(intent);
    }

    private void initData() {

    }

}
