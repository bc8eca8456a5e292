/*
 * Feedback screen. As the user types, a counter shows how many of 140 characters remain, with the
 * number in red. Tapping the submit button posts the trimmed text. On success it shows a toast,
 * removes itself from ActivityCollector and finishes. On failure or network error it only shows a
 * message, so the typed text stays for a retry.
 */
package cn.tornenix.communitypost.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.ActivityCollector;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈
 */

public class OpinionActivity extends BaseActivity {
    @BindView(R.id.fn)
    EditText mAoEdit;
    @BindView(R.id.fo)
    TextView mAoEditNum;
    @BindView(R.id.k5)
    TextView mAoBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.ba);
        setLeftListener();
        ButterKnife.bind(this);
        setTitleName("意见反馈");
        mAoEdit.setText("");
        // The watcher is added after setText(""), so that call does not update the counter; this
        // sets the initial value explicitly.
        showRemaining(140);
        mAoEdit.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Counts the whole editor text. With 12 characters typed, 140 - 12 = 128; past 140
                // the value goes negative.
                int maxlength=140-(mAoEdit.getText().toString().length());
                showRemaining(maxlength);

            }
        });
    }
    private void showRemaining(int maxlength){

        SpannableString spanned = new SpannableString("您还可以输入"+maxlength+"个字");
        // Index 6 is the length of the prefix "您还可以输入", and the end adds the digit count. For 128
        // the red span covers indices 6 to 9; for -5 it also covers the minus sign.
        spanned.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 6+(maxlength+"").length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//剩余字数标红
        mAoEditNum.setText(spanned);
    }
    //TextWatcher 的空实现，按需重写
    public class NoOpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void submitFeedback(String content){
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        MyHttpUtils.doPostToken(MyUrl.CreateFeedback9.getUrl(), params, new DataBack(){
            @Override
            public void onSuccess(DataBase dataBase) {
                show("反馈成功");
                ActivityCollector.getInstance().removeActivity(OpinionActivity.this);
                finish();
            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // Every transport exception is reported with the same "request timed out" message.
                show("请求超时");
            }
            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }
    @OnClick(R.id.k5)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, and the trimmed text is what gets
        // sent.
        String content = mAoEdit.getText().toString().trim();
        if (content.length()>0){
            submitFeedback(content);
        }else{
            show("请输入意见反馈内容");
            // Focuses the field and puts the cursor at the end, so the user can type straight
            // away.
            mAoEdit.setFocusable(true);
            mAoEdit.setFocusableInTouchMode(true);
            mAoEdit.requestFocus();
            mAoEdit.setSelection(mAoEdit.getText().length());
        }
    }
}
