/*
 * Shows the details that RecomndPresenter fetches for the current user's id. The screen shows
 * either an avatar, name, rating image, driver number, city and bind time, or a notice that
 * replaces them. initDatas reads the user from the application and hands this activity and the id
 * to the presenter. setDataForView and noBanding are the two public ways to fill the screen. The
 * view fields are filled by the generated binder in onCreate and cleared in onDestroy.
 */
package com.evmevik.dada.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.dada.info.RecommadInfo;
import com.evmevik.dada.presenter.RecomndPresenter;
import com.evmevik.dada.runnable.DownloadImageRunnable;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;

public class RecomndActivity extends BaseToolBarActivity {
    /**
     * These fields are package-private so the generated binder can assign them; they are null
     * before binding and after unbinding.
     */
    ImageView avatar;
    TextView name;
    ImageView evaluation;
    TextView label;
    TextView layoutLay;
    TextView layoutTime;
    RelativeLayout ll;
    TextView nobangding;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recomand;
    }
    private UserBean user;

    private RecomndPresenter mPresenter;
    @Override
    protected void initDatas() {
        super.initDatas();
        // The next line dereferences this user, so the application must already hold a user when
        // initDatas runs.
        user = app.getUser_2();
        mPresenter = new RecomndPresenter(this, this);
        mPresenter.getRemondData(user.getId());

    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolBarTitle();

    }

    private void setToolBarTitle() {
        // The empty default title leaves only the centred title visible on the bar.
        setTitle("");
        setBarBg(R.color.white);
        setCenterTitle("推荐人", getResources().getColor(
                R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this call, so nothing may touch them before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void setDataForView(RecommadInfo info) {
        // The avatar download is posted to the view's message queue, so it runs later on the UI
        // thread; get_code_logo is handed over as the fallback image.
        avatar.post(new DownloadImageRunnable(avatar, info.getImg(),
                R.drawable.get_code_logo, mImageLoader, mOpt));

        name.setText(info.getReal_name());
        // Score is matched as an exact string: "3.0" picks icon_pingjia3, but "3", "3.5" or null
        // all fall through to icon_pingjia0.
        if("0.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia0);
        } else if("1.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia1);
        } else if("2.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia2);
        } else if("3.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia3);
        } else if("4.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia4);
        } else if("5.0".equals(info.getScore())) {
            evaluation.setImageResource(R.drawable.icon_pingjia5);
        }else {
            evaluation.setImageResource(R.drawable.icon_pingjia0);
        }

        label.setText(info.getDriver_sn());
        layoutLay.setText(info.getCity_name());
        layoutTime.setText(info.getBand_time());
    }

    /**
     * Hides the details block and rating and shows nobangding; nothing in this class makes them
     * visible again.
     */
    public void noBanding() {
        ll.setVisibility(View.GONE);
        evaluation.setVisibility(View.GONE);
        nobangding.setVisibility(View.VISIBLE);
    }
}
