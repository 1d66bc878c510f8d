package com.zaldenia.uzan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Page of dynamics (collections, browse history, a circle's dynamics). Parcelable because
 * CircleCenterInfo carries it; the parcel holds just the list.
 */
public class DynamicPagerBean extends CommonListBean<CircleInfo> implements Parcelable {

    public DynamicPagerBean() {
    }

    /**
     * Pairs with writeTypedList in writeToParcel; a null list comes back as null.
     */
    protected DynamicPagerBean(Parcel in) {
        setList(in.createTypedArrayList(CircleInfo.CREATOR));
    }

    public static final Creator<DynamicPagerBean> CREATOR = new Creator<DynamicPagerBean>() {
        @Override
        public DynamicPagerBean createFromParcel(Parcel in) {
            return new DynamicPagerBean(in);
        }

        @Override
        public DynamicPagerBean[] newArray(int size) {
            return new DynamicPagerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(getList());
    }
}
