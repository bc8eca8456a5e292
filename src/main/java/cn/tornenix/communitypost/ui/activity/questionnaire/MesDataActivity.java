/*
 * Shows a questionnaire for one activity and submits the user's answers. onCreate reads the
 * activity id and a description from the launching intent. It hides the scroll content and posts
 * the id to the subject endpoint. On success, the returned JSON array is parsed into
 * QuestionnaireBean items kept in questions, which SubjectAdapter displays before the content is
 * revealed. The adapter edits those same beans in place: option taps toggle isIsok flags, and a
 * text watcher writes typed text into a question's first option. The submit button turns the beans
 * into WjBean answers, stops at the first unanswered question, and posts the result while the
 * submitting flag prevents duplicate requests.
 */
package cn.tornenix.communitypost.ui.activity.questionnaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.QuestionnaireBean;
import cn.tornenix.communitypost.bean.WjBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.SimpleTextWatcher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

/**
 * 活动详情
 */
public class MesDataActivity extends BaseActivity {

  /**
   * 开启当前页面的方法
   */
  public static void start(Activity activity, String s, String mes) {
    // Started for a result with request code 101, so the caller receives RESULT_OK once a
    // submission succeeds.
    Intent intent = new Intent(activity, MesDataActivity.class);
    intent.putExtra("id", s);
    intent.putExtra("mes", mes);
    activity.startActivityForResult(intent, 101);
  }

  //刷新控件
  @BindView(R.id.hg)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.ii)
  TextView mAmdMes;
  @BindView(R.id.ij)
  RecyclerView mAmdRv;



  @BindView(R.id.ik)
  TextView mAmdBtn;

  @BindView(R.id.ih)
  NestedScrollView mAmdSv;

  private String activityId = "";
  private SubjectAdapter adapter;

  /**
   * True while a submission request is in flight. It is reset only on failure or network error,
   * because success finishes the activity.
   */
  private boolean submitting = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(R.layout.an);
    bind();
    setLeftListener();
    setTitleName("活动详情");


    // Expects the intent to carry extras, which start always supplies as the "id" and "mes"
    // strings.
    activityId = getIntent().getExtras().getString("id", "");
    String string = getIntent().getExtras().getString("mes", "");
    // Content stays invisible until the subjects arrive, so an empty list and submit button are
    // never shown.
    mAmdSv.setVisibility(View.INVISIBLE);
    mAmdMes.setText(string);
    setRvLayoutManager(mAmdRv);

    loadSubjects(activityId);

    mAmdBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitAnswers();
      }
    });
  }

  /**
   * Walks questions in list order and collects one WjBean per chosen option. answer holds the last
   * chosen option id; if it stays empty, the user is prompted with the question's sort index and
   * nothing is posted. For example, a multiple-choice question with sortIndex 3 and no ticked
   * option shows 请完成第3题 and returns. A question of any type other than 1, 2 or 3 also leaves
   * answer empty and blocks submission.
   */
  private void submitAnswers() {
    Map<String, String> params = new HashMap<>();
    params.put("activityId", activityId);
    List<WjBean> answers = new ArrayList<>();
    for (int i = 0; i < questions.size(); i++) {
      String answer = "";
      // Single choice: only the first selected option is taken, then the loop breaks.
      if (questions.get(i).getType() == 1) {
        for (int j = 0; j < questions.get(i).getOptions().size(); j++) {
          if (questions.get(i).getOptions().get(j).isIsok()) {
            WjBean a = new WjBean();
            a.setSubjectId(questions.get(i).getSubjectId());
            answer = questions.get(i).getOptions().get(j).getOptionId();
            a.setOptionId(questions.get(i).getOptions().get(j).getOptionId());
            answers.add(a);
            break;
          }
        }
      } else if (questions.get(i).getType() == 2) {
        // Multiple choice: every selected option adds its own WjBean under the same subject id.
        for (int j = 0; j < questions.get(i).getOptions().size(); j++) {
          if (questions.get(i).getOptions().get(j).isIsok()) {
            WjBean a = new WjBean();
            a.setSubjectId(questions.get(i).getSubjectId());
            answer = questions.get(i).getOptions().get(j).getOptionId();
            a.setOptionId(questions.get(i).getOptions().get(j).getOptionId());
            answers.add(a);
          }
        }
      } else if (questions.get(i).getType() == 3) {
        // Free-text question: the typed text lives in the first option's content. A question with
        // no options leaves answer empty and is reported as incomplete below.
        if (questions.get(i).getOptions().size() > 0) {
          // Blank text is rejected here, before any WjBean is added for it.
          if (questions.get(i).getOptions().get(0).getContent().length() == 0) {
            show("请完成第" + questions.get(i).getSortIndex() + "题");
            return;
          }
          WjBean a = new WjBean();
          a.setSubjectId(questions.get(i).getSubjectId());
          a.setContent(questions.get(i).getOptions().get(0).getContent());
          a.setOptionId(questions.get(i).getOptions().get(0).getOptionId());
          answer = questions.get(i).getOptions().get(0).getOptionId();
          answers.add(a);
        }

      }
      if (answer.length() == 0) {
        show("请完成第" + questions.get(i).getSortIndex() + "题");
        return;
      }


    }

    // Validation runs on every tap, but a request is sent only when none is pending.
    if (!submitting) {
      submitting = true;
      // serializeNulls keeps unset WjBean fields as JSON nulls; for example, choice answers carry
      // a null content.
      Gson gson = new GsonBuilder().serializeNulls().create();
      String s = gson.toJson(answers);
      params.put("result", s);
      MyHttpUtils.doPost(MyUrl.CreateAnswer72.getUrl(), params, new
              DataBack() {
                @Override
                public void onSuccess(DataBase d) {
                  show("提交成功");
                  setResult(RESULT_OK, new Intent());
                  finish();
                }

                @Override
                public boolean onCurrency() {
                  return getMyState();
                }

                @Override
                public void onFail(DataBase d) {
                  // Clearing the flag lets the user retry after a server-side rejection.
                  submitting = false;
                  show(d.getErrormsg());
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                  show("网络异常");
                  submitting = false;
                }
              }

      );
    }
  }

  /**
   * Shared list: loadSubjects appends to it, the adapter renders and mutates its beans, and
   * submitAnswers reads it. It is filled once, from onCreate.
   */
  private List<QuestionnaireBean> questions = new ArrayList<>();

  private void loadSubjects(String id) {
    Map<String, String> params = new HashMap<>();
    params.put("activityId", id);
    MyHttpUtils.doPost(MyUrl.GetSubject71.getUrl(), params, new
            DataBack() {
              @Override
              public void onSuccess(DataBase d) {
                // The payload is turned into a string and parsed as JSON. It must be an array, or
                // getAsJsonArray throws.
                JsonElement jsonElement = new JsonParser().parse
                        ("" + d.getData());
                JsonArray asJsonArray = jsonElement.getAsJsonArray();

                for (int i = 0; i < asJsonArray.size(); i++) {
                  Gson g = new GsonBuilder().serializeNulls().create();
                  QuestionnaireBean q = g.fromJson(asJsonArray.get
                                  (i),
                          QuestionnaireBean.class);
                  questions.add(q);
                }
                // The adapter wraps this same list instance, so edits made through the rows are
                // exactly what submitAnswers later reads.
                adapter = new SubjectAdapter(questions);
                mAmdRv.setAdapter(adapter);

                mAmdSv.setVisibility(View.VISIBLE);
              }

              @Override
              public void onFail(DataBase d) {
                show(d.getErrormsg());
              }

              @Override
              public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
              }

              @Override
              public boolean onCurrency() {
                return getMyState();
              }
            }

    );
  }

  /**
   * Chooses a row layout by question type: single and multiple choice share one layout, and
   * free-text questions use another.
   */
  private class SubjectAdapter extends BaseMultiItemAdapter<QuestionnaireBean,
          CommunityViewHolder> {

    public SubjectAdapter(List<QuestionnaireBean> data) {
      super(data);
      // 单选和多选，布局1
      addItemType(1, R.layout
              .cy);
      addItemType(2, R
              .layout.cy);
      // 主观题 布局2
      addItemType(3, R
              .layout.cz);
    }

    @Override
    protected void convert(final CommunityViewHolder helper, final
    QuestionnaireBean question, int position) {
      // The header view inside the row is shown only on the first row, and hidden again when a
      // recycled row is bound elsewhere.
      if (position == 0) {
        helper.getView(R.id.oa).setVisibility(View.VISIBLE);
      } else {
        helper.getView(R.id.oa).setVisibility(View.GONE);
      }
      if (helper.getItemViewType() == 1 ||
              helper.getItemViewType() == 2) {
        helper.setText(R.id.ob, question.getSortIndex()
                + "、" + question.getTitle());
        // Each choice row holds its own option list. Nested scrolling is disabled so the outer
        // NestedScrollView scrolls the whole page.
        RecyclerView rv = (RecyclerView) helper.getView(R.id.oc);
        setRvLayoutManager(rv);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(new BaseRecyclerAdapter<QuestionnaireBean
                .OptionsBean, CommunityViewHolder>(R.layout.d0,
                question.getOptions()) {
          @Override
          protected void convert(CommunityViewHolder holder,
                                 final QuestionnaireBean
                                         .OptionsBean
                                         optionsBean, int position) {
            ImageView imageView = (ImageView) holder.getView
                    (R.id.of);
            // The option icon reflects the bean's isIsok flag, which is the state submitAnswers
            // reads.
            if (optionsBean.isIsok()) {
              imageView.setImageResource(R.drawable.h6);
            } else {
              imageView.setImageResource(R.drawable.h5);
            }
            holder.setText(R.id.og, optionsBean.getTitle());
            holder.getView(R.id.oe).setOnClickListener(new
                                                                  View
                                                                          .OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                      // 单选：先清除其它选项；多选：切换当前选项
                                                                      if (helper
                                                                              .getItemViewType() == 1) {
                                                                        // For single choice, every option is cleared first.
                                                                        // So if A is ticked and B is tapped, A ends unticked
                                                                        // and B ticked.
                                                                        for (int i = 0; i < question
                                                                                .getOptions
                                                                                        ().size(); i++) {
                                                                          question
                                                                                  .getOptions
                                                                                          ().get
                                                                                          (i)
                                                                                  .setIsok
                                                                                          (false);
                                                                        }
                                                                        optionsBean
                                                                                .setIsok(true);
                                                                      } else {
                                                                        optionsBean
                                                                                .setIsok
                                                                                        (!optionsBean
                                                                                                .isIsok());
                                                                      }
                                                                      // The whole outer adapter is refreshed, rebuilding
                                                                      // each option list so the icons match the new flags.
                                                                      adapter.notifyDataSetChanged();
                                                                    }
                                                                  });

          }
        });
      } else if (helper.getItemViewType() == 3) {
        // The title appends a red 140 character-count note, rendered from HTML markup.
        helper.setText(R.id.ob, Html.fromHtml(question
                .getSortIndex() + "、" + question.getTitle() +
                "（<font color='#ff0000'>140</font>" +
                "个字）"));
        // Rows are recycled, so the watcher from an earlier bind is kept as a tag and removed
        // first. Otherwise typing, and the reset below, would write into a different question's
        // bean.
        Object oldWatcher = helper.getEditText(R.id.od).getTag(R.id.od);
        if (oldWatcher instanceof TextWatcher) {
          helper.getEditText(R.id.od).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is cleared only after the old watcher is gone, so no bean is touched by the
        // reset.
        helper.setText(R.id.od, "");
        if (question.getOptions().size() > 0) {
          helper.getEditText(R.id.od).setHint(question
                  .getOptions().get(0).getTitle());
          TextWatcher watcher = new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s,
                                              int start, int
                                                      before, int count) {
                      super.onTextChanged(s, start, before,
                              count);
                      L.e("aaa->" + s.toString());
                      // Every change stores the full current text in the first option's content,
                      // where submitAnswers checks it for blankness.
                      question.getOptions().get(0)
                              .setContent(s.toString());
                    }
                  };
          // The saved text is restored before the watcher is attached, so the restore does not
          // fire it.
          helper.getEditText(R.id.od).setText(question.getOptions().get(0).getContent());
          helper.getEditText(R.id.od).addTextChangedListener(watcher);
          // The tag remembers this watcher so the next bind of this row can detach it.
          helper.getEditText(R.id.od).setTag(R.id.od, watcher);

        }
      }
    }
  }


}
