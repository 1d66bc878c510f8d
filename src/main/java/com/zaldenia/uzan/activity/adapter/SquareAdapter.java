/*
 * Binds category rows of a square screen. Each CircleSquareBean supplies a title and a list of
 * circles, and the first three circles fill three fixed slots in the row. The ViewHolder finds
 * each slot's views through parallel id arrays. onBindViewHolder fills up to three slots, resets
 * the rest, and attaches a per-slot click that opens ACommunityActivity for that circle. The
 * Context must be an AppCompatActivity because the click handler casts it.
 */
package com.zaldenia.uzan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.bean.CircleSquareBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

import net.eldazo.common.util.ActivityUtil;

/**
 * 广场Adapter
 */
public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.ViewHolder> {
    /**
     * Rows kept by reference; null and empty both count as zero rows.
     */
    private ArrayList<CircleSquareBean> listBean = null;
    private Context mContext;

    public SquareAdapter(Context mContext, ArrayList<CircleSquareBean> list) {
        this.mContext = mContext;
        this.listBean = list;
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (listBean == null || listBean.size() == 0) {
            return;
        }
        CircleSquareBean bean = listBean.get(position);
        if (bean == null) {
            return;
        }
        viewHolder.title.setText(bean.getCirTypeName());
        // cirDO must be non-null, since its size is read directly. num caps the filled slots at
        // three: a list of 5 fills slots 0-2, and a list of 2 gives num 2, so slot 2 is cleared by
        // the second loop.
        final ArrayList<RecommandCircleBean> cirDO = bean.getCirDO();
        int num = 3;
        if (cirDO.size() < 3) {
            num = cirDO.size();
        }
        for (int i = 0; i < num; i++) {
            viewHolder.name[i].setText(cirDO.get(i).getCircleName());
            // Appending "" makes a String, so setText takes its text overload rather than treating
            // a number as a string resource id.
            viewHolder.count[i].setText(cirDO.get(i).getTotalFollowCounts() + "");
            // An exception from the image load is caught and printed, so the remaining slots and
            // the clearing loop still run.
            try {
                GlideUtils.onRoundImage(mContext, cirDO.get(i).getCircleHeadUrl(), viewHolder.headImg[i],
                        mContext.getDrawable(R.drawable.ss_100));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The slot index is stored as the view's tag and read back in the listener, which uses
            // it to index the cirDO list captured from this bind.
            viewHolder.main[i].setTag(i);			//设置item的tag
            viewHolder.main[i].setOnClickListener(v -> {
                int slot = (int) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", cirDO.get(slot).getId());
                ActivityUtil.next((AppCompatActivity) mContext, ACommunityActivity.class, bundle);
            });
        }
        // Slots past num get empty text, a placeholder image and no click listener, so a recycled
        // row shows nothing from an earlier category.
        for (int i = num; i < 3; i++) {
            viewHolder.name[i].setText("");
            viewHolder.count[i].setText("");
            viewHolder.headImg[i].setImageResource(R.drawable.ph_image);
            viewHolder.main[i].setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0) {
            return 0;
        } else {
            return listBean.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.adapter_circlesquare, null);
        return new ViewHolder(view);
    }

    /**
     * The four id arrays are parallel: index d names the image, name, count and container of slot
     * d, matching the view arrays filled in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView[] headImg = new ImageView[3];
        TextView[] name = new TextView[3], count = new TextView[3];
        RelativeLayout[] main = new RelativeLayout[3];
        int[] idimgs = new int[]{R.id.square_img1, R.id.square_img2, R.id.square_img3};
        int[] idnames = new int[]{R.id.square_name1, R.id.square_name2, R.id.square_name3};
        int[] idcounts = new int[]{R.id.square_count1, R.id.square_count2, R.id.square_count3};
        int[] rela = new int[]{R.id.circlemain1, R.id.circlemain2, R.id.circlemain3};

        ImageView titlImg;
        TextView title;

        public ViewHolder(View view) {
            super(view);
            for (int d = 0; d < 3; d++) {
                name[d] = view.findViewById(idnames[d]);
                headImg[d] = view.findViewById(idimgs[d]);
                count[d] = view.findViewById(idcounts[d]);
                main[d] = view.findViewById(rela[d]);
            }
            titlImg = view.findViewById(R.id.circlesquare_img);
            title = view.findViewById(R.id.circlesquare_name);
        }
    }

}
