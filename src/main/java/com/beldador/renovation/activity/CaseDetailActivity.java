/*
 * Fetches one case by POSTing a JSON body and fills the shared detail layout. The request is
 * enqueued on OkHttp's threads, and its callback parses the answer off the main thread, handing
 * only the view writes to mHandler. A failed call shows a toast; a non-2xx answer changes nothing
 * on screen.
 */
package com.beldador.renovation.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.renovation.been.CaseListBeen;
import com.beldador.utils.Glidelode;
import com.beldador.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One design case, by its "id" extra: its title, cover and description.
 */
public class CaseDetailActivity extends BaseActivity {
    private TextView mTv_title;
    private TextView mTv_content;
    private ImageView mImg_cover;
    private Handler mHandler;

    @Override
    protected int setContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        // It is made during onCreate, so it posts to the main looper; views must not be touched
        // directly from OkHttp's callback thread.
        mHandler = new Handler();
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        mTv_title = findViewById(R.id.tv_title);
        mTv_content = findViewById(R.id.tv_content);
        mImg_cover = findViewById(R.id.img_cover);
    }

    @Override
    protected void initData() {
        HashMap<String, String> body = new HashMap<>();
        body.put("design_case_id", getIntent().getStringExtra("id"));
        Gson gson = new Gson();
        // The map is serialised to a one-key JSON object with design_case_id as its key, sent as
        // application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(body));
        // enqueue returns at once, so initData finishes before any answer arrives.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url("http://zxtt.jia.com/design-case/detail").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(CaseDetailActivity.this, "请求失败,请稍候再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so it is consumed and closed on both
                // paths.
                String string = response.body().string();
                // An unknown id answers 404, which leaves the screen as it is.
                if (!response.isSuccessful()) {
                    return;
                }
                // The detail answer maps onto one bare RecordsBean, not CaseListBeen; a body that
                // is not valid JSON makes Gson throw here on the callback thread, before anything
                // is posted.
                CaseListBeen.RecordsBean item = gson.fromJson(string, CaseListBeen.RecordsBean.class);
                mHandler.post(() -> {
                    mTv_title.setText(item.getTitle());
                    mTv_content.setText(item.getDescription());
                    Glidelode.Glideimg(CaseDetailActivity.this, item.getCover_img(), mImg_cover);
                });
            }
        });
    }
}
