/*
 * Gives each tab fragment the setup BaseActivity gives screens: onCreateView inflates the layout
 * from initLayout, binds the annotated views, builds a progress dialog and only then calls
 * initView, so subclasses can use both there. A new dialog is built each time the view is created,
 * and it is dismissed when the view goes.
 */
package com.example.educationmodad.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.educationmodad.constants.ConstantInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.ButterKnife;

/**
 * Base of the main page's tabs: inflates the layout, binds the views and prepares the same
 * progress dialog as BaseActivity. As there, the bound views are kept for late callbacks.
 */
public abstract class BaseFragment extends Fragment {

    protected Dialog mCustomDialogOne;
    protected IWXAPI iwxapi;

    public abstract int initLayout();

    public abstract void initView(View rootView, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; the container only supplies layout params.
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        mCustomDialogOne = BaseActivity.createProgressDialog(getActivity());
        initView(view, savedInstanceState);
        return view;
    }

    protected void wxInit() {
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), ConstantInfo.wxAppId, false);
        iwxapi.registerApp(ConstantInfo.wxAppId);
    }

    protected void loadImage(String url, ImageView view) {
        // Glide.with(this) ties the load to the fragment's lifecycle, so loads pause and clear
        // with the fragment.
        Glide.with(this).load(url).into(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCustomDialogOne.isShowing()) {
            mCustomDialogOne.dismiss();
        }
    }
}
