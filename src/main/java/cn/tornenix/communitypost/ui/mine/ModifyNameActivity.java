/*
 * Lets the user edit a nickname passed in through the intent and returns the trimmed result to the
 * caller. The result carries an "isOk" flag and the "name" string, and is sent only when the user
 * presses the title bar's right-hand "save" text. Input is limited in two ways while typing: an
 * input filter accepts only letters and digits, and a text watcher trims the text to 10
 * characters. The save handler then requires at least 2 characters.
 */
package cn.tornenix.communitypost.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.ClearEditText;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.cet_modify_name)
    ClearEditText mModifyName;
    /**
     * Starts out empty but becomes null if the intent has no "name" extra.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_modify_name);
        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
        }
        // Binding has to happen before the first use of mModifyName below, or that field is still
        // null.
        ButterKnife.bind(this);
        setLeftListener();
        setRightText("保存");
        setTitleName("修改昵称");
        mModifyName.setText(name);
        // Puts the cursor after the preset name so typing appends to it.
        mModifyName.setSelection(mModifyName.getText().toString().length());
        // The filter is installed after setText, so the preset name is not checked and only later
        // edits are filtered.
        mModifyName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One non-letter, non-digit character rejects the whole inserted chunk. For
                // example, pasting "ab c" inserts nothing. Character.isLetterOrDigit also accepts
                // CJK ideographs.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {// 输入的不是数字或者字母时拒绝输入
                        return "";
                    }
                }
                // Returning null keeps the source text unchanged.
                return null;
            }
        }});
        mModifyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tmp = mModifyName.getText().toString();
                // Calling setText here fires this watcher again, but the second pass sees exactly
                // 10 characters and stops. For example, pasting 12 characters leaves the first 10
                // with the cursor at the end.
                if (tmp.length() > 10) {
                    mModifyName.setText(tmp.substring(0, 10));
                    mModifyName.setSelection(mModifyName.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tmp = mModifyName.getText().toString().trim();
                // The upper bound of 10 is already enforced by the watcher, so only the lower
                // bound of 2 is checked after trimming.
                if (tmp.length() < 2) {
                    show("请输入2到10个字符");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOk", true);
                    bundle.putString("name", tmp);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
