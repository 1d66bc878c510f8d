/*
 * Offers the choice between personal and company certification inside SettingsActivity. When its
 * view is created, it asks the activity's presenter whether the logged-in user is already
 * real-name verified. Tapping either row replaces the current fragment with
 * CertificationPersonInfoFragment, passing type 1 for personal or 0 for company along with the
 * matching title.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.config.DataCache;

public class CertificationPerOrComFragment extends Fragment implements View.OnClickListener {
    public RelativeLayout cerficicationPerson,certificationCom;
    public TextView pName,cName;
    private static SettingsActivity mactivity;
    private static CertificationPerOrComFragment fragment;
    /**
     * One static instance is reused across calls; the activity argument overwrites the static
     * reference on every call.
     */
    public static CertificationPerOrComFragment newInstance(SettingsActivity activity){
        mactivity = activity;
        if(fragment==null) fragment = new CertificationPerOrComFragment();
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsActivity) {
            mactivity = (SettingsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_perorcom,container,false);
        cerficicationPerson = (RelativeLayout) view.findViewById(R.id.certification_person);
        certificationCom = (RelativeLayout) view.findViewById(R.id.certification_com);
        pName  = (TextView) view.findViewById(R.id.personalName);
        cName = (TextView) view.findViewById(R.id.comName);
        certificationCom.setOnClickListener(this);
        cerficicationPerson.setOnClickListener(this);
        // The real-name query is sent only when a login bean is cached, and again on every view
        // creation.
        if (DataCache.getInstance().getmLoginBean() != null){
           mactivity.getPresenter().isRealName(DataCache.getInstance().getmLoginBean().getId());
       }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            //个人
            case R.id.certification_person:
                // Type 1 makes the info fragment hide its company fields and submit as personal.
                mactivity.startFragmentByreplace(CertificationPersonInfoFragment.newInstance(mactivity,1),this.getResources().getString(R.string.certification_title1));
                break;
            case R.id.certification_com:
                // Type 0 shows the company-name and social-security-number fields in the info
                // fragment.
                mactivity.startFragmentByreplace(CertificationPersonInfoFragment.newInstance(mactivity,0),this.getResources().getString(R.string.certification_title2));
                break;
            default:break;
        }
    }
}
