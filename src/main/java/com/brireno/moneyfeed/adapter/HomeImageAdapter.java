/*
 * Shows feed cases in a list: each row comes from item_home_image, with the case title in a text
 * view and its image loaded by Glide.
 */
package com.brireno.moneyfeed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.entity.responseE.FeedCaseResult;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The feed cases of the home screen: each case's image and title.
 */
public class HomeImageAdapter extends BaseRecyclerAdapter<FeedCaseResult> {

    public HomeImageAdapter(Context context, List<FeedCaseResult> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_image;
    }

    @Override
    protected void bindData(View itemView, FeedCaseResult data) {
        ((TextView) itemView.findViewById(R.id.tv_case_title)).setText(data.getTitle());
        // ic_case stays in the image view until the picture at imgPath has loaded.
        Glide.with(mContext).load(data.getImgPath()).placeholder(R.drawable.ic_case).into((ImageView) itemView.findViewById(R.id.iv_case));
    }
}
