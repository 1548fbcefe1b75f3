/*
 * Collects a child's name, sex and birth date and sends them to the login presenter as a new
 * baby-info record. Sex comes from a bottom sheet holding a two-item wheel, and the date comes
 * from a year-month-day picker. Each choice is written both into a field (mSex or birthday) and
 * into the matching label. The confirm button checks the name, the sex label and the birthday
 * field, then converts sex to a number and calls the presenter. The presenter is created and
 * attached in init and stopped in onDestroy, and most LoginView callbacks are empty here.
 */
package com.example.educationmodad.ui.activities.login;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.KeyboardUtils;
import com.example.educationmodad.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 填写宝宝姓名、性别和出生日期
 */
public class InfoCollectionActivity extends BaseActivity implements LoginView{

    @BindView(R.id.edt_input_nickname)
    EditText mEdtInputNickname;
    @BindView(R.id.tv_select_sex)
    TextView mTvSelectSex;
    @BindView(R.id.tv_select_birthday)
    TextView mTvSelectBirthday;
    @BindView(R.id.ll_main_page)
    LinearLayout mLlMainPage;
    private Layer mAnyLayerSex;
    /**
     * Holds the sex last shown or picked on the wheel, as label text; confirm maps it to 1 or 2.
     */
    private String mSex;
    /**
     * Rebuilt by selectDate on every birthday click.
     */
    private TimePickerView pvTime;
    /**
     * Stays null until a date is picked, which is how confirm detects a missing date; after a pick
     * it holds yyyy-MM-dd text.
     */
    private String birthday;
    private List<String> sexList;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, mLlMainPage);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The presenter must be attached before the confirm branch calls it.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
        initData();
    }

    private void initData() {
        sexList =new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
    }

    @OnClick({R.id.tv_back, R.id.tv_select_sex, R.id.tv_select_birthday, R.id.stv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_select_sex:  //选择性别
                // Closes the soft keyboard, which may still be open from the name field, before
                // the bottom sheet opens.
                KeyboardUtils.hideKeyboard(mTvSelectSex);
                popSexDialog();
                break;
            case R.id.tv_select_birthday:
                // selectDate builds a fresh picker each time, so show must follow it. The birthday
                // label passed to show is handed back as the view in onTimeSelect.
                selectDate();
                pvTime.show(mTvSelectBirthday);
                break;
            case R.id.stv_confirm: //保存资料
                 String nickname = mEdtInputNickname.getText().toString();
                // The name is not trimmed, so only a completely empty field is rejected.
                if(TextUtils.isEmpty(nickname)){
                    ToastUtil.showToast("请输入姓名");
                    break;
                }
                // Compares the label with its placeholder text rather than checking mSex, so this
                // check passes once the done button has replaced the label.
                if ("请选择性别".equals(mTvSelectSex.getText().toString())){
                    ToastUtil.showToast("请选择性别");
                    break;
                }
                if(birthday == null){
                    ToastUtil.showToast("请选择宝宝出生日期");
                    break;
                }

                int sex;
                // Anything other than the male label maps to 2. For example, picking 女 sets mSex
                // to 女 and sends 2, while picking 男 sends 1.
                if("男".equals(mSex)){
                    sex = 1;
                }else{
                    sex = 2;
                }
                mLoginPresenter.userBabyInfoAdd(nickname, sex, birthday);
                break;
        }
    }


    //日期选择
    private void selectDate() {
        // The picker opens on today and allows dates from the first of January 1900 up to today,
        // so a future birth date cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        int nowYear = selectedDate.get(Calendar.YEAR);
        // Calendar months start at zero and set() takes the same zero-based month, so the value
        // passes through unchanged.
        int nowMonth = selectedDate.get(Calendar.MONTH) + 0;
        int nowDay = selectedDate.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowYear, nowMonth, nowDay);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View tv) {
                // tv is the view given to show, which here is always the birthday TextView.
                TextView textView = (TextView) tv;
                String value = getTimes(date);
                 // Stores the formatted text for confirm. The pattern zero-pads month and day, so
                 // month 3 and day 5 give a string ending in -03-05.
                 birthday = value;
                textView.setText(value);
                textView.setTextColor(getResources().getColor(R.color.textColor));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "",
                        "", "")
                .isCenterLabel(true) //是否只显示中间选中项的 label 文字，false则每项item全部都带有 label。
                .setDividerColor(getResources().getColor(R.color.divide))//设置分割线的颜色
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.textColor))//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.textColorTwo))//设置没有被选中项的颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * 将日期格式化为 yyyy-MM-dd
     */
    private String getTimes(Date date) {
        // Creates a new formatter on each call; SimpleDateFormat uses the default locale and time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 弹出选择性别dialog
     */
    public void popSexDialog() {
        // Builds and shows a new dialog on each call. The wheel and buttons are set up in onShow,
        // once the content view exists.
        mAnyLayerSex = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_sex)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        TextView tv_done = layer.getView(R.id.tv_done);
                        TextView tv_cancel = layer.getView(R.id.tv_cancel);
                        WheelView wheelView = layer.getView(R.id.wheelview);

                        wheelView.setCyclic(false);

                        final List<String> mOptionsItems = new ArrayList<>();
                        mOptionsItems.add("男");
                        mOptionsItems.add("女");
                        // Reads the wheel's current index before any scrolling, so pressing done
                        // straight away still has a value to write.
                        mSex = mOptionsItems.get(wheelView.getCurrentItem());

                        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Each scroll updates mSex at once; the label changes only when
                                // done is pressed.
                                mSex = "" + mOptionsItems.get(index);
                            }
                        });

                        tv_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Writing the label and switching it to the normal text colour is
                                // what lets confirm's placeholder check pass.
                                mTvSelectSex.setText(mSex);
                                mTvSelectSex.setTextColor(getResources().getColor(R.color.textColor));
                                layer.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    @Override
    public void showProgress() {
        // Uses the progress dialog inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
          mCustomDialogOne.dismiss();
    }

    /**
     * These callbacks serve other login screens; this activity shows nothing for them.
     */
    @Override
    public void registerSuccess(LoginEntity entity) {

    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {

    }

    @Override
    public void threePartLoginAppSuccess(LoginEntity entity) {

    }

    @Override
    public void passwordJudge(String msg) {

    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void getVerificationCodeSuccess(String code) {
    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter lifecycle that init began.
        mLoginPresenter.onStop();
    }
}
