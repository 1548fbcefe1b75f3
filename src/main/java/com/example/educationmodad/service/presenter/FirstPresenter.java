/*
 * Holds a Context, a FirstView and a DataManager under the BasePresenter lifecycle. onCreate
 * builds the DataManager from the constructor's Context and attachView casts the given view, while
 * no request methods are defined.
 */
package com.example.educationmodad.service.presenter;

import android.content.Context;

import com.example.educationmodad.base.BasePresenter;
import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.view.FirstView;

public class FirstPresenter implements BasePresenter {
	private Context mContext;
	private FirstView mFirstView;
	private DataManager mDataManager;

	public FirstPresenter(Context context) {
		this.mContext = context;
	}

	@Override
	public void onCreate() {
		mDataManager = new DataManager(mContext);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void onStop() {
		// Dropping the view is all that stop does here, since this presenter holds no
		// subscriptions to cancel.
		mFirstView = null;
	}

	@Override
	public void attachView(BaseView view) {
		// The cast throws ClassCastException if the view does not implement FirstView.
		mFirstView = (FirstView) view;
	}

}
