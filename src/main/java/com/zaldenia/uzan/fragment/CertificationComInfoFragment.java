/*
 * Inflates the certification person-info layout and keeps references to its three text inputs and
 * its next button. The click handler only switches on the view id, and the next-button case runs
 * no statements.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.SettingsActivity;

public class CertificationComInfoFragment extends Fragment implements View.OnClickListener{
    EditText name,number,code;
    TextView doNext;
    private static SettingsActivity mactivity;
    private static CertificationComInfoFragment fragment;
    /**
     * The fragment is a static singleton: only the first call creates it, and every later call
     * returns that same object. Each call replaces the static activity reference, even though this
     * class never reads it.
     */
    public static CertificationComInfoFragment newInstance(SettingsActivity activity){
        mactivity = activity;
        if(fragment==null) fragment = new CertificationComInfoFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_personinfo,container,false);
        doNext = (TextView) view.findViewById(R.id.certification_next);
        name = (EditText) view.findViewById(R.id.certification_info_name);
        number = (EditText) view.findViewById(R.id.certification_info_number);
        code = (EditText) view.findViewById(R.id.certification_info_code);
        doNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.certification_next:

                break;
            default:break;
        }
    }
}
