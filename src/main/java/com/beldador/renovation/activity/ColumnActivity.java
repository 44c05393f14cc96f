package com.beldador.renovation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.renovation.fragment.DynamicFragment;

/**
 * One community, by its "title" and "id" extras: its title over the list of its notes.
 */
public class ColumnActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_column;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        // DynamicFragment sends the id as community_id, so it lists only this community's notes.
        Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
